/*
 * Initialises the SDK with debug off and requests a splash for one placement. It polls the main
 * looper until SplashListener.onAdFailed stores an error, then checks that the error's code is
 * "4006".
 */
package com.umeng.ad.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's splash placement, with the SDK initialised as the app does it, ends in
 * SplashListener.onAdFailed with "no fill" before its timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashManagerTest {
    @Test
    public void appPlacementEndsInNoFillBeforeTheTimeout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.setDebug(false);
        SdkContext.getInstance().init(activity, "YOUR_APP_ID", "YOUR_APP_SECRET");
        AtomicReference<AdError> failure = new AtomicReference<>();
        new SplashManager(activity, "YOUR_SPLASH_PLACEMENT_ID", new SplashListener() {
            @Override public void onAdLoaded() { }
            @Override public void onAdShown(AdInfo ad) { }
            @Override public void onAdFailed(AdError error) { failure.set(error); }
            @Override public void onAdClicked(AdInfo ad) { }
            @Override public void onAdClosed(AdInfo ad) { }
        }).requestSplash();
        // The main looper's clock stands still, so the 5000 ms timeout cannot be what answers.
        for (int i = 0; i < 200 && failure.get() == null; i++) {
            // 200 rounds of 10 ms give about 2 s of wall time. If nothing arrives, failure.get()
            // is null and getCode throws.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4006", failure.get().getCode());
    }
}
