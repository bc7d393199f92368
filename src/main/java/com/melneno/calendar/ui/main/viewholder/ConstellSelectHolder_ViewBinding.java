/*
 * Connects a ConstellSelectHolder to its row views. The constructor looks up four required child
 * views of the source view by id, casts each to its widget type and stores it in the holder's
 * fields. unbind clears those fields again. The binding keeps a reference to its target until
 * unbind runs, so each instance can be unbound only once.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class ConstellSelectHolder_ViewBinding implements Unbinder {
  private ConstellSelectHolder target;

  public ConstellSelectHolder_ViewBinding(ConstellSelectHolder target, View source) {
    this.target = target;

    target.content_item_name = Utils.findRequiredViewAsType(source, R.id.content_item_name, "field 'content_item_name'", TextView.class);
    target.content_item_time = Utils.findRequiredViewAsType(source, R.id.content_item_time, "field 'content_item_time'", TextView.class);
    target.content_item_img = Utils.findRequiredViewAsType(source, R.id.content_item_img, "field 'content_item_img'", ImageView.class);
    target.content_item_rel = Utils.findRequiredViewAsType(source, R.id.content_item_rel, "field 'content_item_rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConstellSelectHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_item_name = null;
    target.content_item_time = null;
    target.content_item_img = null;
    target.content_item_rel = null;
  }
}
