/*
 * Binds WeekSelHolder's text and layout fields from a row view when constructed, and clears them
 * on unbind.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class WeekSelHolder_ViewBinding implements Unbinder {
  private WeekSelHolder target;

  public WeekSelHolder_ViewBinding(WeekSelHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the row view or resolves to another view type; the
    // quoted text names the field in the error.
    target.item_week_name = Utils.findRequiredViewAsType(source, R.id.item_week_name, "field 'item_week_name'", TextView.class);
    target.rel_week_iem = Utils.findRequiredViewAsType(source, R.id.rel_week_iem, "field 'rel_week_iem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WeekSelHolder target = this.target;
    // A repeated unbind throws rather than clearing twice, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_week_name = null;
    target.rel_week_iem = null;
  }
}
