/*
 * ButterKnife binding for NativeContentFragmentNew: the constructor fills the fragment's five view
 * fields from the inflated layout, and unbind sets them back to null.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class NativeContentFragmentNew_ViewBinding implements Unbinder {
  private NativeContentFragmentNew target;

  /**
   * Each lookup throws if its id is missing from source or the view there is not of the requested
   * type, so the layout must contain all five ids.
   */
  public NativeContentFragmentNew_ViewBinding(NativeContentFragmentNew target, View source) {
    this.target = target;

    target.rvFragmentTopicDetailsContent = Utils.findRequiredViewAsType(source, R.id.rv_fragment_topic_details_content, "field 'rvFragmentTopicDetailsContent'", RecyclerView.class);
    target.swipeFragmentTopicDetailsContent = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_topic_details_content, "field 'swipeFragmentTopicDetailsContent'", SwipeRefreshLayout.class);
    target.constraintIncludeActivityEmptyData = Utils.findRequiredViewAsType(source, R.id.constraint_include_activity_empty_data, "field 'constraintIncludeActivityEmptyData'", ConstraintLayout.class);
    target.constraintIncludeActivityNetworkError = Utils.findRequiredViewAsType(source, R.id.constraint_include_activity_network_error, "field 'constraintIncludeActivityNetworkError'", ConstraintLayout.class);
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    NativeContentFragmentNew target = this.target;
    // A second unbind throws; target is cleared first, so this binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentTopicDetailsContent = null;
    target.swipeFragmentTopicDetailsContent = null;
    target.constraintIncludeActivityEmptyData = null;
    target.constraintIncludeActivityNetworkError = null;
    target.img_refresh = null;
  }
}
