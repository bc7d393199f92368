/*
 * Connects a calendar home fragment to the views of its inflated layout. The constructor looks
 * each view up by id under source, casts it to its declared type and stores it in a field of the
 * fragment. Five of the views also get a debounced click listener that forwards to the fragment's
 * onViewClicked. References to those five views are kept here so unbind can detach the listeners
 * after it has already nulled the fragment's fields. The constructor must run once after the
 * layout exists, and unbind exactly once when the views go away; a second unbind throws.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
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

public class CalendarHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it already
   * ran.
   */
  private CalendarHomeFragment target;

  /**
   * Same view as the fragment's iv_today, held separately because unbind nulls that field before
   * removing this view's listener.
   */
  private View viewIvToday;

  private View viewIvAddSchedule;

  private View viewBack;

  private View viewIvImpFestivalsMore;

  private View viewSclMyFestivalsCard;

  /**
   * A lookup whose id is absent under source, or whose view is not of the requested class, throws
   * and leaves the fragment partly bound; the quoted text names the field or method in that error.
   */
  public CalendarHomeFragment_ViewBinding(final CalendarHomeFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once with findRequiredView and then
    // cast, so one lookup serves the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_today, "field 'iv_today' and method 'onViewClicked'");
    target.iv_today = Utils.castView(view, R.id.iv_today, "field 'iv_today'", ImageView.class);
    viewIvToday = view;
    // All five listeners call the same onViewClicked, which must tell the sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, so forwarding does not
        // depend on the field that unbind clears.
        target.onViewClicked(v);
      }
    });
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'mScheduleRecyclerView'", ScheduleRecyclerView.class);
    target.mScheduleListContentLayout = Utils.findRequiredViewAsType(source, R.id.rlScheduleList, "field 'mScheduleListContentLayout'", RelativeLayout.class);
    target.mMonthCalendarView = Utils.findRequiredViewAsType(source, R.id.mcvCalendar, "field 'mMonthCalendarView'", MonthCalendarView.class);
    target.mWeekCalendarView = Utils.findRequiredViewAsType(source, R.id.wcvCalendar, "field 'mWeekCalendarView'", WeekCalendarView.class);
    target.slSchedule = Utils.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
    target.mWeekTitleLayout = Utils.findRequiredViewAsType(source, R.id.week_title, "field 'mWeekTitleLayout'", LinearLayout.class);
    // The back control is bound as a TextView; a layout element of another type makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackTitle' and method 'onViewClicked'");
    target.mBackTitle = Utils.castView(view, R.id.back, "field 'mBackTitle'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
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
    // native_ad_container is a plain FrameLayout, while native_ad_small and native_container_text
    // below are NativeAdContainer views.
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", FrameLayout.class);
    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main, "field 'viewpagerDrawerMain'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'scrollView'", HeaderScrollView.class);
    target.back_top = Utils.findRequiredViewAsType(source, R.id.home_xiding_top_back, "field 'back_top'", ImageView.class);
    target.frame_back = Utils.findRequiredViewAsType(source, R.id.frame_back, "field 'frame_back'", FrameLayout.class);
    target.tv_shiyi = Utils.findRequiredViewAsType(source, R.id.tv_shiyi, "field 'tv_shiyi'", TextView.class);
    target.tv_jihui = Utils.findRequiredViewAsType(source, R.id.tv_jihui, "field 'tv_jihui'", TextView.class);
    target.rv_imp_festivals_card = Utils.findRequiredViewAsType(source, R.id.rv_imp_festivals_card, "field 'rv_imp_festivals_card'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scl_my_festivals_card, "field 'scl_my_festivals_card' and method 'onViewClicked'");
    target.scl_my_festivals_card = Utils.castView(view, R.id.scl_my_festivals_card, "field 'scl_my_festivals_card'", ConstraintLayout.class);
    viewSclMyFestivalsCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imp_festivals_more, "field 'iv_imp_festivals_more' and method 'onViewClicked'");
    // Despite its prefix this view is cast to TextView, so the layout element must be a TextView
    // or a subclass of it.
    target.iv_imp_festivals_more = Utils.castView(view, R.id.iv_imp_festivals_more, "field 'iv_imp_festivals_more'", TextView.class);
    viewIvImpFestivalsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.native_ad_small = Utils.findRequiredViewAsType(source, R.id.native_ad_small, "field 'native_ad_small'", NativeAdContainer.class);
    target.img_small_ad = Utils.findRequiredViewAsType(source, R.id.img_small_ad, "field 'img_small_ad'", ImageView.class);
    target.native_container_text = Utils.findRequiredViewAsType(source, R.id.native_container_text, "field 'native_container_text'", NativeAdContainer.class);
    target.tv_day_news = Utils.findRequiredViewAsType(source, R.id.tv_day_news, "field 'tv_day_news'", TextView.class);
    target.linder_tab = Utils.findRequiredViewAsType(source, R.id.linder_tab, "field 'linder_tab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second call fails at the
    // check instead of repeating the work.
    CalendarHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared, including those with listeners, so the
    // fragment keeps no views after its layout is gone.
    target.iv_today = null;
    target.mScheduleRecyclerView = null;
    target.mScheduleListContentLayout = null;
    target.mMonthCalendarView = null;
    target.mWeekCalendarView = null;
    target.slSchedule = null;
    target.mWeekTitleLayout = null;
    target.mBackTitle = null;
    target.mTvLunar = null;
    target.mAdd_Schedule = null;
    target.mMonthView = null;
    target.native_ad_container = null;
    target.tlDrawerMain = null;
    target.viewpagerDrawerMain = null;
    target.scrollView = null;
    target.back_top = null;
    target.frame_back = null;
    target.tv_shiyi = null;
    target.tv_jihui = null;
    target.rv_imp_festivals_card = null;
    target.scl_my_festivals_card = null;
    target.iv_imp_festivals_more = null;
    target.native_ad_small = null;
    target.img_small_ad = null;
    target.native_container_text = null;
    target.tv_day_news = null;
    target.linder_tab = null;

    // Detaching the listeners drops the anonymous objects that hold the fragment, then the kept
    // references are released; this relies on the constructor having set all five.
    viewIvToday.setOnClickListener(null);
    viewIvToday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvAddSchedule.setOnClickListener(null);
    viewIvAddSchedule = null;
    viewSclMyFestivalsCard.setOnClickListener(null);
    viewSclMyFestivalsCard = null;
    viewIvImpFestivalsMore.setOnClickListener(null);
    viewIvImpFestivalsMore = null;
  }
}
