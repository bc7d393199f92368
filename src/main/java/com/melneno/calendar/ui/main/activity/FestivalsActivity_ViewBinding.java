/*
 * Connects FestivalsActivity's annotated fields and its close-button click to views in the
 * inflated layout, and undoes both in unbind. The constructor fills the fields and unbind clears
 * them, so unbind may run only once per binding.
 */
package com.melneno.calendar.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FestivalsActivity_ViewBinding implements Unbinder {
  private FestivalsActivity target;

  private View closeView;

  /**
   * Each lookup throws if the id is missing or the view has a different type; the quoted strings
   * only label that error.
   */
  @UiThread
  public FestivalsActivity_ViewBinding(final FestivalsActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicFestival = Utils.findRequiredViewAsType(source, R.id.magic_festival_category, "field 'mMagicFestival'", MagicIndicator.class);
    target.mViewPagerFestival = Utils.findRequiredViewAsType(source, R.id.view_pager_festival, "field 'mViewPagerFestival'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_festivals_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalsActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicFestival = null;
    target.mViewPagerFestival = null;

    // The listener is removed so the close view no longer holds the activity through it.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
