/*
 * Holds a records list inside an XRefreshView set up for quiet load-more only, plus a
 * network-state view that starts in its loading state. The presenter is an akx built with this
 * fragment, which also acts as the aky view and as the NetStateView retry callback. The lifecycle
 * hooks and onNoData do nothing, so all further behaviour rests on the presenter and the views set
 * up in initViews.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.widget.NetStateView;
import com.umeng.ad.pro.akx;
import com.umeng.ad.pro.aky;

public class RecordFragment extends MvpFragment implements NetStateView.RepeatCallback, aky {
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.xrv_layout)
    XRefreshView xrvLayout;
    @BindView(R.id.bt_create_record)
    Button btCreateRecord;
    @BindView(R.id.layout_no_record)
    LinearLayout layoutNoRecord;
    @BindView(R.id.view_net_state)
    NetStateView netStateView;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        // Binds here by hand and keeps the Unbinder; the generated RecordFragment_ViewBinding
        // performs the view assignments.
        unbinder = ButterKnife.bind(this, view);

        // Pull-down refresh is off; paging comes only from pulling up on the RecyclerView, and
        // release-to-load is turned off.
        xrvLayout.setPullRefreshEnable(false);
        xrvLayout.enableReleaseToLoadMore(false);
        xrvLayout.enableRecyclerViewPullUp(true);
        // 设置当剩下 2 个 item 时开始加载下一页
        xrvLayout.setPreLoadCount(2);
        // Load-more runs silently, and pull-up stays disabled once loading is marked complete; the
        // header and footer do not move while their gestures are disabled.
        xrvLayout.setSilenceLoadMore(true);
        xrvLayout.enablePullUpWhenLoadCompletely(false);
        xrvLayout.setMoveHeadWhenDisablePullRefresh(false);
        xrvLayout.setMoveFootWhenDisablePullLoadMore(false);
        // This fragment receives the retry callback, and the view starts in the "NET_LOADING"
        // state.
        netStateView.setRepeatCallBack(this);
        netStateView.setNetState("NET_LOADING");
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
    protected BasePresenter createPresenter() {
        // Goes through the protected factory, so a subclass can override newRecordPresenter to
        // supply a different presenter.
        return newRecordPresenter();
    }

    protected akx newRecordPresenter() {
        return new akx(this);
    }

    @Override
    public void onNoData() {

    }
}
