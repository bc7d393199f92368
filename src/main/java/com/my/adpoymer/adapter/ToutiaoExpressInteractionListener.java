/*
 * Forwards events of a rendered interstitial express ad to the loader's insertListener, reporting
 * exposures and clicks, and shows the ad once rendering succeeds.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;

class ToutiaoExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final ToutiaoAd loader;

    ToutiaoExpressInteractionListener(ToutiaoAd loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismiss() {
        loader.insertListener.onAdDismiss("");
    }

    @Override
    public void onAdClicked(View view, int i) {
        // Clicks are reported with the container view attached; exposures are reported without a
        // view.
        loader.reportStatistics(ClientParam.StatisticsType.ck,loader.adModel,"0", loader.container);
        loader.insertListener.onAdClick("");
    }

    @Override
    public void onAdShow(View view, int i) {
        loader.reportStatistics(ClientParam.StatisticsType.im,loader.adModel,"0",null);
        loader.insertListener.onAdDisplay("");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // Display waits for render success; the loader's context must be an Activity for the cast.
        loader.expressAd.showInteractionExpressAd((Activity) loader.context);
    }

}
