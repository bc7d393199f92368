/*
 * Thin subclass of LoadingWebView that adds only aliases: a callback interface and a progress bar
 * method.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plain web page view of WebViewActivity: a LoadingWebView under the names that screen uses.
 */
public class NonalWebView extends LoadingWebView {

    /**
     * Extends the base callback type, so an implementation can be passed straight to
     * setErrorPageCallBack.
     */
    public interface ErrorPageCallBack extends ErrorPageCallback {
    }

    public NonalWebView(Context context) {
        super(context);
    }

    public NonalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addProgressBar() {
        initProgressBar();
    }
}
