/*
 * Connects a FestivalYearHolder to its single year TextView by looking it up by id in the source
 * view. unbind clears that field and drops the target, so a second unbind throws.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class FestivalYearHolder_ViewBinding implements Unbinder {
  private FestivalYearHolder target;

  public FestivalYearHolder_ViewBinding(FestivalYearHolder target, View source) {
    this.target = target;

    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    FestivalYearHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This is the only view field of the holder that needs clearing.
    target.mTvYear = null;
  }
}
