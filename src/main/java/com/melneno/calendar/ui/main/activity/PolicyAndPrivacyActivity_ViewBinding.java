/*
 * Fills PolicyAndPrivacyActivity's eight view fields from the inflated layout and clears them on
 * unbind. No listeners are attached here; the activity sets its own in initView.
 */
package com.melneno.calendar.ui.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.LoadingWebView;

public class PolicyAndPrivacyActivity_ViewBinding implements Unbinder {
  private PolicyAndPrivacyActivity target;

  @UiThread
  public PolicyAndPrivacyActivity_ViewBinding(PolicyAndPrivacyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // only labels that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLoadingWebView = Utils.findRequiredViewAsType(source, R.id.wv_loading, "field 'mLoadingWebView'", LoadingWebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", RelativeLayout.class);
    target.mIvErrorBack = Utils.findRequiredViewAsType(source, R.id.iv_error_back, "field 'mIvErrorBack'", ImageView.class);
    target.btReplace = Utils.findRequiredViewAsType(source, R.id.bt_replace, "field 'btReplace'", Button.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error, "field 'view1'", ViewGroup.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyAndPrivacyActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every bound field is null; the activity's null checks on mLoadingWebView
    // account for that state.
    target.mIvBack = null;
    target.mLoadingWebView = null;
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mIvErrorBack = null;
    target.btReplace = null;
    target.errorView = null;
    target.ivEnd = null;
  }
}
