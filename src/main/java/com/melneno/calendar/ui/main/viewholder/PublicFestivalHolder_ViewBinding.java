/*
 * Connects a PublicFestivalHolder to the views inside its item layout. The constructor looks up
 * each of the eight views by id in source and assigns it to the matching holder field;
 * Utils.findRequiredViewAsType throws if a view is missing or of another type, and the message
 * names the field. unbind then drops those references and this binder's target, so calling it
 * twice throws.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.DinTextView;
import com.melneno.calendar.other.defineview.widget.gcss.RCImageView;

public class PublicFestivalHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this to detect a second call.
   */
  private PublicFestivalHolder target;

  public PublicFestivalHolder_ViewBinding(PublicFestivalHolder target, View source) {
    this.target = target;

    target.rl_public_festival_root = Utils.findRequiredViewAsType(source, R.id.rl_public_festival_root, "field 'rl_public_festival_root'", RelativeLayout.class);
    target.tv_public_festival_name = Utils.findRequiredViewAsType(source, R.id.tv_public_festival_name, "field 'tv_public_festival_name'", TextView.class);
    target.tv_public_festival_day = Utils.findRequiredViewAsType(source, R.id.tv_public_festival_day, "field 'tv_public_festival_day'", TextView.class);
    target.tv_public_festival_month = Utils.findRequiredViewAsType(source, R.id.tv_public_festival_month, "field 'tv_public_festival_month'", TextView.class);
    target.ll_public_festival_days = Utils.findRequiredViewAsType(source, R.id.ll_public_festival_days, "field 'll_public_festival_days'", LinearLayout.class);
    // The days count view is looked up as DinTextView, so the layout must use that type for this
    // id.
    target.tv_public_festival_days = Utils.findRequiredViewAsType(source, R.id.tv_public_festival_days, "field 'tv_public_festival_days'", DinTextView.class);
    target.tv_public_festival_today = Utils.findRequiredViewAsType(source, R.id.tv_public_festival_today, "field 'tv_public_festival_today'", TextView.class);
    target.iv_public_festival_today_pic = Utils.findRequiredViewAsType(source, R.id.iv_public_festival_today_pic, "field 'iv_public_festival_today_pic'", RCImageView.class);
  }

  @Override
  public void unbind() {
    PublicFestivalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so bindData must not run on it again.
    target.rl_public_festival_root = null;
    target.tv_public_festival_name = null;
    target.tv_public_festival_day = null;
    target.tv_public_festival_month = null;
    target.ll_public_festival_days = null;
    target.tv_public_festival_days = null;
    target.tv_public_festival_today = null;
    target.iv_public_festival_today_pic = null;
  }
}
