/*
 * Extends LoadingWebView by forwarding its three page hooks to an optional
 * OnLoadingWebViewListener after the base handling has run. Pages load through loadPage, so
 * progress and error-page behavior come from the base class.
 */
package com.melneno.calendar.other.defineview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The shop tab's web view: a LoadingWebView that also reports page start, finish and error to a
 * listener.
 */
public class CBGLoadingWebView extends LoadingWebView {

    /**
     * Each call follows the base class's own handling of the same event.
     */
    public interface OnLoadingWebViewListener {
        void onPageStarted2(String url);

        void onPageFinished2(String url);

        void onReceivedError2(String reason, int errorCode, String failingUrl);
    }

    private OnLoadingWebViewListener listener;

    public CBGLoadingWebView(Context context) {
        super(context);
    }

    public CBGLoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingWebViewListener(OnLoadingWebViewListener listener) {
        this.listener = listener;
    }

    /** Loads the page for the given host activity. */
    public void loadUrl(String url, Activity activity) {
        // Goes through loadPage like any other page.
        loadPage(url);
    }

    @Override
    protected void onPageStart(String url) {
        super.onPageStart(url);
        if (listener != null) {
            listener.onPageStarted2(url);
        }
    }

    @Override
    protected void onPageFinish(String url) {
        // Base handling runs first, so the progress bar is already hidden when onPageFinished2 is
        // called.
        super.onPageFinish(url);
        if (listener != null) {
            listener.onPageFinished2(url);
        }
    }

    @Override
    protected void onPageError(String reason, int errorCode, String failingUrl) {
        // The base error-page callback fires before the listener gets the reason, code and URL;
        // without a listener only that callback runs.
        super.onPageError(reason, errorCode, failingUrl);
        if (listener != null) {
            listener.onReceivedError2(reason, errorCode, failingUrl);
        }
    }
}
