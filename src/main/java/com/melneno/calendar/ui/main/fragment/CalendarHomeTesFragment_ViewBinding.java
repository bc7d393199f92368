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
import com.melneno.calendar.other.defineview.headerScrollView.HeaderScrollView;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleLayout;
import com.melneno.calendar.other.defineview.slidelayout.ScheduleRecyclerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binds views from CalendarHomeTesFragment's layout and wires sixteen click handlers, all routed
 * to onViewClicked. unbind may run only once, and the bindings are unusable afterwards.
 */
public class CalendarHomeTesFragment_ViewBinding implements Unbinder {
  private CalendarHomeTesFragment target;

  private View viewIvToday;

  private View viewBack;

  private View viewIvAddSchedule;

  private View viewRelHomeYiji;

  private View viewTvNews;

  private View viewIvImpFestivalsMore;

  private View viewLlHomeFestival;

  private View viewMoreTools;

  private View viewLlSxzb;

  private View viewLlCeceka;

  private View viewLlQfdd;

  private View viewLlYsmy;

  private View viewLinearMeituan;

  private View viewLinearMeituanGuoshu;

  private View viewLinearElme;

  private View viewLinearElmeGuoshu;

  /**
   * Every lookup is required. A missing id, or a view whose class differs from the one given,
   * throws with the quoted field or method name. Any layout used with this fragment must contain
   * all of these ids.
   */
  public CalendarHomeTesFragment_ViewBinding(final CalendarHomeTesFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is stored in its own view field here, so unbind can detach exactly the
    // listeners set below.
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'iv_today' and method 'onViewClicked'");
    target.iv_today = Utils.castView(view, R.id.iv_today, "field 'iv_today'", ImageView.class);
    viewIvToday = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind clears
    // it. onViewClicked receives every click and must branch on v.getId(). The debouncing base
    // class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'mScheduleRecyclerView'", ScheduleRecyclerView.class);
    target.mScheduleListContentLayout = Utils.findRequiredViewAsType(source, R.id.rlScheduleList, "field 'mScheduleListContentLayout'", RelativeLayout.class);
    target.mMonthCalendarView = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mMonthCalendarView'", MonthCalendarView.class);
    target.mWeekCalendarView = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'mWeekCalendarView'", WeekCalendarView.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.mWeekTitleLayout = Utils.findRequiredViewAsType(source, R.id.week_title, "field 'mWeekTitleLayout'", LinearLayout.class);
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackTitle' and method 'onViewClicked'");
    target.mBackTitle = Utils.castView(view, R.id.back, "field 'mBackTitle'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_schedule, "field 'mAdd_Schedule' and method 'onViewClicked'");
    target.mAdd_Schedule = Utils.castView(view, R.id.iv_add_schedule, "field 'mAdd_Schedule'", ImageView.class);
    viewIvAddSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'mMonthView'", RelativeLayout.class);
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main, "field 'viewpagerDrawerMain'", ViewPager.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'back_top'", ImageView.class);
    // The field name differs from the layout id, so renaming either side requires updating this
    // line.
    target.tv_xiding_date = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_date, "field 'tv_xiding_date'", TextView.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.tv_shiyi = Utils.findRequiredViewAsType(source, R.id.tv_shiyi, "field 'tv_shiyi'", TextView.class);
    target.tv_jihui = Utils.findRequiredViewAsType(source, R.id.tv_jihui, "field 'tv_jihui'", TextView.class);
    target.native_ad_small = Utils.findRequiredViewAsType(source, R.id.native_ad_small, "field 'native_ad_small'", NativeAdContainer.class);
    // Here img_small_ad must be a FrameLayout. CalendarHomeFragment casts the same id to
    // ImageView, so the two fragments need layouts that differ at this id.
    target.img_small_ad = Utils.findRequiredViewAsType(source, R.id.img_small_ad, "field 'img_small_ad'", FrameLayout.class);
    target.txt_holidyname = Utils.findRequiredViewAsType(source, R.id.txt_holidyname, "field 'txt_holidyname'", TextView.class);
    target.txt_holidyname_time = Utils.findRequiredViewAsType(source, R.id.txt_holidyname_time, "field 'txt_holidyname_time'", TextView.class);
    target.tv_shengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tv_shengxiao'", TextView.class);
    // Both a field and a click handler are bound here, so unbind must clear the field and also
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.rel_home_yiji, "field 'rel_home_yiji' and method 'onViewClicked'");
    target.rel_home_yiji = Utils.castView(view, R.id.rel_home_yiji, "field 'rel_home_yiji'", RelativeLayout.class);
    viewRelHomeYiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'scrollView'", HeaderScrollView.class);
    target.natviead_larger = Utils.findRequiredViewAsType(source, R.id.natviead_larger, "field 'natviead_larger'", NativeAdContainer.class);
    // From here on, views get a click handler only and no fragment field. The quoted text then
    // names just the method, and the view is held only by this binding's view field.
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onViewClicked'");
    viewTvNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike CalendarHomeFragment, this fragment gets no field for iv_imp_festivals_more. Only the
    // click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_imp_festivals_more, "method 'onViewClicked'");
    viewIvImpFestivalsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_festival, "method 'onViewClicked'");
    viewLlHomeFestival = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tools, "method 'onViewClicked'");
    viewMoreTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sxzb, "method 'onViewClicked'");
    viewLlSxzb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ceceka, "method 'onViewClicked'");
    viewLlCeceka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdd, "method 'onViewClicked'");
    viewLlQfdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysmy, "method 'onViewClicked'");
    viewLlYsmy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views follow the same pattern: each must exist in the layout even if hidden, or
    // binding throws before the fragment can use any view.
    view = Utils.findRequiredView(source, R.id.linear_meituan, "method 'onViewClicked'");
    viewLinearMeituan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_meituan_guoshu, "method 'onViewClicked'");
    viewLinearMeituanGuoshu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_elme, "method 'onViewClicked'");
    viewLinearElme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_elme_guoshu, "method 'onViewClicked'");
    viewLinearElmeGuoshu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target locally and then nulling this.target makes a second unbind throw
    // IllegalStateException rather than clear already-cleared fields.
    CalendarHomeTesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views bound to fragment fields are cleared here. The click-only views were never
    // assigned to the fragment, so there is nothing to null for them.
    target.iv_today = null;
    target.mScheduleRecyclerView = null;
    target.mScheduleListContentLayout = null;
    target.mMonthCalendarView = null;
    target.mWeekCalendarView = null;
    target.slSchedule = null;
    target.mWeekTitleLayout = null;
    target.mTvLunar = null;
    target.mBackTitle = null;
    target.mAdd_Schedule = null;
    target.mMonthView = null;
    target.native_ad_container = null;
    target.tlDrawerMain = null;
    target.viewpagerDrawerMain = null;
    target.back_top = null;
    target.tv_xiding_date = null;
    target.frame_back = null;
    target.linder_tab = null;
    target.tv_shiyi = null;
    target.tv_jihui = null;
    target.native_ad_small = null;
    target.img_small_ad = null;
    target.txt_holidyname = null;
    target.txt_holidyname_time = null;
    target.tv_shengxiao = null;
    target.rel_home_yiji = null;
    target.scrollView = null;
    target.natviead_larger = null;

    // Each listener captures the fragment, so removing it breaks the chain from a still-living
    // view back to the fragment. Every view field set in the constructor must be detached here,
    // otherwise the views keep the fragment reachable.
    viewIvToday.setOnClickListener(null);
    viewIvToday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvAddSchedule.setOnClickListener(null);
    viewIvAddSchedule = null;
    viewRelHomeYiji.setOnClickListener(null);
    viewRelHomeYiji = null;
    viewTvNews.setOnClickListener(null);
    viewTvNews = null;
    viewIvImpFestivalsMore.setOnClickListener(null);
    viewIvImpFestivalsMore = null;
    viewLlHomeFestival.setOnClickListener(null);
    viewLlHomeFestival = null;
    viewMoreTools.setOnClickListener(null);
    viewMoreTools = null;
    viewLlSxzb.setOnClickListener(null);
    viewLlSxzb = null;
    viewLlCeceka.setOnClickListener(null);
    viewLlCeceka = null;
    viewLlQfdd.setOnClickListener(null);
    viewLlQfdd = null;
    viewLlYsmy.setOnClickListener(null);
    viewLlYsmy = null;
    viewLinearMeituan.setOnClickListener(null);
    viewLinearMeituan = null;
    viewLinearMeituanGuoshu.setOnClickListener(null);
    viewLinearMeituanGuoshu = null;
    viewLinearElme.setOnClickListener(null);
    viewLinearElme = null;
    viewLinearElmeGuoshu.setOnClickListener(null);
    viewLinearElmeGuoshu = null;
  }
}
