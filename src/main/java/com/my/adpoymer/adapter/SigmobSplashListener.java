/*
 * Maps Sigmob splash callbacks to statistics and to the app's splash listener. Presenting the
 * splash reports ar and im together, then calls onAdDisplay. A failure reports fl with the SDK's
 * string and passes the error's message to onAdFailed. Clicks report ck, then call onAdClick, and
 * closing calls onAdClose.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

class SigmobSplashListener implements WindSplashADListener {
    final SigmobAd ad;

    SigmobSplashListener(SigmobAd sigmobAd) {
        this.ad = sigmobAd;
    }

    public void onSplashAdSuccessPresentScreen() {
        SigmobAd sigmobAd = this.ad;
        sigmobAd.reportStatistics(StatisticsType.ar, sigmobAd.adInfo, "0", null);
        SigmobAd sigmobAd2 = this.ad;
        sigmobAd2.reportStatistics(StatisticsType.im, sigmobAd2.adInfo, "0", null);
        this.ad.spreadListener.onAdDisplay("");
    }

    public void onSplashAdFailToPresent(WindAdError windAdError, String str) {
        SigmobAd sigmobAd = this.ad;
        sigmobAd.reportStatistics(StatisticsType.fl, sigmobAd.adInfo, str, null);
        this.ad.spreadListener.onAdFailed(windAdError.getMessage());
    }

    public void onSplashAdClicked() {
        SigmobAd sigmobAd = this.ad;
        sigmobAd.reportStatistics(StatisticsType.ck, sigmobAd.adInfo, "0", null);
        this.ad.spreadListener.onAdClick();
    }

    public void onSplashClosed() {
        this.ad.spreadListener.onAdClose("");
    }
}
