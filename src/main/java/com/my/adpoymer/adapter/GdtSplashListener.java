/*
 * Receives splash ad events for a GdtAdapter, forwarding them to spreadListener and reporting
 * them. When the ad is presented, it adds the adapter's splashImage and a new countdown view to
 * the container and starts the countdown. A no-ad result tries the next candidate or, if none
 * remains, marks the splash done in preferences and reports failure.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;
import com.my.adpoymer.util.PrefsUtil;
import com.my.adpoymer.view.AdDisplayer;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

class GdtSplashListener implements SplashADListener {
    final GdtAdapter owner;

    GdtSplashListener(GdtAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onADPresent() {
        PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
        owner.spreadListener.onAdReceived("");
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.currentAdInfo, "0", null);
        owner.countdownText = AdDisplayer.createCountdownView(owner.context, owner.container);
        owner.container.addView(owner.splashImage);
        // Added after splashImage so the countdown is drawn above it, since later children of a
        // ViewGroup draw on top by default.
        owner.container.addView(owner.countdownText);
        owner.startCountdown();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADClicked() {
        // The click report carries the container view; load and exposure reports pass no view.
        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.currentAdInfo, "0", owner.container);
        owner.spreadListener.onAdClick();
    }

    @Override
    public void onADExposure() {
        owner.reportStatistics(ClientParam.StatisticsType.im, owner.currentAdInfo, "0", null);
        owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADDismissed() {
        owner.spreadListener.onAdClose("");
    }

    @Override
    public void onNoAD(AdError adError) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.currentAdInfo, adError.getErrorCode()==6000?adError.getErrorMsg():adError.getErrorCode()+"", null);

        AdSpaceConfig adModel = owner.getNextModel();
        if(adModel!=null)owner.loadAdByPlatform(owner.context, owner.fragmentManager, adModel, owner.insertManager, owner.videoManager, owner.bannerManager,0);
        else {
            // The preference flag is set only when no candidate remains, never before a fallback
            // load.
            PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
            owner.spreadListener.onAdFailed(adError.getErrorMsg()+"");
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }
}
