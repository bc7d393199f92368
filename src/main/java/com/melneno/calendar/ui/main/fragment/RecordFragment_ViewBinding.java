/*
 * ButterKnife binding for RecordFragment: it looks up the list, the refresh layout, the create
 * button, the empty layout and the network-state view by id, and unbind nulls each of them.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.widget.NetStateView;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  /**
   * findRequiredViewAsType fails if an id is absent or of another type, so every one of the five
   * views must exist in the layout.
   */
  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.xrvLayout = Utils.findRequiredViewAsType(source, R.id.xrv_layout, "field 'xrvLayout'", XRefreshView.class);
    target.btCreateRecord = Utils.findRequiredViewAsType(source, R.id.bt_create_record, "field 'btCreateRecord'", Button.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layout_no_record, "field 'layoutNoRecord'", LinearLayout.class);
    target.netStateView = Utils.findRequiredViewAsType(source, R.id.view_net_state, "field 'netStateView'", NetStateView.class);
  }

  @Override
  public void unbind() {
    RecordFragment target = this.target;
    // Guards against a double unbind; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
    target.xrvLayout = null;
    target.btCreateRecord = null;
    target.layoutNoRecord = null;
    target.netStateView = null;
  }
}
