/*
 * Binds ToolsSqHolder's two view fields from a row view when constructed, and clears them again on
 * unbind.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class ToolsSqHolder_ViewBinding implements Unbinder {
  private ToolsSqHolder target;

  public ToolsSqHolder_ViewBinding(ToolsSqHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_item_tools_sq, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt_item_tools_sq, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolsSqHolder target = this.target;
    // A second unbind fails at once; target is cleared before the fields so any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
