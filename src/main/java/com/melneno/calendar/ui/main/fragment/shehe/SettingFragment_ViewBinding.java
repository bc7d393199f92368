/*
 * Binds rl_checkupdate into a SettingFragment and clears it again. The constructor fails if the
 * layout lacks that view as a RelativeLayout, and a second unbind throws.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.rl_checkupdate = Utils.findRequiredViewAsType(source, R.id.rl_checkupdate, "field 'rl_checkupdate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.rl_checkupdate = null;
  }
}
