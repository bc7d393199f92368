/*
 * Connects a FestivalDesHolder to its views. The constructor finds four required children of the
 * source view by id and assigns them, cast to TextView, ExpandableTextView or FrameLayout, to the
 * holder's fields. unbind sets the same fields back to null. The target reference is dropped on
 * unbind, so a second call fails.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.ExpandableTextView;

public class FestivalDesHolder_ViewBinding implements Unbinder {
  private FestivalDesHolder target;

  public FestivalDesHolder_ViewBinding(FestivalDesHolder target, View source) {
    this.target = target;

    target.mTvFestivalName = Utils.findRequiredViewAsType(source, R.id.tv_festival_name, "field 'mTvFestivalName'", TextView.class);
    target.mTvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'mTvDetailDate'", TextView.class);
    // The cast type must match the widget in the layout, because the holder calls the
    // ExpandableTextView's setText on this field.
    target.mTvFestivalSketch = Utils.findRequiredViewAsType(source, R.id.tv_festival_sketch, "field 'mTvFestivalSketch'", ExpandableTextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FestivalDesHolder target = this.target;
    // Unbinding twice throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFestivalName = null;
    target.mTvDetailDate = null;
    target.mTvFestivalSketch = null;
    target.flAdContainer = null;
  }
}
