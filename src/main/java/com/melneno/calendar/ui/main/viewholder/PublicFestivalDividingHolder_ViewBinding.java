/*
 * Binds and releases the single text view of a PublicFestivalDividingHolder: the constructor looks
 * it up by id in the item view and stores it in the holder's field, and unbind clears that field
 * and this binder's target.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class PublicFestivalDividingHolder_ViewBinding implements Unbinder {
  private PublicFestivalDividingHolder target;

  public PublicFestivalDividingHolder_ViewBinding(PublicFestivalDividingHolder target,
      View source) {
    this.target = target;

    target.tv_imp_festival_dividing = Utils.findRequiredViewAsType(source, R.id.tv_imp_festival_dividing, "field 'tv_imp_festival_dividing'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicFestivalDividingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_imp_festival_dividing = null;
  }
}
