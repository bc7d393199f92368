/*
 * Shows three festival lists in swipeable pages with a tab strip above them, and fills them with
 * data the presenter loads for the current year and month. initView reads today's date, builds the
 * pages and the tab strip, and after a short delay asks the presenter for solar terms and the
 * festival group. The presenter answers through showSolarTerms and showFestivalGroup. The fragment
 * list built in setupViewPager is the shared state: both callbacks pick a page by fixed index, so
 * tab order, fragment order and the callback indexes must stay aligned.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.bean.FestivalEntity;
import com.melneno.calendar.calendar.decorator.bean.CalendarDayGroup;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpActivity;
import com.melneno.calendar.other.defineview.widget.ScaleTransitionPagerTitleView;
import com.melneno.calendar.other.utils.DateUtils;
import com.melneno.calendar.ui.main.adapter.FestivalPagerAdapter;
import com.melneno.calendar.ui.main.fragment.FestivalListFragment;
import com.umeng.ad.pro.FestivalListPresenter;
import com.umeng.ad.pro.FestivalListView;
import com.melneno.calendar.other.utils.DensityUtils;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Implements the view callbacks that FestivalListPresenter calls with loaded data. Both callbacks
 * index festivalFragments, so setupViewPager must have run first; initView guarantees this because
 * the loads are posted only after the pages are built.
 */
public class FestivalsActivity extends MvpActivity implements FestivalListView {

    @BindView(R.id.magic_festival_category)
    MagicIndicator mMagicFestival;
    @BindView(R.id.view_pager_festival)
    ViewPager mViewPagerFestival;
    /**
     * Tab captions in page order; captions 0, 1 and 2 must match the fragments built in
     * setupViewPager.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Pages in tab order: index 0 holds type 1, index 1 type 2 and index 2 type 3. The presenter
     * callbacks write into these by fixed index.
     */
    private List<FestivalListFragment> festivalFragments;
    private int year; //日期
    private int day;
    private int weekday;
    private int month;
    /**
     * Created on the thread that builds the activity, so the delayed load in initView runs on that
     * same thread.
     */
    private Handler handler = new Handler();


    /**
     * The base class keeps what this returns as presenter; the delayed load casts it back to
     * FestivalListPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return this.buildPresenter();
    }

    protected FestivalListPresenter buildPresenter() {
        return new FestivalListPresenter(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, FestivalsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_festivals;
    }

    @Override
    public void onPreInit(Context mApplicationContext) {

    }

    @Override
    public void initView(View view) {
        tabTitles.add("法定节假日");
        tabTitles.add("二十四节气");
        tabTitles.add("其他节日");
        // The date is read once per initView; year and month are what the delayed load later
        // passes to the presenter.
        Date date = new Date();
        year = DateUtils.getYear(date);
        day = DateUtils.getDay(date);
        weekday = DateUtils.getWeekday(date);
        month = DateUtils.getMonth(date);
        setupViewPager();
        setupMagicIndicator();
        // Loads are posted 300 ms later rather than run at once. The guard skips loading if there
        // is no presenter or if the date lookup left year or month at zero.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(presenter != null && year != 0 && month != 0){
                    ((FestivalListPresenter) presenter).loadSolarTerms(year);
                    ((FestivalListPresenter) presenter).loadFestivals(year, month);
                }
            }
        }, 300);
    }

    /**
     * 设置viewpager
     */
    private void setupViewPager() {
        // With three pages, a limit of 3 keeps every page attached while swiping, so a list filled
        // by a callback is not torn down when its tab is off screen.
        mViewPagerFestival.setOffscreenPageLimit(3);

        festivalFragments = new ArrayList<>();
        FestivalListFragment fragment1 = new FestivalListFragment();
        fragment1.setFestivalType(1);
        FestivalListFragment fragment2 = new FestivalListFragment();
        fragment2.setFestivalType(2);
        FestivalListFragment fragment3 = new FestivalListFragment();
        fragment3.setFestivalType(3);
        festivalFragments.add(fragment1);
        festivalFragments.add(fragment2);
        festivalFragments.add(fragment3);

        // The adapter gets the same list instance that the callbacks index into.
        FestivalPagerAdapter adapter = new FestivalPagerAdapter(getSupportFragmentManager(), festivalFragments);
        mViewPagerFestival.setAdapter(adapter);
    }

    @OnClick(R.id.iv_festivals_close)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 初始化magicIndicator
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width instead of sizing
        // each one to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.vc_color_03));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_red));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(tabTitles.get(position));
                // Clicking a title jumps the pager to that page; the pager then moves the
                // indicator through the binding at the end of this method.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPagerFestival.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height is 2 dp converted to pixels and the radius is half of it, so the
                // line's ends are fully round.
                float navigatorHeight = DensityUtils.dpToPx(2.0F);
                indicator.setLineHeight(navigatorHeight);
                indicator.setRoundRadius(navigatorHeight / 2);
                // MODE_EXACTLY keeps the line at this fixed 72 px width under each title rather
                // than stretching it to the title or the tab.
                indicator.setLineWidth(72);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme_red));
                return indicator;
            }
        });
        mMagicFestival.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The 10.5 dp padding is converted to pixels and applied to the dividers shown between
        // titles.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10.5));

        // 将指示器与viewpager相关联
        ViewPagerHelper.bind(mMagicFestival, mViewPagerFestival);
    }

    /**
     * Solar terms always go to page 1, the second tab.
     */
    @Override
    public void showSolarTerms(List<FestivalEntity> days) {
        festivalFragments.get(1).showFestivals(days);
    }

    /**
     * A null group is ignored, which leaves pages 0 and 2 as they were. Otherwise solar-calendar
     * days fill page 0 and lunar-calendar days fill page 2.
     */
    @Override
    public void showFestivalGroup(CalendarDayGroup dayGroup) {
        if (dayGroup != null){
            festivalFragments.get(0).showFestivals(dayGroup.getSolarDays());
            festivalFragments.get(2).showFestivals(dayGroup.getLunarDays());
        }
    }

    /**
     * The slide animation is set after super.finish so that it replaces the default exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    }
}
