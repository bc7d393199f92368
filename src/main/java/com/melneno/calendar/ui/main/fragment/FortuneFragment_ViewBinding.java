/*
 * Binds FortuneFragment's RecyclerView, XRefreshView and NetStateView fields from the inflated
 * view and nulls them on unbind. unbind throws if the binding was already cleared. The
 * ButterKnife.bind call in FortuneFragment.initViews uses this class to fill those fields.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.NetStateView;

public class FortuneFragment_ViewBinding implements Unbinder {
  private FortuneFragment target;

  public FortuneFragment_ViewBinding(FortuneFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class.
    target.rvFortune = Utils.findRequiredViewAsType(source, R.id.rv_fortune, "field 'rvFortune'", RecyclerView.class);
    target.xrvLayout = Utils.findRequiredViewAsType(source, R.id.xrv_layout, "field 'xrvLayout'", XRefreshView.class);
    target.netStateView = Utils.findRequiredViewAsType(source, R.id.view_net_state, "field 'netStateView'", NetStateView.class);
  }

  @Override
  public void unbind() {
    FortuneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFortune = null;
    target.xrvLayout = null;
    target.netStateView = null;
  }
}
