/*
 * Connects a FestivalInfoHolder to its seven TextViews. The constructor finds each required child
 * of the source view by id and stores it in the matching holder field. unbind sets all seven
 * fields back to null and drops the target, so it succeeds only once. A missing or wrongly typed
 * view makes the lookup fail while the row is being bound.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class FestivalInfoHolder_ViewBinding implements Unbinder {
  private FestivalInfoHolder target;

  public FestivalInfoHolder_ViewBinding(FestivalInfoHolder target, View source) {
    this.target = target;

    target.tvFestivalName = Utils.findRequiredViewAsType(source, R.id.tv_festival_name, "field 'tvFestivalName'", TextView.class);
    // The layout id tv_festival_day is stored in the field tvSolarDate, and tv_festival_tvWeek in
    // tvWeek, so the id names and field names do not line up one to one.
    target.tvSolarDate = Utils.findRequiredViewAsType(source, R.id.tv_festival_day, "field 'tvSolarDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_festival_tvWeek, "field 'tvWeek'", TextView.class);
    target.tvLunarDate = Utils.findRequiredViewAsType(source, R.id.tv_festival_lunar_date, "field 'tvLunarDate'", TextView.class);
    // tvDays and tvCurrDays are separate views. The holder shows one and hides the other depending
    // on whether the entity has a non-zero fromDay.
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvCurrDays = Utils.findRequiredViewAsType(source, R.id.tv_curr_days, "field 'tvCurrDays'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_festival_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    FestivalInfoHolder target = this.target;
    // Unbinding twice throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFestivalName = null;
    target.tvSolarDate = null;
    target.tvWeek = null;
    target.tvLunarDate = null;
    target.tvDays = null;
    target.tvCurrDays = null;
    target.tvDuration = null;
  }
}
