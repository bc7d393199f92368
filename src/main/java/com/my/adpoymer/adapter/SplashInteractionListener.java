/*
 * Relays splash ad interactions to the spreadListener of the ToutiaoAd reached through
 * owner.owner. The first show, guarded by the owner's loading flag, stores is_not_request_spread
 * as true, signals received, reports the show statistic and signals display. Skip and time-over
 * both end in onAdClose.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.PrefsUtil;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener{

    final SplashLoadListener owner;

    SplashInteractionListener(SplashLoadListener adapter){

        owner = adapter;

    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.owner.reportStatistics(ClientParam.StatisticsType.ck, owner.owner.adModel, "0", null);
        owner.owner.spreadListener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        // Received and display are both sent here, on the first show, so the listener gets
        // onAdReceived only for a splash that actually appeared.
        if (!owner.owner.loading) {
            owner.owner.loading = true;
            PrefsUtil.putBoolean(owner.owner.context, "is_not_request_spread", true);
            owner.owner.spreadListener.onAdReceived("");
            owner.owner.reportStatistics(ClientParam.StatisticsType.im, owner.owner.adModel, "0", null);
            owner.owner.spreadListener.onAdDisplay("");
        }
    }

    @Override
    public void onAdSkip() {

        owner.owner.spreadListener.onAdClose("");
    }

    @Override
    public void onAdTimeOver() {
        owner.owner.spreadListener.onAdClose("");
    }
}
