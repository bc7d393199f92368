/*
 * Looks up the year text view by id in source and stores it in the PublicFestivalYearHolder;
 * unbind nulls that field and the stored target, and a second unbind throws IllegalStateException
 * because the target is already null.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class PublicFestivalYearHolder_ViewBinding implements Unbinder {
  private PublicFestivalYearHolder target;

  public PublicFestivalYearHolder_ViewBinding(PublicFestivalYearHolder target, View source) {
    this.target = target;

    target.tv_imp_festival_year = Utils.findRequiredViewAsType(source, R.id.tv_imp_festival_year, "field 'tv_imp_festival_year'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicFestivalYearHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_imp_festival_year = null;
  }
}
