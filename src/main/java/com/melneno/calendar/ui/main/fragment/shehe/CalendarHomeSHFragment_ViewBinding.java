/*
 * Connects CalendarHomeSHFragment to its inflated layout. The constructor resolves 28 fragment
 * fields by resource id, including custom calendar and schedule views, a ViewPager, a tab layout
 * and native ad containers. It attaches click listeners to 16 views. Five views get both a field
 * and a listener, and 11 get only a listener. Every click is routed to the fragment's single
 * onViewClicked(View), which must branch on the view's id. unbind() clears all fields, then
 * detaches every listener; it must follow a successful constructor and may run only once.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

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
 * Instances come from ButterKnife binding of the fragment. The returned Unbinder has to be kept so
 * that unbind() can be called when the fragment's view is torn down.
 */
public class CalendarHomeSHFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() uses null here as its guard against
   * a second call.
   */
  private CalendarHomeSHFragment target;

  /**
   * The 16 *View fields exist only so unbind() can remove the listeners attached in the
   * constructor. The fragment reads its own fields, never these.
   */
  private View ivTodayView;

  private View backView;

  private View addScheduleView;

  private View relHomeYijiView;

  private View newsView;

  private View festivalsMoreView;

  private View homeFestivalView;

  private View moreToolsView;

  private View sxzbView;

  private View cecekaView;

  private View qfddView;

  private View ysmyView;

  private View meituanView;

  private View meituanGuoshuView;

  private View elmeView;

  private View elmeGuoshuView;

  /**
   * Every id below must exist in source. Each view stored in a field must also be an instance of
   * the given class, or ButterKnife throws IllegalStateException at the first mismatch, and the
   * fields bound before it stay set. The description strings only label that error.
   */
  public CalendarHomeSHFragment_ViewBinding(final CalendarHomeSHFragment target, View source) {
    this.target = target;

    View view;
    // Same pattern for each view that is both a field and a click target: look it up once, cast it
    // for the field, keep it for unbind(), then attach the listener. This avoids a second lookup
    // of the same id.
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'iv_today' and method 'onViewClicked'");
    target.iv_today = Utils.castView(view, R.id.iv_today, "field 'iv_today'", ImageView.class);
    ivTodayView = view;
    // The listener captures the final target parameter, so the fragment stays reachable from this
    // view until unbind() replaces the listener with null. The debouncing base class ignores
    // clicks that arrive before its main-thread reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that receive no listener.
    // For example, rvScheduleList must resolve to a ScheduleRecyclerView, or the error names
    // "field 'mScheduleRecyclerView'".
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'mScheduleRecyclerView'", ScheduleRecyclerView.class);
    target.mScheduleListContentLayout = Utils.findRequiredViewAsType(source, R.id.rlScheduleList, "field 'mScheduleListContentLayout'", RelativeLayout.class);
    target.mMonthCalendarView = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mMonthCalendarView'", MonthCalendarView.class);
    target.mWeekCalendarView = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'mWeekCalendarView'", WeekCalendarView.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.mWeekTitleLayout = Utils.findRequiredViewAsType(source, R.id.week_title, "field 'mWeekTitleLayout'", LinearLayout.class);
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
    // The id back is stored in a field named mBackTitle and typed TextView. If that element in the
    // layout were another widget, castView would throw and cite "field 'mBackTitle'", not the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackTitle' and method 'onViewClicked'");
    target.mBackTitle = Utils.castView(view, R.id.back, "field 'mBackTitle'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_schedule, "field 'mAdd_Schedule' and method 'onViewClicked'");
    target.mAdd_Schedule = Utils.castView(view, R.id.iv_add_schedule, "field 'mAdd_Schedule'", ImageView.class);
    addScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'mMonthView'", RelativeLayout.class);
    // native_ad_container is typed FrameLayout, while native_ad_small and natviead_larger further
    // down are typed NativeAdContainer. Changing a widget type in the layout requires changing the
    // class given here.
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main, "field 'viewpagerDrawerMain'", ViewPager.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'back_top'", ImageView.class);
    target.tv_xiding_date = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_date, "field 'tv_xiding_date'", TextView.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
    target.tv_shiyi = Utils.findRequiredViewAsType(source, R.id.tv_shiyi, "field 'tv_shiyi'", TextView.class);
    target.tv_jihui = Utils.findRequiredViewAsType(source, R.id.tv_jihui, "field 'tv_jihui'", TextView.class);
    target.native_ad_small = Utils.findRequiredViewAsType(source, R.id.native_ad_small, "field 'native_ad_small'", NativeAdContainer.class);
    target.img_small_ad = Utils.findRequiredViewAsType(source, R.id.img_small_ad, "field 'img_small_ad'", FrameLayout.class);
    target.txt_holidyname = Utils.findRequiredViewAsType(source, R.id.txt_holidyname, "field 'txt_holidyname'", TextView.class);
    target.txt_holidyname_time = Utils.findRequiredViewAsType(source, R.id.txt_holidyname_time, "field 'txt_holidyname_time'", TextView.class);
    target.tv_shengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tv_shengxiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_home_yiji, "field 'rel_home_yiji' and method 'onViewClicked'");
    target.rel_home_yiji = Utils.castView(view, R.id.rel_home_yiji, "field 'rel_home_yiji'", RelativeLayout.class);
    relHomeYijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.natviead_larger = Utils.findRequiredViewAsType(source, R.id.natviead_larger, "field 'natviead_larger'", NativeAdContainer.class);
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'onViewClicked'");
    // tv_news is cast to ImageView, not TextView, so the layout element at this id must be an
    // ImageView or a subclass of it.
    target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, every view is a click target only. Its lookup description names just
    // onViewClicked, and the view is stored only in this class for later detaching.
    view = Utils.findRequiredView(source, R.id.iv_imp_festivals_more, "method 'onViewClicked'");
    festivalsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_festival, "method 'onViewClicked'");
    homeFestivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tools, "method 'onViewClicked'");
    moreToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sxzb, "method 'onViewClicked'");
    sxzbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ceceka, "method 'onViewClicked'");
    cecekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qfdd, "method 'onViewClicked'");
    qfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ysmy, "method 'onViewClicked'");
    ysmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and the next three bindings follow the same click-only pattern. A handler branch in
    // onViewClicked for a new id also needs a block like this and a matching detach line in
    // unbind().
    view = Utils.findRequiredView(source, R.id.linear_meituan, "method 'onViewClicked'");
    meituanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_meituan_guoshu, "method 'onViewClicked'");
    meituanGuoshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_elme, "method 'onViewClicked'");
    elmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the final listener. Together with the blocks above it, that gives 16 click sources
    // that all share one handler.
    view = Utils.findRequiredView(source, R.id.linear_elme_guoshu, "method 'onViewClicked'");
    elmeGuoshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target, then nulls all 28 fragment fields, then detaches all 16 listeners. A second
   * call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // Taking a local copy before nulling this.target keeps the fragment usable for the field
    // assignments that follow.
    CalendarHomeSHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any fragment code that runs after unbind() sees null in these fields and
    // must check for it before using a view.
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
    target.natviead_larger = null;
    target.tv_news = null;

    // Setting each listener to null removes the anonymous listener that captured the fragment.
    // Nulling the field then drops this binder's own reference to the view. The order matches the
    // constructor, so a missing pair is easy to spot.
    ivTodayView.setOnClickListener(null);
    ivTodayView = null;
    backView.setOnClickListener(null);
    backView = null;
    addScheduleView.setOnClickListener(null);
    addScheduleView = null;
    relHomeYijiView.setOnClickListener(null);
    relHomeYijiView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    festivalsMoreView.setOnClickListener(null);
    festivalsMoreView = null;
    homeFestivalView.setOnClickListener(null);
    homeFestivalView = null;
    moreToolsView.setOnClickListener(null);
    moreToolsView = null;
    sxzbView.setOnClickListener(null);
    sxzbView = null;
    cecekaView.setOnClickListener(null);
    cecekaView = null;
    qfddView.setOnClickListener(null);
    qfddView = null;
    ysmyView.setOnClickListener(null);
    ysmyView = null;
    meituanView.setOnClickListener(null);
    meituanView = null;
    meituanGuoshuView.setOnClickListener(null);
    meituanGuoshuView = null;
    elmeView.setOnClickListener(null);
    elmeView = null;
    elmeGuoshuView.setOnClickListener(null);
    elmeGuoshuView = null;
  }
}
