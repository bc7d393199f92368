/*
 * Connects the activity's tab fields and click handling to views found in a source view, and
 * undoes that in unbind. The constructor looks up each required view by id and casts the two tabs
 * to TextView. It gives each tab a debouncing listener that forwards to onViewClicked. References
 * to the two clickable views are kept so that unbind can detach their listeners.
 */
package com.melneno.calendar.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class ConstellationFortuneActivity_ViewBinding implements Unbinder {
  private ConstellationFortuneActivity target;

  /**
   * Held here because unbind clears the matching activity fields before it removes the listeners.
   */
  private View viewTvFortune;

  private View viewTvRecord;

  @UiThread
  public ConstellationFortuneActivity_ViewBinding(final ConstellationFortuneActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_fortune, "field 'tvFortune' and method 'onViewClicked'");
    target.tvFortune = Utils.castView(view, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    viewTvFortune = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
    target.viewFortune = Utils.findRequiredView(source, R.id.view_fortune, "field 'viewFortune'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstellationFortuneActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFortune = null;
    target.tvRecord = null;
    target.viewRecord = null;
    target.viewFortune = null;

    viewTvFortune.setOnClickListener(null);
    viewTvFortune = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
  }
}
