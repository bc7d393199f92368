/*
 * Drives the two web page screens, PolicyAndPrivacyActivity and WebViewActivity, each opened by
 * page() with url and title extras. Robolectric's shadow WebView records the last loaded address
 * and a history list, and the shadow connectivity manager decides whether a network is seen. While
 * offline, WebViewActivity shows its error view instead of the WebView. Retry loads the page once
 * a network is back, and back walks the history before the screen finishes.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melneno.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.umeng.ad.pro.BaseApplication;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screens: loading the given page, the offline error view and its retry, history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebPagesTest {
    private static final String URL = "https://pubfile.calendar.example/provacy_policy.html";

    private Intent page(Class<?> screen) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(app, screen).putExtra("url", URL).putExtra("title", "隐私协议");
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is what the screens see as offline.
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getActiveNetworkInfo() : null);
    }

    @Test
    public void policyPageLoadsItsUrlAndTitle() {
        PolicyAndPrivacyActivity activity = Robolectric.buildActivity(PolicyAndPrivacyActivity.class, page(PolicyAndPrivacyActivity.class)).setup().get();
        WebView web = activity.findViewById(R.id.wv_loading);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryLoadsThePageOnceOnline() {
        // The active network is saved before going offline so the same one can be restored for the
        // retry.
        android.net.NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setOnline(false);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page(WebViewActivity.class)).setup().get();
        WebView web = activity.findViewById(R.id.wv_loading);
        // Offline at creation, the error view shows and the WebView is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once the network is back, retry swaps the two views back and loads URL into the WebView.
        activity.findViewById(R.id.bt_replace).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.error).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughTheHistoryThenLeaves() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page(WebViewActivity.class)).setup().get();
        WebView web = activity.findViewById(R.id.wv_loading);
        ShadowWebView shadow = shadowOf(web);
        // The page was opened, then a link in it was followed.
        shadow.pushEntryToHistory(URL);
        // These two entries give a history where going back from the second reaches the first.
        shadow.pushEntryToHistory("https://pubfile.calendar.example/user_agreement.html");

        // With earlier history present, back moves the WebView to the previous entry rather than
        // closing the screen.
        activity.onBackPressed();
        assertEquals(URL, web.getUrl());
        assertFalse(activity.isFinishing());

        // On the first entry nothing is left to go back to, so back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
