/*
 * Forwards interstitial callbacks from the SDK to the owning GdtAdapter's insertListener.
 * Received, failed, exposure and click events are reported as statistics against currentAdInfo. On
 * receipt the adapter is registered on insertManager, which GdtAdapter.show clears again. On
 * failure the next ad space is loaded through loadAdByPlatform, and insertListener hears of it
 * only when no space remains.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

class InterstitialAdListener implements UnifiedInterstitialADListener {
    final GdtAdapter adapter;

    InterstitialAdListener(GdtAdapter gdtAdapter) {
        this.adapter = gdtAdapter;
    }

    @Override
    public void onADReceive() {
        // The manager holds the adapter before insertListener is told of receipt, so code reacting
        // to onAdReceived already finds it there.
        this.adapter.insertManager.adapter = this.adapter;
        AdManager.isNotRequestInsert = true;
        this.adapter.insertListener.onAdReceived("");
        GdtAdapter gdtAdapter = this.adapter;
        gdtAdapter.reportStatistics(StatisticsType.ar, gdtAdapter.currentAdInfo, "0", null);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        GdtAdapter gdtAdapter = this.adapter;
        // Error code 6000 reports the SDK message; any other code is reported as its number in
        // string form.
        gdtAdapter.reportStatistics(StatisticsType.fl, gdtAdapter.currentAdInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : adError.getErrorCode()+"", null);
        ConfigResponse.AdSpaceConfig nextModel = this.adapter.getNextModel();
        if (nextModel != null) {
            gdtAdapter = this.adapter;
            gdtAdapter.loadAdByPlatform(gdtAdapter.context, gdtAdapter.fragmentManager, nextModel, gdtAdapter.insertManager, gdtAdapter.videoManager, gdtAdapter.bannerManager, 0);
            return;
        }
        // isNotRequestInsert is set only after the last space fails; a fallback leaves it
        // unchanged.
        AdManager.isNotRequestInsert = true;
        this.adapter.insertListener.onAdFailed(adError.getErrorMsg()+"");
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        GdtAdapter gdtAdapter = this.adapter;
        gdtAdapter.reportStatistics(StatisticsType.im, gdtAdapter.currentAdInfo, "0", null);
        this.adapter.insertListener.onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        GdtAdapter gdtAdapter = this.adapter;
        // Clicks pass the ad container to the statistics call.
        gdtAdapter.reportStatistics(StatisticsType.ck, gdtAdapter.currentAdInfo, "0", gdtAdapter.container);
        this.adapter.insertListener.onAdClick("");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        this.adapter.insertListener.onAdDismiss("");
    }
}
