/*
 * Shows a paged feed of Baidu native content in a RecyclerView, with pull-to-refresh, a refresh
 * icon and endless scrolling. initViews builds the content manager and layout manager, onHostReady
 * builds the adapter and scroll listener, and onLazyLoad asks for the first page. Every request
 * reports back through the CPUAdListener, which either replaces the list or appends to it,
 * depending on replaceMode. The fields pageIndex, replaceMode and noMoreData are shared by the
 * refresh path, which resets them, the load-more paths, which advance them, and the callbacks,
 * which read them. The callbacks and resetPaging use adapter and scrollListener, so no load or
 * refresh may start before onHostReady.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.baidu.mobads.AppActivity;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragment;
import com.melneno.calendar.ui.main.adapter.NativeContentAdapteNew;
import com.melneno.calendar.ui.main.interfaces.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class NativeContentFragmentNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NativeContentAdapteNew.LoadMoreListener {

    @BindView(R.id.rv_fragment_topic_details_content)
    RecyclerView rvFragmentTopicDetailsContent;
    @BindView(R.id.swipe_fragment_topic_details_content)
    SwipeRefreshLayout swipeFragmentTopicDetailsContent;
    @BindView(R.id.constraint_include_activity_empty_data)
    ConstraintLayout constraintIncludeActivityEmptyData;
    @BindView(R.id.constraint_include_activity_network_error)
    ConstraintLayout constraintIncludeActivityNetworkError;
    @BindView(R.id.img_refresh)
    ImageView img_refresh;

    LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerOnScrollListener scrollListener;

    private NativeCPUManager cpuManager;
    private NativeContentAdapteNew adapter;
    private List<IBasicCPUData> cpuDataList = new ArrayList<>();

    /**
     * Page number sent with the next request; it starts at 1, each next page adds one, and a
     * refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Set once a request returns an empty batch; after that, both load-more paths only show the
     * BOTTOM footer until a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * True means the next batch replaces the list (first load or refresh); false means it is
     * appended (next page).
     */
    private boolean replaceMode = true;
    /**
     * Bundle.getInt returns 0 when the key is absent, so this default of 1001 is overwritten by 0
     * whenever arguments carry no "channelId".
     */
    private int channelId = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contentnew;
    }

    @Override
    public void initArguments(Bundle arguments) {
        channelId = arguments.getInt("channelId");
    }

    @Override
    public void initViews(View view) {
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
        cpuManager = new NativeCPUManager(getContext(), "YOUR_BAIDU_APP_ID", new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adList) {
                // Called with each loaded batch: the empty view is hidden, a non-empty batch goes
                // to replace or append by replaceMode, and a null or empty batch counts as the end
                // of the feed.
                constraintIncludeActivityEmptyData.setVisibility(View.GONE);
                if (adList != null && adList.size() > 0) {
                    if (replaceMode) {
                        replaceAdData(adList);
                    } else {
                        appendAdData(adList);
                    }
                } else {
                    swipeFragmentTopicDetailsContent.setRefreshing(false);
                    noMoreData = true;
                    adapter.setState(adapter.BOTTOM);
                }
            }

            @Override
            public void onAdStatusChanged(String status) {

            }

            @Override
            public void onAdError(String reason, int code) {
                // A failed request stops the spinner. A failed next page takes its page back and
                // hides the footer; otherwise the empty-data view is shown.
                swipeFragmentTopicDetailsContent.setRefreshing(false);
                if (!replaceMode && !adapter.getData().isEmpty()) {
                    // Example: a request for page 3 fails, so pageIndex goes back to 2, and the
                    // next scroll to the end asks for page 3 again.
                    pageIndex -= 1;
                    adapter.setState(adapter.HIDDEN);
                    return;
                }
                constraintIncludeActivityEmptyData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAd(String reason, int code) {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onAdClick() {

            }
        });
        // Look of the landing page opened from an item: regular font size, light mode.
        cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);
        cpuManager.setLpDarkMode(false);

        swipeFragmentTopicDetailsContent.setColorSchemeResources(R.color.vc_color_01);
        swipeFragmentTopicDetailsContent.setOnRefreshListener(this);

        linearLayoutManager = new LinearLayoutManager(getContext());

        rvFragmentTopicDetailsContent.setLayoutManager(linearLayoutManager);
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ckk", "--------刷新------");
                rvFragmentTopicDetailsContent.scrollTo(0,0);
                // Shows the spinner by hand, because the gesture that would show it is not used
                // here, then reloads from page 1 in replace mode.
                swipeFragmentTopicDetailsContent.setRefreshing(true);
                resetPaging();
                loadAd(pageIndex);
            }
        });
    }

    /**
     * Clears the adapter's data and refills it, then redraws every row; the spinner stops 500 ms
     * later through a posted Runnable, not at once.
     */
    private void replaceAdData(List<IBasicCPUData> list) {
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        // 关闭动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeFragmentTopicDetailsContent.setRefreshing(false);
            }
        }, 500);

    }

    private void appendAdData(List<IBasicCPUData> list) {
        // Example: 10 items shown and 8 arrive, so start is 10 and rows 10 to 17 are announced as
        // inserted; the loading footer is then hidden.
        int start = adapter.getData().size();
        adapter.getData().addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
        adapter.setState(adapter.HIDDEN);
    }

    @Override
    public void onHostReady(Context context) {
        // Built here rather than in initViews; the ad callbacks use adapter, so the first load
        // (onLazyLoad) must come after this.
        adapter = new NativeContentAdapteNew(cpuDataList, "", 1);

        rvFragmentTopicDetailsContent.setAdapter(adapter);
        adapter.setLoadMoreListener(this);

        // Uses the layout manager made in initViews. Near the end of the list it shows LOADING and
        // fetches the next page, or shows BOTTOM once noMoreData is set.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                if (noMoreData) {
                    adapter.setState(adapter.BOTTOM);
                } else {
                    adapter.setState(adapter.LOADING);
                    loadNextPage();
                }
            }

            @Override
            public void onScrollFraction(int top) {

            }

            @Override
            public void onTopReached() {

            }

            @Override
            public void onLeftTop() {

            }
        };
        rvFragmentTopicDetailsContent.addOnScrollListener(scrollListener);

    }

    @Override
    public void onLazyLoad(Context context) {
        // First fetch: pageIndex is still 1 and replaceMode is true, so the result fills the list.
        swipeFragmentTopicDetailsContent.setRefreshing(true);
        loadAd(pageIndex);
    }

    /**
     * Switches to append mode before the request goes out, so the reply is added below the current
     * items; for example, pageIndex goes from 1 to 2.
     */
    private void loadNextPage() {
        replaceMode = false;
        pageIndex++;
        loadAd(pageIndex);
    }

    /**
     * Builds a new request for each call and gives the manager a 10 000 ms (10 * 1000) timeout,
     * then asks for the given page of channelId.
     */
    public void loadAd(int currentPageIndex) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId("YOUR_BAIDU_APP_ID");
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10 * 1000);
        cpuManager.loadAd(currentPageIndex, channelId, true);
    }

    @Override
    public void onRefresh() {
        resetPaging();
        loadAd(pageIndex);
    }

    private void resetPaging() {
        // Also zeroes the scroll listener's previous total along with the page state;
        // scrollListener is null until onHostReady, so calling this earlier throws a
        // NullPointerException.
        pageIndex = 1;
        replaceMode = true;
        noMoreData = false;
        scrollListener.setPreviousTotal(0);
    }

    @Override
    public void onLoadMore() {
        if (noMoreData) {
            adapter.setState(adapter.BOTTOM);
        } else {
            loadNextPage();
        }
    }

    @Override
    public View createCustomView() {
        return null;
    }
}
