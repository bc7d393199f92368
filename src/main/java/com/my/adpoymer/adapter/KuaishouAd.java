/*
 * Adapter for the Kuaishou SDK. The constructor initialises the SDK and then loads a content page
 * for "_videos" or a splash ad for "_open"; other slot types load nothing. Callbacks arrive in the
 * listener classes, which read the package-private fields and call back into stopCountdown and the
 * base class's reporting and fallback. A countdown runs on a one-thread scheduler: startCountdown
 * schedules CountdownTimerTask every second, and each tick updates the view on the UI thread until
 * stopCountdown shuts the scheduler down.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KuaishouAd extends BaseAd {
    ConfigResponse.AdSpaceConfig adInfo;
    private KsContentPage contentPage;
    /**
     * Seconds left on the countdown, decremented by CountdownTask2. Nothing shown here resets it,
     * so a later startCountdown continues from whatever value is left.
     */
    int countdown = 5;
    /**
     * Must be set before startCountdown, because each tick writes into it directly.
     */
    TextView countdownView;
    private ScheduledExecutorService scheduler = null;

    public KuaishouAd(Context context, FragmentManager fragmentManager, String str, Object obj, String str2, ConfigResponse.AdSpaceConfig adSpaceConfig, ViewGroup viewGroup, List<ConfigResponse.AdSpaceConfig> list, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup viewGroup2, int i) {
        super(context, fragmentManager, str, str2, adSpaceConfig, "kuaishou", obj, list, viewGroup, insertManager, videoManager, bannerManager, viewGroup2);
        this.adInfo = adSpaceConfig;
        initSdk(context);
        if (str2.equals("_videos")) {
            loadContentPage2();
        } else if (str2.equals("_open")) {
            loadSplashScreenAd2();
        }
    }

    /**
     * Nulling the field lets a later startCountdown create a fresh scheduler. A repeated call
     * finds null and does nothing.
     */
    final void stopCountdown() {
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            this.scheduler = null;
        }
    }

    private void setListeners() {
        this.contentPage.setPageListener(new KsContentPageListener(this));
        this.contentPage.setVideoListener(new KsContentVideoListener(this));
    }

    private void loadContentPage2() {
        // codeId must parse as a long. Otherwise Long.parseLong throws NumberFormatException out
        // of the constructor.
        KsContentPage loadContentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(this.codeId)).build());
        this.contentPage = loadContentPage;
        setListeners();
        // The fragment is handed to contentVideoListener for the app to host. Its page and video
        // events then arrive through the listeners attached just before.
        this.contentVideoListener.onPageLoad(loadContentPage.getFragment());
    }

    private void loadSplashScreenAd2() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(Long.parseLong(this.codeId)).build(), new KsSplashListener2(this));
    }

    public void startCountdown() {
        // The null check keeps repeated calls from starting a second timer. An initial delay of 0
        // shows the first value at once, then the value updates once per second.
        if (this.scheduler == null) {
            ScheduledExecutorService newScheduledThreadPool = new ScheduledThreadPoolExecutor(1);
            this.scheduler = newScheduledThreadPool;
            newScheduledThreadPool.scheduleAtFixedRate(new CountdownTimerTask(this), 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }

    public void initSdk(Context context) {
        // The title serves as the app id and the ad space's app key as the key. The SDK is
        // initialised on every construction of this adapter.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(this.title).appName("my_sdk").appKey(this.adInfo.getAppKey()).showNotification(true).debug(true).build());
    }
}
