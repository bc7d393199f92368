/*
 * Shows a fortune page as a vertical RecyclerView that loads further pages at the bottom.
 * initViews configures the XRefreshView, shows the loading state and asks FortunePresenter2 for
 * one fortune. The presenter reports back through showFortuneCard, then through showFortuneDetail,
 * which builds the adapter and requests the first list page, then through showFortuneList for each
 * page. showFortuneCard must come before showFortuneDetail, which reads fortuneConfig, and
 * showFortuneDetail before showFortuneList, which uses the adapter. Loading more stops once the
 * current page equals the total page count.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.XRefreshViewFooter;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.widget.NetStateView;
import com.melneno.calendar.ui.main.adapter.FortunePagAdapter;
import com.melneno.calendar.ui.main.entry.fortune.FortuneListResult;
import com.melneno.calendar.ui.main.entry.fortune.FortuneRecord;
import com.melneno.calendar.ui.main.entry.fortune.FortuneResult;
import com.melneno.calendar.ui.main.entry.fortune.FortuneStatus;
import com.umeng.ad.pro.CollectionUtil;
import com.umeng.ad.pro.FortunePresenter2;
import com.umeng.ad.pro.FortuneView2;

import java.util.ArrayList;
import java.util.List;

public class FortuneFragment extends MvpFragment implements NetStateView.RepeatCallback, FortuneView2{

    @BindView(R.id.rv_fortune)
    RecyclerView rvFortune;
    @BindView(R.id.xrv_layout)
    XRefreshView xrvLayout;
    FortunePagAdapter adapter;
    FortuneStatus fortuneHelper;
    @BindView(R.id.view_net_state)
    NetStateView netStateView;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter3();
    }
    /**
     * Builds the presenter with this fragment as its view. The casts to FortunePresenter2 below
     * depend on this.
     */
    protected FortunePresenter2 createPresenter3() {
        return new FortunePresenter2(this);
    }


    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void onHostReady(Context context) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fortune_page;
    }
    Unbinder unbinder;
    @Override
    public void initViews(View v) {
        // Binding happens here, and the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, v);
        // Pull-to-refresh is off. New pages load silently as the RecyclerView is pulled up, with a
        // preload count of 2.
        xrvLayout.setPullRefreshEnable(false);
        xrvLayout.enableReleaseToLoadMore(false);
        xrvLayout.enableRecyclerViewPullUp(true);
        xrvLayout.setPreLoadCount(2);
        xrvLayout.setSilenceLoadMore(true);
        xrvLayout.enablePullUpWhenLoadCompletely(false);
        xrvLayout.setMoveHeadWhenDisablePullRefresh(false);
        xrvLayout.setMoveFootWhenDisablePullLoadMore(false);
        xrvLayout.setFlge(true);
        netStateView.setRepeatCallBack(this);
        // The net state view shows loading until showFortuneDetail switches it to success.
        netStateView.setNetState( "NET_LOADING");
        ((FortunePresenter2)presenter).loadFortune("aries");
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void showFortuneCard(FortuneRecord fortune) {
        this.fortuneConfig = fortune;

    }

    /**
     * showFortuneCard sets this and showFortuneDetail reads it. If it is null when
     * showFortuneDetail runs, fortuneConfig.selected throws.
     */
    FortuneRecord fortuneConfig;
    FortuneResult fortuneInfo;

    @Override
    public void showFortuneDetail(FortuneResult fortune) {
        this.fortuneInfo = fortune;
        netStateView.setNetState( "NET_SUCCEE");
        // Every detail result builds a new FortuneStatus and a new adapter with an empty list, so
        // earlier list pages drop out of view.
        fortuneHelper = new FortuneStatus(2);
        fortuneHelper.setResult(fortuneInfo);
        fortuneHelper.setRecord(fortuneConfig);
        fortuneHelper.setCached(fortuneConfig.selected);

        adapter = new FortunePagAdapter(new ArrayList<>(),fortuneHelper);
        rvFortune.setAdapter(adapter);
        LinearLayoutManager manger = new LinearLayoutManager(this.getContext());
        manger.setOrientation(RecyclerView.VERTICAL);
        rvFortune.setLayoutManager(manger);
        ((FortunePresenter2)presenter).loadFortuneList();
    }
    /**
     * Stays true until the first non-empty list result, which installs the load-more listener and
     * the footer once.
     */
    private boolean firstLoad = true;
    @Override
    public void showFortuneList(FortuneListResult fortune) {
        xrvLayout.setVisibility(View.VISIBLE);
        List<FortuneListResult.FortuneListItem> list = fortune.getList();
        // When this page and the adapter are both empty, nothing is done. firstLoad then stays
        // true and the footer is not created yet.
        if (CollectionUtil.isEmpty(list) && CollectionUtil.isEmpty(adapter.getData())){
            return;
        }else {
            if (!CollectionUtil.isEmpty(list)) {
                adapter.getData().addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        if (firstLoad) {
            firstLoad = false;
            xrvLayout.setXRefreshViewListener(refreshListener);
            footer = new XRefreshViewFooter(this.getActivity());
            adapter.setCustomLoadMoreView(footer);
            // the last page has been reached: stop loading more
            if (fortune.getCurrentPage() == fortune.getTotalPage()){
                footer.d();
                xrvLayout.setPullLoadEnable(false);
                xrvLayout.setSilenceLoadMore(false);
            }
        } else {
            // The footer was created on the first load, so it is non-null in this branch.
            if (fortune.getCurrentPage() == fortune.getTotalPage()){
                footer.d();
                xrvLayout.stopLoadMore();
                xrvLayout.setPullLoadEnable(false);
                xrvLayout.setSilenceLoadMore(false);
            }else {
                footer.a(true);
                xrvLayout.stopLoadMore();
            }
        }

    }
    XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            ((FortunePresenter2)presenter).loadFortuneList();
            footer.b();
        }
    };
    XRefreshViewFooter footer;
}
