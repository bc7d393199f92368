/*
 * Runs a screen with two text tabs, each paired with an indicator view, above a ViewPager.
 * initView marks the first tab, gives the pager an adapter built from a fragment list, and keeps
 * the tab styling in step with the page the pager selects. A tap on either tab flips between
 * positions 0 and 1 and moves the pager to match. The tab and indicator fields are filled by the
 * generated binding class, so updateTabs does nothing while the two tab fields are still null.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.calendar.R;
import com.melneno.calendar.mvp.MvpActivity;
import com.melneno.calendar.mvp.dailyinfo.BaseView;
import com.melneno.calendar.mvp.dailyinfo.PlainPresenter;
import com.melneno.calendar.ui.main.adapter.ConstellationFortuneAdapter;
import com.melneno.calendar.ui.main.fragment.FortuneFragment;

import java.util.ArrayList;
import java.util.List;

public class ConstellationFortuneActivity extends MvpActivity<PlainPresenter> implements BaseView {

    @BindView(R.id.tv_fortune)
    TextView tvFortune;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.view_fortune)
    View viewFortune;
    /**
     * Not bound by annotation; initView assigns it by searching the window's view tree, so it is
     * null until initView has run.
     */
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return 2131492892;
    }

    @Override
    public void onPreInit(Context context) {

    }

    @Override
    public void initView(View view) {
        // Sets the initial styling before the pager exists; this is a no-op if the tab fields are
        // not yet bound.
        updateTabs(0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FortuneFragment.newInstance());
        ConstellationFortuneAdapter adapter =
                new ConstellationFortuneAdapter(getSupportFragmentManager(),fragments);
        // Takes the first ViewPager met in a depth-first walk from the decor view.
        viewPager = findViewPager(getWindow().getDecorView());
        viewPager.setAdapter(adapter);
        // onPageSelected fires for swipes as well as for setCurrentItem, so the tabs follow the
        // page whichever way it changed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected PlainPresenter createPresenter() {
        return new PlainPresenter(this);
    }

    /**
     * Returns the view itself if it is a ViewPager; otherwise it searches each child in order and
     * returns the first match, or null for a leaf such as a TextView.
     */
    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Position 0 selects and bolds the fortune tab and shows its indicator; position 1 does the
     * same for the record tab. Any other position leaves every view unchanged.
     */
    public void updateTabs(int position) {
        if (tvFortune == null || tvRecord == null) return;
        switch (position) {
            case 0:
                tvFortune.setSelected(true);
                tvRecord.setSelected(false);
                tvRecord.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvFortune.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewFortune.setVisibility(View.VISIBLE);
                viewRecord.setVisibility(View.GONE);
                break;
            case 1:
                tvFortune.setSelected(false);
                tvRecord.setSelected(true);
                tvRecord.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvFortune.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewFortune.setVisibility(View.GONE);
                viewRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Both ids share one branch, so which tab was tapped does not matter: with the fortune tab
     * selected a tap goes to position 1, otherwise to position 0.
     */
    @OnClick({R.id.tv_fortune, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fortune:
            case R.id.tv_record:
                if (tvFortune == null) return;
                if (tvFortune.isSelected()) {
                    updateTabs(1);
                    viewPager.setCurrentItem(1);
                } else {
                    updateTabs(0);
                    viewPager.setCurrentItem(0);
                }
                break;
        }
    }
}
