/*
 * Hosts two child fragments in one container and swaps between them. initViews creates a
 * HuangLiTesFragment and a ConstellationFragment, shows the former, and registers listeners on
 * both children. A click on one child's switching control hides that child and shows the other.
 * More-tools clicks go to the outer TabClickListener, and header collapse changes go to the outer
 * PullRefreshListener. currentFragment is the state that switchFragment and refreshCurrent read,
 * so initViews must run before either public method is used.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragment;
import com.umeng.ad.pro.AnalyticsHelper;

/**
 * 黄历主页面, 在黄历页和运势页之间切换
 */
public class HuangliFragmentNew extends BaseFragment {

    // Fragment管理
    private FragmentManager fragmentManager;
    private HuangLiTesFragment huangLiFragment;      // 黄历页面
    private ConstellationFragment constellationFragment;

    // 当前显示的Fragment
    private Fragment currentFragment;

    // 回调接口
    public PullRefreshListener callback;
    /**
     * Both outer listeners may be set or replaced at any time. Every forwarding path checks for
     * null, so events that arrive before a listener is set are dropped.
     */
    private TabClickListener pageListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_constellation_fortune;
    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public void onHostReady(Context mContext) {
    }

    @Override
    public void onLazyLoad(Context mContext) {
    }

    @Override
    public void initViews(View view) {
        // 创建子Fragment实例
        huangLiFragment = new HuangLiTesFragment();
        constellationFragment = new ConstellationFragment();

        // The child fragment manager is used, so both children are placed inside this fragment
        // into frame_layout_huangli.
        fragmentManager = getChildFragmentManager();

        // 初始添加HuangLiTesFragment
        fragmentManager.beginTransaction()
                .replace(R.id.frame_layout_huangli, huangLiFragment)
                .commit();

        // Set right away even though the commit is queued, so later switches compare against the
        // intended fragment.
        currentFragment = huangLiFragment;

        huangLiFragment.setPageListener(new HuangLiTesFragment.PageActionListener() {
            @Override
            public void onRecordClicked() {
                AnalyticsHelper.onEvent("HuangliPage-tab-click-yunshi");
                switchFragment(currentFragment, constellationFragment);
            }

            @Override
            public void onMoreToolsClicked() {
                if (pageListener != null) {
                    pageListener.onTabClick();
                }
            }

            @Override
            public void setExpanded(boolean isCollapsed) {
                if (callback != null) {
                    callback.setPullRefreshEnabled(isCollapsed);
                }
            }
        });

        constellationFragment.setCallback(new ConstellationFragment.ConstellationCallback() {
            @Override
            public void onMoreToolsClick() {
                if (pageListener != null) {
                    pageListener.onTabClick();
                }
            }

            @Override
            public void onFortuneClick() {
                AnalyticsHelper.onEvent("HuangliPage-tab-click-huangli");
                switchFragment(currentFragment, huangLiFragment);
            }

            @Override
            public void onHeaderStateChanged(boolean isCollapsed) {
                if (callback != null) {
                    callback.setPullRefreshEnabled(isCollapsed);
                }
            }
        });
    }

    public void showHuangliTab() {
        switchFragment(currentFragment, huangLiFragment);
    }

    /**
     * Resets the visible child: the calendar page collapses its header, and the other child
     * scrolls to its top.
     */
    public void refreshCurrent() {
        if (currentFragment == huangLiFragment) {
            huangLiFragment.collapseHeader();
        } else if (currentFragment == constellationFragment) {
            constellationFragment.scrollToTop();
        }
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Switching to the child already shown, or to null, does nothing. For example, a second
        // onFortuneClick while the calendar page is shown returns here.
        if (currentFragment == to || to == null) {
            return;
        }

        currentFragment = to;
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Children are hidden rather than removed, so each keeps its state. The first switch to
        // the constellation page adds it, and later switches only show it again.
        if (!to.isAdded()) {
            // 如果目标Fragment还没添加，先隐藏当前的，再添加目标的
            transaction.hide(from).add(R.id.frame_layout_huangli, to).commit();
        } else {
            // 如果目标Fragment已添加，直接切换显示
            transaction.hide(from).show(to).commit();
        }
    }

    public interface PullRefreshListener {
        /**
         * Receives the header's collapsed flag, passed through unchanged from either child.
         */
        void setPullRefreshEnabled(Boolean enabled);
    }

    public interface TabClickListener {
        void onTabClick();
    }

    public void setPageListener(TabClickListener listener) {
        this.pageListener = listener;
    }

    public void setCallback(PullRefreshListener listener) {
        this.callback = listener;
    }
}
