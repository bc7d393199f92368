/*
 * Fills HuangliHolder's one bound field by ID from the source view and clears it on unbind. A
 * missing ID or a view that is not a LinearLayout makes the constructor throw, and a second unbind
 * throws because target is already null.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class HuangliHolder_ViewBinding implements Unbinder {
  private HuangliHolder target;

  public HuangliHolder_ViewBinding(HuangliHolder target, View source) {
    this.target = target;

    target.view_hover_huangli = Utils.findRequiredViewAsType(source, R.id.view_hover_huangli, "field 'view_hover_huangli'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuangliHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_hover_huangli = null;
  }
}
