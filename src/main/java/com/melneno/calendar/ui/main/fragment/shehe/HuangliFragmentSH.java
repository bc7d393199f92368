/*
 * Hosts HuangLiSHTabFragment and ConstellationFragmentSH in one container and switches between
 * them by hiding one and showing or adding the other, so a hidden child keeps its state. initViews
 * creates both children, shows the tab one, and wires their callbacks. A record click or a
 * fortune-tab selection swaps the visible child, while expand changes from either child reach
 * boolListener and a more-tools click reaches switchListener. currentFragment tracks the visible
 * child and drives both switching and refreshCurrentFragment.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragment;

public class HuangliFragmentSH extends BaseFragment {

    /**
     * Child fragment manager set in initViews; every switch transaction is built on it.
     */
    private FragmentManager fragmentManager;
    /**
     * The visible child, compared by identity in switchFragment and refreshCurrentFragment; after
     * initViews it is always tabFragment or constellationFragment.
     */
    private Fragment currentFragment;
    private HuangLiSHTabFragment tabFragment;

    private ConstellationFragmentSH constellationFragment;
    private SwitchListener switchListener;
    /**
     * May stay null; each use checks it first, so expand changes are simply dropped when nothing
     * is registered.
     */
    public BooleanCallback boolListener;

    @Override
    public void onHostReady(Context context) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    public interface SwitchListener {
        void onSwitch();
    }
    public void setSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_constellation_fortune;
    }

    public interface BooleanCallback {
        void onResult(Boolean result);
    }

    public void setBoolListener(BooleanCallback listener) {
        this.boolListener = listener;
    }

    @Override
    public void initViews(View view) {
        tabFragment = new HuangLiSHTabFragment();
        constellationFragment = new ConstellationFragmentSH();

        // The child fragment manager is used, so both children are placed inside this fragment
        // into frame_layout_huangli.
        fragmentManager = getChildFragmentManager();
        //默认显示黄历
        fragmentManager.beginTransaction().replace(R.id.frame_layout_huangli, tabFragment).commit();
        currentFragment = tabFragment;
        tabFragment.setFragmentListener(new HuangLiSHTabFragment.OnFragmentActionListener() {
            @Override
            public void onRecordClick() {
                // Passes currentFragment as the one to hide; if the constellation child is already
                // current, switchFragment does nothing.
                switchFragment(currentFragment, constellationFragment);
            }

            @Override
            public void onExpandChanged(boolean expanded) {
                if (boolListener != null) {
                    boolListener.onResult(expanded);
                }
            }

            @Override
            public void onMoreToolsClick() {
                if(switchListener != null){
                    switchListener.onSwitch();
                }
            }
        });

        constellationFragment.setListener(new ConstellationFragmentSH.OnFragmentActionListener() {
            @Override
            public void onFortuneTabSelected() {
                switchFragment(currentFragment, tabFragment);
            }

            @Override
            public void onExpandChanged(boolean expanded) {
                if (boolListener != null) {
                    boolListener.onResult(expanded);
                }
            }
        });
    }

    /**
     * 显示黄历
     */
    public void showTabFragment() {
        switchFragment(currentFragment, tabFragment);
    }

    /**
     * Collapses only the visible child; the hidden one is left as it is.
     */
    public void refreshCurrentFragment(){
        if(currentFragment == tabFragment){
            tabFragment.collapseTop();
        }else if(currentFragment == constellationFragment){
            constellationFragment.collapse();
        }
    }

    /**
     * Fragment切换
     *
     * @param fragmentNow    隐藏
     * @param fragmentTarget 显示
     */
    private void switchFragment(Fragment fragmentNow, Fragment fragmentTarget) {
        // Skips the switch when the target is already visible, so repeated clicks queue no
        // transactions; e.g. showTabFragment while the tab child is visible does nothing.
        if (currentFragment != fragmentTarget && fragmentTarget != null) {
            // Updated before commit, which runs asynchronously, so a second switch in the same
            // frame already sees the new current child.
            currentFragment = fragmentTarget;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The constellation child is added on its first switch; after that both are attached
            // and only hide/show toggle visibility. tabFragment is attached by the replace in
            // initViews, so it takes the show branch.
            if (!fragmentTarget.isAdded()) {
                transaction
                        .hide(fragmentNow)
                        .add(R.id.frame_layout_huangli, fragmentTarget)
                        .commit();
            } else {
                transaction
                        .hide(fragmentNow)
                        .show(fragmentTarget)
                        .commit();
            }
        }
    }

    @Override
    public View createCustomView() {
        return null;
    }
}
