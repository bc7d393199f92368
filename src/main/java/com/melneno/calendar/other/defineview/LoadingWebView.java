/*
 * WebView subclass that configures itself in both constructors through setup, installing a
 * WebViewClient and a WebChromeClient that route page events into three protected hooks and
 * progress into an optional bar. Subclasses override onPageStart, onPageFinish and onPageError and
 * should call super, because the base hooks hide the bar and fire the error-page callback. The bar
 * exists only after initProgressBar and is hidden both at progress 100 and on page finish.
 */
package com.melneno.calendar.other.defineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The app's web view: JavaScript and DOM storage on, links open inside the view, a thin progress
 * bar on top, and an error callback when the main page fails to load.
 */
public class LoadingWebView extends WebView {

    public interface ErrorPageCallback {
        void onErrorPage();
    }

    private ProgressBar progressBar;
    private ErrorPageCallback errorPageCallback;

    public LoadingWebView(Context context) {
        super(context);
        setup();
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // false lets this WebView load the link itself rather than handing it to another
                // app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPageStart(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageFinish(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main page reach onPageError; failed images, scripts or
                // frames are ignored.
                if (request.isForMainFrame()) {
                    onPageError(String.valueOf(error.getDescription()), error.getErrorCode(), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Shown while loading and hidden at 100, so a new navigation makes it visible
                    // again.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /** Adds the progress bar along the top edge. */
    public void initProgressBar() {
        // Repeated calls add only one bar.
        if (progressBar != null) {
            return;
        }
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Three dp in pixels, truncated: at density 2.75 this is 8.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView lays children out absolutely, so x 0, y 0 pins the full-width bar to the
        // top-left.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public void setErrorPageCallBack(ErrorPageCallback callback) {
        this.errorPageCallback = callback;
    }

    /** Loads a page shipped in assets, e.g. "policy.html". */
    public void loadAssetPage(String path) {
        loadUrl("file:///android_asset/" + path);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    protected void onPageStart(String url) {
    }

    protected void onPageFinish(String url) {
        // Hides the bar even if the last reported progress was below 100.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void onPageError(String reason, int errorCode, String failingUrl) {
        if (errorPageCallback != null) {
            errorPageCallback.onErrorPage();
        }
    }
}
