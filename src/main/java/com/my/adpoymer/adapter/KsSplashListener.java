/*
 * Handles display callbacks for a KsSplashScreenAd and forwards them to the splash listener of the
 * ad held by loadListener. Showing reports an impression, and for creative type 4 first adds a
 * countdown view to the container and starts the countdown. A show error, a normal end and a skip
 * all reach the caller as onAdClose. Clicks are reported with the container.
 */
package com.my.adpoymer.adapter;

import android.util.Log;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.view.AdDisplayer;

class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final KsSplashListener2 loadListener;

    KsSplashListener(KsSplashListener2 ksSplashListener) {
        this.loadListener = ksSplashListener;
    }

    @Override
    public void onAdShowError(int i, String str) {
        // A show error is logged and reported to the splash listener as a close.
        Log.i("ckk", "----onAdShowError---");
        this.loadListener.ad.spreadListener.onAdClose("");
    }

    @Override
    public void onAdShowStart() {
        // Only creative type 4 gets a countdown view, and it is added to the container before
        // startCountdown is called.
        if (this.loadListener.ad.adInfo.getCraType() == 4) {
            this.loadListener.ad.countdownView = AdDisplayer.createCountdownView(this.loadListener.ad.context, this.loadListener.ad.container);
            this.loadListener.ad.container.addView(this.loadListener.ad.countdownView);
            this.loadListener.ad.startCountdown();
        }
        KuaishouAd kuaishouAd = this.loadListener.ad;
        kuaishouAd.reportStatistics(StatisticsType.im, kuaishouAd.adInfo, "0", null);
        this.loadListener.ad.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdShowEnd() {
        this.loadListener.ad.spreadListener.onAdClose("");
    }

    @Override
    public void onSkippedAd() {
        // A skip is passed on exactly like a normal end, so the caller cannot tell the two apart.
        this.loadListener.ad.spreadListener.onAdClose("");
    }

    @Override
    public void onAdClicked() {
        KuaishouAd kuaishouAd = this.loadListener.ad;
        kuaishouAd.reportStatistics(StatisticsType.ck, kuaishouAd.adInfo, "0", this.loadListener.ad.container);
        this.loadListener.ad.spreadListener.onAdClick();
    }
}
