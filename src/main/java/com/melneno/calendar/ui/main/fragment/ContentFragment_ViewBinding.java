/*
 * Binds ContentFragment's WebView field from the inflated layout and clears it on unbind. unbind
 * throws if it is called a second time.
 */
package com.melneno.calendar.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melneno.calendar.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    // Throws if web_content is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
