/*
 * ButterKnife binding for NativeContentFragment: the constructor assigns the fragment's five view
 * fields from the inflated view, and unbind nulls them.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.melneno.calendar.R;

public class NativeContentFragment_ViewBinding implements Unbinder {
  private NativeContentFragment target;

  public NativeContentFragment_ViewBinding(NativeContentFragment target, View source) {
    this.target = target;

    target.rvFragmentTopicDetailsContent = Utils.findRequiredViewAsType(source, R.id.rv_fragment_topic_details_content, "field 'rvFragmentTopicDetailsContent'", RecyclerView.class);
    // The swipe_fragment_topic_details_content id is cast to XRefreshView here, so the layout
    // bound by this class must hold that type at that id.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_topic_details_content, "field 'xRefreshView'", XRefreshView.class);
    target.constraintIncludeActivityEmptyData = Utils.findRequiredViewAsType(source, R.id.constraint_include_activity_empty_data, "field 'constraintIncludeActivityEmptyData'", ConstraintLayout.class);
    target.constraintIncludeActivityNetworkError = Utils.findRequiredViewAsType(source, R.id.constraint_include_activity_network_error, "field 'constraintIncludeActivityNetworkError'", ConstraintLayout.class);
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    NativeContentFragment target = this.target;
    // Unbinding twice throws IllegalStateException; target is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentTopicDetailsContent = null;
    target.xRefreshView = null;
    target.constraintIncludeActivityEmptyData = null;
    target.constraintIncludeActivityNetworkError = null;
    target.img_refresh = null;
  }
}
