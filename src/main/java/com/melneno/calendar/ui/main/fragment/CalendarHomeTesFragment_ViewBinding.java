/*
 * Wires CalendarHomeTesFragment to its inflated views in two passes: first the click sources, each
 * given a listener, then the fields that only display content. Three click sources,
 * ll_home_festival, iv_imp_festivals_more and more_tools, get no fragment field, so the references
 * kept here are the only handle unbind has on them. Lookups go by the ids written below, which for
 * most views match the field names, so the layout must carry exactly these ids. The constructor
 * must finish before any field is used, and unbind clears the fields before detaching the
 * listeners.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.calendar.decorator.month.MonthCalendarView;
import com.melneno.calendar.calendar.decorator.week.WeekCalendarView;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleLayout;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleRecyclerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binds the views of CalendarHomeTesFragment's layout (view_calendar_home) to its @BindView fields
 * and routes the seven @OnClick views to onViewClicked. unbind may run only once, and the bindings
 * are unusable afterwards.
 */
public class CalendarHomeTesFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; its null value is what makes a repeated unbind throw.
   */
  private CalendarHomeTesFragment target;
  /**
   * Each of these seven references is a view that got a listener; unbind needs them because four
   * of the matching fragment fields are already null by then and three never existed.
   */
  private View viewMBackTitle;
  private View viewMAddSchedule;
  private View viewIvToday;
  private View viewRelHomeYiji;
  private View viewLlHomeFestival;
  private View viewIvImpFestivalsMore;
  private View viewMoreTools;

  /**
   * Every lookup is required. A missing id, or a view whose class differs from the one given,
   * throws with the quoted field or method name.
   */
  public CalendarHomeTesFragment_ViewBinding(final CalendarHomeTesFragment target, View source) {
    this.target = target;

    View view;
    // Click sources come first; each is fetched once and then cast, so the field, the kept
    // reference and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.mBackTitle, "field 'mBackTitle' and method 'onViewClicked'");
    target.mBackTitle = Utils.castView(view, R.id.mBackTitle, "field 'mBackTitle'", TextView.class);
    viewMBackTitle = view;
    // All seven listeners call one method, which has to branch on the view it is given to tell the
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, not the field that unbind clears.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAdd_Schedule, "field 'mAdd_Schedule' and method 'onViewClicked'");
    target.mAdd_Schedule = Utils.castView(view, R.id.mAdd_Schedule, "field 'mAdd_Schedule'", ImageView.class);
    viewMAddSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'iv_today' and method 'onViewClicked'");
    target.iv_today = Utils.castView(view, R.id.iv_today, "field 'iv_today'", ImageView.class);
    viewIvToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rel_home_yiji is bound as a RelativeLayout; if the layout element is another type, castView
    // throws and binding stops here with the earlier views already assigned.
    view = Utils.findRequiredView(source, R.id.rel_home_yiji, "field 'rel_home_yiji' and method 'onViewClicked'");
    target.rel_home_yiji = Utils.castView(view, R.id.rel_home_yiji, "field 'rel_home_yiji'", RelativeLayout.class);
    viewRelHomeYiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for clicks only: the description names just the method, and no fragment field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_home_festival, "method 'onViewClicked'");
    viewLlHomeFestival = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imp_festivals_more, "method 'onViewClicked'");
    viewIvImpFestivalsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click source; a missing more_tools id throws before any of the plain fields below are
    // set.
    view = Utils.findRequiredView(source, R.id.more_tools, "method 'onViewClicked'");
    viewMoreTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views follow; findRequiredViewAsType looks up and casts in one step since no
    // listener needs the raw view.
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.mMonthCalendarView = Utils.findRequiredViewAsType(source, R.id.mMonthCalendarView, "field 'mMonthCalendarView'", MonthCalendarView.class);
    target.mWeekCalendarView = Utils.findRequiredViewAsType(source, R.id.mWeekCalendarView, "field 'mWeekCalendarView'", WeekCalendarView.class);
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mScheduleRecyclerView, "field 'mScheduleRecyclerView'", ScheduleRecyclerView.class);
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.mTvLunar, "field 'mTvLunar'", TextView.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'back_top'", ImageView.class);
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", FrameLayout.class);
    target.native_ad_small = Utils.findRequiredViewAsType(source, R.id.native_ad_small, "field 'native_ad_small'", NativeAdContainer.class);
    target.img_small_ad = Utils.findRequiredViewAsType(source, R.id.img_small_ad, "field 'img_small_ad'", ImageView.class);
    target.txt_holidyname = Utils.findRequiredViewAsType(source, R.id.txt_holidyname, "field 'txt_holidyname'", TextView.class);
    target.txt_holidyname_time = Utils.findRequiredViewAsType(source, R.id.txt_holidyname_time, "field 'txt_holidyname_time'", TextView.class);
    // The drawer ids use underscores while the field names use camel case, so renaming a field
    // does not change which id is looked up.
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main, "field 'viewpagerDrawerMain'", ViewPager.class);
    target.tv_shengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tv_shengxiao'", TextView.class);
    target.tv_jihui = Utils.findRequiredViewAsType(source, R.id.tv_jihui, "field 'tv_jihui'", TextView.class);
    target.tv_shiyi = Utils.findRequiredViewAsType(source, R.id.tv_shiyi, "field 'tv_shiyi'", TextView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.mMonthView, "field 'mMonthView'", RelativeLayout.class);
    target.mWeekTitleLayout = Utils.findRequiredViewAsType(source, R.id.mWeekTitleLayout, "field 'mWeekTitleLayout'", LinearLayout.class);
    target.mScheduleListContentLayout = Utils.findRequiredViewAsType(source, R.id.mScheduleListContentLayout, "field 'mScheduleListContentLayout'", RelativeLayout.class);
    // linder_tab is the final lookup, so a failure anywhere above leaves it unset.
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled before clearing starts, so a second call hits the
    // check and throws instead of clearing again.
    CalendarHomeTesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields the constructor set are nulled, while the views themselves stay attached to
    // the layout.
    target.mBackTitle = null;
    target.mAdd_Schedule = null;
    target.iv_today = null;
    target.rel_home_yiji = null;
    target.slSchedule = null;
    target.mMonthCalendarView = null;
    target.mWeekCalendarView = null;
    target.mScheduleRecyclerView = null;
    target.mTvLunar = null;
    target.frame_back = null;
    target.back_top = null;
    target.native_ad_container = null;
    target.native_ad_small = null;
    target.img_small_ad = null;
    target.txt_holidyname = null;
    target.txt_holidyname_time = null;
    target.tlDrawerMain = null;
    target.viewpagerDrawerMain = null;
    target.tv_shengxiao = null;
    target.tv_jihui = null;
    target.tv_shiyi = null;
    target.mMonthView = null;
    target.mWeekTitleLayout = null;
    target.mScheduleListContentLayout = null;
    target.linder_tab = null;

    // Listeners are removed through the kept references, not through the fragment fields that were
    // just nulled; this also covers the three click views the fragment never held.
    viewMBackTitle.setOnClickListener(null);
    viewMBackTitle = null;
    viewMAddSchedule.setOnClickListener(null);
    viewMAddSchedule = null;
    viewIvToday.setOnClickListener(null);
    viewIvToday = null;
    viewRelHomeYiji.setOnClickListener(null);
    viewRelHomeYiji = null;
    viewLlHomeFestival.setOnClickListener(null);
    viewLlHomeFestival = null;
    viewIvImpFestivalsMore.setOnClickListener(null);
    viewIvImpFestivalsMore = null;
    // After this, nothing here refers to the fragment or its views, so the binding can be
    // discarded.
    viewMoreTools.setOnClickListener(null);
    viewMoreTools = null;
  }
}
