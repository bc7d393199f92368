/*
 * Binds FestivalListFragment's RecyclerView field from the inflated view and nulls it on unbind.
 * unbind throws when the binding was already cleared.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class FestivalListFragment_ViewBinding implements Unbinder {
  private FestivalListFragment target;

  public FestivalListFragment_ViewBinding(FestivalListFragment target, View source) {
    this.target = target;

    // Throws if rv_festival is absent or is not a RecyclerView.
    target.mRvFestival = Utils.findRequiredViewAsType(source, R.id.rv_festival, "field 'mRvFestival'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FestivalListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFestival = null;
  }
}
