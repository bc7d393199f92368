/*
 * Looks up the tab layout and the view pager of HuangliNativeHolder by ID in the source view and
 * assigns them to its fields. Each lookup throws IllegalStateException if its ID is missing or the
 * view has the wrong class.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HuangliNativeHolder_ViewBinding implements Unbinder {
  private HuangliNativeHolder target;

  public HuangliNativeHolder_ViewBinding(HuangliNativeHolder target, View source) {
    this.target = target;

    target.tlDrawerMain = Utils.findRequiredViewAsType(source, R.id.tl_drawer_main_huangli, "field 'tlDrawerMain'", SlidingTabLayout.class);
    target.viewpagerDrawerMain = Utils.findRequiredViewAsType(source, R.id.viewpager_drawer_main_huangli, "field 'viewpagerDrawerMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind throws instead of repeating.
    HuangliNativeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlDrawerMain = null;
    target.viewpagerDrawerMain = null;
  }
}
