/*
 * Checks that each ad manager's request reaches the SDK server and comes back through the
 * listener's failure callback. Each test builds a listener that stores the failure text in an
 * AtomicReference, fires the request, and then lets await idle the main looper until that
 * reference is set. The slot id sent reappears in the expected message, tying each answer to its
 * own request. The last test swaps in a two-platform answer for /v4/ad and restores the default
 * routes afterwards, because the server's routes outlive a single test.
 */
package com.my.adpoymer.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apistub.ApiStubServer;

import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The ad SDK's managers ask the SDK server (its local stand-in) for a slot and end in their
 * listener's failure callback with the server's no-fill message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagersTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before any manager is built, because every request goes to it.
        ApiStubServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Runs the main looper until the answer arrives (the request runs on the SDK's executor). */
    static String await(AtomicReference<String> failure) throws InterruptedException {
        // Allows at most 200 rounds of 25 ms, about 5 s. On time-out this returns null, and the
        // caller's assertEquals fails against the expected message.
        for (int i = 0; i < 200 && failure.get() == null; i++) {
            Thread.sleep(25);
            // Callbacks posted to the main thread run only when the paused looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // AtomicReference makes a value set on another thread visible here.
        return failure.get();
    }

    /**
     * Shared by the two native tests; only onAdFailed does anything.
     */
    static NativeListener nativeListener(AtomicReference<String> failure) {
        return new NativeListener() {
            @Override public void onAdReceived(List list) { }
            @Override public void OnAdViewReceived(List<? extends View> adViews) { }
            @Override public void onAdFailed(String reason) { failure.set(reason); }
            @Override public void onAdClick() { }
            @Override public void onAdDisplay() { }
            @Override public void onADClosed(View adView) { }
        };
    }

    @Test
    public void nativeRequestAsTheHomePageMakesItEndsInNoFill() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        // Slot 11415 yields the message that contains 11415.
        NativeManager.getInstance(activity).requestAd(activity, "11415", 1, nativeListener(failure));
        assertEquals("广告位11415暂无广告填充", await(failure));
    }

    @Test
    public void everyOtherManagerReachesItsFailureCallback() throws Exception {
        // Runs before any of the other managers is created or asked.
        MyAdEntrance.getInstance().init(activity.getApplication(), "test");

        AtomicReference<String> spread = new AtomicReference<>();
        // Each manager gets its own slot id, 1001 to 1005, so an answer for another slot fails the
        // matching assertion.
        new SpreadAd(activity, activity.getSupportFragmentManager(), "1001", new FrameLayout(activity), new SpreadListener() {
            @Override public void onAdReceived(String key) { }
            @Override public void onAdFailed(String error) { spread.set(error); }
            @Override public void onAdClick() { }
            @Override public void onAdDisplay(String key) { }
            @Override public void onAdClose(String key) { }
        });
        // Requests run one after another: each await ends before the next manager is asked.
        assertEquals("广告位1001暂无广告填充", await(spread));

        AtomicReference<String> insert = new AtomicReference<>();
        InsertManager.getInstance(activity).requestAd(activity, "1002", new InsertListener() {
            @Override public void onAdReceived(String key) { }
            @Override public void onAdFailed(String error) { insert.set(error); }
            @Override public void onAdDisplay(String key) { }
            @Override public void onAdClick(String key) { }
            @Override public void onAdDismiss(String key) { }
        }, 1);
        assertEquals("广告位1002暂无广告填充", await(insert));

        AtomicReference<String> banner = new AtomicReference<>();
        BannerManager.getInstance(activity).requestAd(activity, "1003", new BannerListener() {
            @Override public void onAdReady(String key) { }
            @Override public void onAdFailed(String error) { banner.set(error); }
            @Override public void onAdClick(String key) { }
            @Override public void onAdDisplay(String key) { }
            @Override public void onAdClose(String key) { }
        }, new FrameLayout(activity), 1);
        assertEquals("广告位1003暂无广告填充", await(banner));

        AtomicReference<String> video = new AtomicReference<>();
        VideoManager.getInstance(activity).request(activity, "1004", "金币", "user", 1, 10, new VideoListener() {
            @Override public void onAdShow() { }
            @Override public void onAdVideoBarClick() { }
            @Override public void onAdClose() { }
            @Override public void onVideoComplete() { }
            @Override public void onAdFailed(String error) { video.set(error); }
            @Override public void onRewardVerify(boolean verify, int amount, String name) { }
            @Override public void onRewardVideoCached() { }
            @Override public void onAdClick() { }
        });
        assertEquals("广告位1004暂无广告填充", await(video));

        AtomicReference<String> content = new AtomicReference<>();
        ContentVideoManager.getInstance(activity).request(activity, "1005", new ContentVideoListener() {
            @Override public void onPageLoad(Fragment fragment) { }
            @Override public void onAdFailed(String error) { content.set(error); }
            @Override public void onPageEnter(int position) { }
            @Override public void onPageLeave(int position) { }
            @Override public void onPagePause(int position) { }
            @Override public void onPageResume(int position) { }
            @Override public void onVideoPlayStart(int position) { }
            @Override public void onVideoPlayCompleted(int position) { }
            @Override public void onVideoPlayPaused(int position) { }
            @Override public void onVideoPlayResume(int position) { }
            @Override public void onVideoPlayError(int position, int errorCode, int extra) { }
        });
        assertEquals("广告位1005暂无广告填充", await(content));
    }

    /** A platform that has no ad hands the slot to the next one by priority; the last one's failure reaches the app. */
    @Test
    public void failedPlatformFallsBackToTheNextByPriority() throws Exception {
        // Both platforms point at the slot asked for. gdt has priority 1 and weight 100; toutiao
        // has priority 2 and weight 0. Weight picks gdt first, and priority decides which platform
        // follows.
        ApiStubServer.route("/v4/ad", (query, body) -> ApiStubServer.Response.json("{\"code\":0,\"message\":\"ok\",\"platforms\":["
                + "{\"spaceId\":\"" + query.get("spaceId") + "\",\"platformId\":\"gdt\",\"platformType\":\"gdt\",\"uid\":\"g1\",\"priority\":1,\"deliveryWeight\":100,\"adSpaceId\":\"9001\"},"
                + "{\"spaceId\":\"" + query.get("spaceId") + "\",\"platformId\":\"toutiao\",\"platformType\":\"toutiao\",\"uid\":\"t1\",\"priority\":2,\"deliveryWeight\":0,\"adSpaceId\":\"9002\"}]}"));
        try {
            AtomicReference<String> failure = new AtomicReference<>();
            // The expected text here is not the server's per-slot message but the failure of the
            // last platform asked.
            NativeManager.getInstance(activity).requestAd(activity, "11416", 1, nativeListener(failure));
            // GDT (picked by weight) has no ad, so Pangle (next priority) is asked; its answer ends the chain.
            assertEquals("广告请求无填充", await(failure));
        } finally {
            // Re-registers the default ad routes even when the assertion fails, so the replaced
            // /v4/ad answer does not reach later tests.
            apistub.AdsRoutes.register();
        }
    }
}
