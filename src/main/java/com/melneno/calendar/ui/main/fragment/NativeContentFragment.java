/*
 * Shows a paged feed of Baidu native content items in a RecyclerView wrapped by an XRefreshView.
 * loadAd requests one page for channelId. The NativeCPUManager listener then either replaces the
 * list (when refreshing is true) or appends to it, and sets the adapter's footer state. page,
 * refreshing and noMoreData are the shared paging state: resetPaging starts over at page 1, and
 * loadNextPage advances by one. Load more can be triggered by the scroll listener, the refresh
 * view or the adapter. initViews must run before onLazyLoad or any other load, since it creates
 * cpuManager and adapter.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.RefreshHeaderView;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.baidu.mobads.nativecpu.NativeCPUManager;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragment;
import com.melneno.calendar.ui.main.adapter.NativeContentAdapteNew;
import com.melneno.calendar.ui.main.interfaces.EndlessRecyclerOnScrollListener;
import com.umeng.ad.pro.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生内容: 信息流
 */
public class NativeContentFragment extends BaseFragment implements  NativeContentAdapteNew.LoadMoreListener {

    @BindView(R.id.rv_fragment_topic_details_content)
    RecyclerView rvFragmentTopicDetailsContent;

    @BindView(R.id.swipe_fragment_topic_details_content)
    XRefreshView xRefreshView;

    @BindView(R.id.constraint_include_activity_empty_data)
    ConstraintLayout constraintIncludeActivityEmptyData;

    @BindView(R.id.constraint_include_activity_network_error)
    ConstraintLayout constraintIncludeActivityNetworkError;

    private NativeCPUManager cpuManager;
    private List<IBasicCPUData> cpuDataList = new ArrayList<>();
    private NativeContentAdapteNew adapter;
    private int page = 1;
    private boolean noMoreData = false;
    /**
     * While true, the next result replaces the list. It starts true, so the first page replaces
     * rather than appends.
     */
    private boolean refreshing = true; // 正在刷新, 否则正在加载更多
    /**
     * Overwritten by initArguments.
     */
    private int channelId = 1001;

    LinearLayoutManager layoutManager;
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * Passed into the adapter when initViews builds it, so setPageTag must be called before then
     * to reach it. The refresh button also reads it for its event name.
     */
    private String pageTag;

    @BindView(R.id.img_refresh)
    ImageView img_refresh;

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // Requires a non-null bundle. Bundle.getInt returns 0 when the key is missing, which
        // replaces the 1001 default.
        channelId = bundle.getInt("channelId");
    }

    @Override
    public void onHostReady(Context mContext) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baidu_content;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void onLazyLoad(Context mContext) {
        // Shows the refresh header and loads the current page, which is 1 unless paging has
        // already moved on.
        xRefreshView.startRefresh();
        loadAd(page);
    }

    @Override
    public void initViews(View view) {
        // 初始化刷新
        initRefreshView();

        // 设置actionbar场景风格
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);

        // 开始构造百度信息流广告
        cpuManager = new NativeCPUManager(getContext(), "YOUR_BAIDU_APP_ID", new NativeCPUManager.CPUAdListener() {

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                constraintIncludeActivityEmptyData.setVisibility(View.GONE);

                // A null or empty result leaves the list unchanged and ends the paging.
                if (list == null || list.size() <= 0) {
                    stopRefreshing();
                    // Stays true until resetPaging. From then on, the scroll-listener and adapter
                    // load-more paths only show the bottom footer.
                    noMoreData = true;
                    // 3: 没有更多数据
                    adapter.setState(adapter.BOTTOM);
                    return;
                }

                // Which branch runs depends on the path that issued the request: resetPaging sets
                // refreshing to true, and loadNextPage sets it to false.
                if (refreshing) {
                    replaceData(list);
                } else {
                    // 2: 加载完成
                    adapter.setState(adapter.HIDDEN);
                    appendData(list);
                }
            }

            @Override
            public void onNoAd(String msg, int code) {
                // The empty view is drawn over the list and is hidden again only by a later
                // onAdLoaded.
                stopRefreshing();
                // 显示空内容
                constraintIncludeActivityEmptyData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(String msg, int code) {
                stopRefreshing();
                // A failed load-more with items already shown rolls page back, so the next attempt
                // requests the same page again. For example, if page 3 fails, page becomes 2, and
                // the next loadNextPage asks for 3. A failed refresh, or a failure with no items,
                // shows the empty view instead.
                if (!refreshing && !adapter.getData().isEmpty()) {
                    page -= 1;
                    // 2: 加载完成
                    adapter.setState(adapter.HIDDEN);
                    return;
                }
                constraintIncludeActivityEmptyData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onAdStatusChanged(String statusCode) {
            }
        });

        // 设置落地页字号为标准字
        cpuManager.setLpFontSize(CpuLpFontSize.REGULAR);

        // 关闭落地页夜间模式
        cpuManager.setLpDarkMode(false);

        // 初始化列表
        layoutManager = new LinearLayoutManager(getContext());
        rvFragmentTopicDetailsContent.setLayoutManager(layoutManager);

        // pageTag and channelId are read here, so both must be set before initViews.
        adapter = new NativeContentAdapteNew(cpuDataList, pageTag, channelId);
        rvFragmentTopicDetailsContent.setAdapter(adapter);
        adapter.setLoadMoreListener(this);

        EndlessRecyclerOnScrollListener endlessRVListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public void onScrollFraction(int percent) {
            }

            @Override
            public void onTopReached() {
            }

            @Override
            public void onLeftTop() {
            }

            @Override
            public void onLoadMore(int currentPage) {
                if (noMoreData) {
                    // 3: 没有更多数据
                    adapter.setState(adapter.BOTTOM);
                    return;
                }

                // 1: 加载中
                adapter.setState(adapter.LOADING);
                loadNextPage();
            }
        };

        this.scrollListener = endlessRVListener;
        rvFragmentTopicDetailsContent.addOnScrollListener(endlessRVListener);

        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // String concatenation turns a null pageTag into the text null in the event name.
                AnalyticsHelper.onEvent((pageTag + "-NewsPage-btnClick-Refresh"));

                if (rvFragmentTopicDetailsContent != null) {
                    rvFragmentTopicDetailsContent.scrollToPosition(0);
                }

                // Shows the header, then resets paging so the result of loadAd(1) replaces the
                // list rather than appending to it.
                xRefreshView.startRefresh();
                resetPaging(); // 重置页
                loadAd(page);
            }
        });
    }

    /**
     * Does nothing when the list view is not bound. Otherwise it behaves like the refresh button,
     * without the analytics event.
     */
    public void scrollToTopAndRefresh() {
        if (rvFragmentTopicDetailsContent != null) {
            rvFragmentTopicDetailsContent.scrollToPosition(0);
        } else {
            return;
        }

        xRefreshView.startRefresh();
        resetPaging(); // 重置页
        loadAd(page);
    }

    private void initRefreshView() {
        // 设置下拉刷新视图
        RefreshHeaderView headerView = new RefreshHeaderView(getActivity());
        xRefreshView.setCustomHeaderView(headerView);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enablePullUpWhenLoadCompletely(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setPreLoadCount(4);
        xRefreshView.setSilenceLoadMore(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                // A pull-to-refresh restarts from page 1, so its result replaces the list.
                resetPaging(); // 重置页
                loadAd(page);
            }

            @Override
            public void onLoadMore(boolean b) {
                // on load more...
                loadNextPage(); // 加载下一页
            }
        });

        // Pull-to-refresh starts disabled and stays off until setPullRefreshEnabled(true) is
        // called.
        setPullRefreshEnabled(false);
    }

    public void setPullRefreshEnabled(boolean enableRefresh) {
        // Header movement is switched together with pull refresh, so both are on or both are off.
        if (enableRefresh) {
            xRefreshView.setPullRefreshEnable(true);
            xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        } else {
            xRefreshView.setPullRefreshEnable(false);
            xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        }
    }

    private void replaceData(List<IBasicCPUData> list) {
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();

        // 延迟结束刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        }, 500);
    }

    private void appendData(List<IBasicCPUData> list) {
        // Taken before addAll, so it is the index of the first new item. For example, 10 items
        // plus 8 new ones gives notifyItemRangeInserted(10, 8).
        int positionStart = adapter.getData().size();
        // 追加数据
        adapter.getData().addAll(list);
        adapter.notifyItemRangeInserted(positionStart, list.size());

        // 2: 加载完成
        adapter.setState(adapter.HIDDEN);
    }


    /**
     * Builds fresh request parameters on every call and asks for the given page of channelId with
     * a 10-second timeout. The result arrives later in the CPUAdListener set up in initViews.
     */
    public void loadAd(int page) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // 指定点击下载类内容时弹窗提示的处理方式
        builder.setDownloadAppConfirmPolicy(1);
        String yourApplicationUserId = "YOUR_BAIDU_APP_ID";
        builder.setCustomUserId(yourApplicationUserId);
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10000);
        cpuManager.loadAd(page, channelId, true);
    }

    public void stopRefreshing() {
        // A no-op when the refresh view is not bound.
        if (xRefreshView == null) {
            return;
        }

        xRefreshView.stopRefresh();
    }

    private void resetPaging() {
        page = 1;
        refreshing = true;
        // Clearing noMoreData reopens load-more after the feed has run out.
        noMoreData = false;
        scrollListener.setPreviousTotal(0); // 重置索引
    }

    private void loadNextPage() {
        // refreshing goes false before the request so the result is appended. page is raised
        // first, so the request is for the following page.
        refreshing = false;
        page += 1;
        loadAd(page);
    }

    @Override
    public void onLoadMore() {
        // Called by the adapter. Like the scroll path, it only shows the bottom footer once
        // noMoreData is set.
        if (noMoreData) {
            // 3: 没有更多数据
            adapter.setState(adapter.BOTTOM);
            return;
        }

        loadNextPage();
    }
}
