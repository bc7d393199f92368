/*
 * Wires the views of a WebViewActivity layout into the activity's fields and later clears them.
 * The constructor looks up each view under the given root by resource id and stores it in the
 * matching activity field. unbind nulls those same fields and drops the activity reference. The
 * two calls form a pair: construct once when the layout is ready, and unbind once when the views
 * are no longer needed.
 */
package com.melneno.calendar.ui.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.NonalWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity activity;

    /**
     * Every lookup is required: Butterknife's Utils.findRequiredViewAsType fails when the id is
     * absent from the view tree or the view has a different type, and the quoted string names the
     * field in that error.
     */
    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        activity = webViewActivity;
        webViewActivity.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        webViewActivity.mLoadingWebView = Utils.findRequiredViewAsType(view, R.id.wv_loading, "field 'mLoadingWebView'", NonalWebView.class);
        webViewActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        webViewActivity.mToolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolBar'", RelativeLayout.class);
        webViewActivity.mIvErrorBack = Utils.findRequiredViewAsType(view, R.id.iv_error_back, "field 'mIvErrorBack'", ImageView.class);
        webViewActivity.btReplace = Utils.findRequiredViewAsType(view, R.id.bt_replace, "field 'btReplace'", Button.class);
        webViewActivity.errorLayout = Utils.findRequiredViewAsType(view, R.id.error, "field 'errorLayout'", ViewGroup.class);
        webViewActivity.ivEnd = Utils.findRequiredViewAsType(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity webViewActivity = activity;
        // A second call finds the activity reference already nulled and throws, so unbind may run
        // only once per binding.
        if (webViewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            webViewActivity.mIvBack = null;
            webViewActivity.mLoadingWebView = null;
            webViewActivity.mTvTitle = null;
            webViewActivity.mToolBar = null;
            webViewActivity.mIvErrorBack = null;
            webViewActivity.btReplace = null;
            webViewActivity.errorLayout = null;
            webViewActivity.ivEnd = null;
        }
    }
}
