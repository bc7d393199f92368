/*
 * Handles the result of a Kuaishou splash load. On failure it reports fl, then falls back to the
 * next configured ad space through loadAdByPlatform. When no ad space is left, it stores a
 * preference flag and tells the splash listener that the request failed. On success it reports ar
 * and places the SDK's splash fragment in the ad container.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.PrefsUtil;

class KsSplashListener2 implements KsLoadManager.SplashScreenAdListener {
    final KuaishouAd ad;

    KsSplashListener2(KuaishouAd kuaishouAd) {
        this.ad = kuaishouAd;
    }

    @Override
    public void onError(int i, String str) {
        KuaishouAd kuaishouAd = this.ad;
        kuaishouAd.reportStatistics(StatisticsType.fl, kuaishouAd.adInfo, str, null);
        // A non-null fallback starts a new load with a count of 0 and returns, so the app's
        // listener hears no failure while fallbacks remain.
        ConfigResponse.AdSpaceConfig nextModel = this.ad.getNextModel();
        if (nextModel != null) {
            KuaishouAd kuaishouAd2 = this.ad;
            kuaishouAd2.loadAdByPlatform(kuaishouAd2.context, kuaishouAd2.fragmentManager, nextModel, kuaishouAd2.insertManager, kuaishouAd2.videoManager, kuaishouAd2.bannerManager, 0);
            return;
        }
        // This flag is written only once every fallback has failed.
        PrefsUtil.putBoolean(this.ad.context,"is_not_request_spread",true);
        this.ad.spreadListener.onAdFailed("" + str);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        this.ad.spreadListener.onAdReceived("");
        KuaishouAd kuaishouAd = this.ad;
        kuaishouAd.reportStatistics(StatisticsType.ar, kuaishouAd.adInfo, "0", null);
        // The fragment's interaction callbacks go to KsSplashListener, which is given this
        // listener object.
        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashListener(this));
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state. The container must have a view id for the replace to target it.
        this.ad.fragmentManager.beginTransaction().replace(this.ad.container.getId(), fragment).commitAllowingStateLoss();
    }
}
