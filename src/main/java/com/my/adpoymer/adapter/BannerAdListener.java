/*
 * Relays banner callbacks from the SDK's unified banner view to the owning GdtAdapter. Each
 * handled event reports a statistic, sets AdManager.isNotRequestBanner or both, and is then
 * forwarded to the adapter's bannerListener. On a load failure the banner view is removed from
 * secondContainer. The next configured ad space is then handed to loadAdByPlatform, and
 * bannerListener hears of the failure only when no space remains. The listener keeps no state of
 * its own and reads and writes fields of the adapter it was built with.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

class BannerAdListener implements UnifiedBannerADListener {
    final GdtAdapter adapter;

    BannerAdListener(GdtAdapter gdtAdapter) {
        this.adapter = gdtAdapter;
    }

    @Override
    public void onADReceive() {
        GdtAdapter gdtAdapter = this.adapter;
        gdtAdapter.reportStatistics(StatisticsType.ar, gdtAdapter.currentAdInfo, "0", null);
        AdManager.isNotRequestBanner = true;
        // The adapter is registered on the banner manager only once an ad has arrived;
        // GdtAdapter.destroy sets this field back to null.
        this.adapter.bannerManager.adapter = this.adapter;
        this.adapter.bannerListener.onAdReady("");
        this.adapter.secondContainer.invalidate();
    }

    @Override
    public void onNoAD(AdError adError) {
        GdtAdapter gdtAdapter = this.adapter;
        // For error code 6000 the SDK message is reported instead of the code; any other code is
        // reported as its decimal string, so 5004 becomes "5004".
        gdtAdapter.reportStatistics(StatisticsType.fl, gdtAdapter.currentAdInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : adError.getErrorCode()+"", null);
        if (adError.getErrorCode() != 3001) {
            gdtAdapter = this.adapter;
            gdtAdapter.secondContainer.removeView(gdtAdapter.bannerView);
        }
        gdtAdapter = this.adapter;
        gdtAdapter.secondContainer.removeView(gdtAdapter.bannerView);
        // Falls back to the next ad space with a retry count of 0; isNotRequestBanner is set only
        // below, after the last space has failed.
        ConfigResponse.AdSpaceConfig nextModel = this.adapter.getNextModel();
        if (nextModel != null) {
            gdtAdapter = this.adapter;
            gdtAdapter.loadAdByPlatform(gdtAdapter.context, gdtAdapter.fragmentManager, nextModel, gdtAdapter.insertManager, gdtAdapter.videoManager, gdtAdapter.bannerManager, 0);
            return;
        }
        AdManager.isNotRequestBanner = true;
        this.adapter.bannerListener.onAdFailed(adError.getErrorMsg()+"");
    }

    @Override
    public void onADCloseOverlay() {
    }

    @Override
    public void onADClicked() {
        AdManager.isNotRequestBanner = true;
        GdtAdapter gdtAdapter = this.adapter;
        // Clicks pass the banner view to the statistics call, while the other reports here pass
        // null.
        gdtAdapter.reportStatistics(StatisticsType.ck, gdtAdapter.currentAdInfo, "0", gdtAdapter.bannerView);
        this.adapter.bannerListener.onAdClick("");
    }

    @Override
    public void onADExposure() {
        GdtAdapter gdtAdapter = this.adapter;
        gdtAdapter.reportStatistics(StatisticsType.im, gdtAdapter.currentAdInfo, "0", null);
        AdManager.isNotRequestBanner = true;
        this.adapter.bannerListener.onAdDisplay("");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADClosed() {
        AdManager.isNotRequestBanner = true;
        this.adapter.bannerListener.onAdClose("");
        GdtAdapter gdtAdapter = this.adapter;
        // The view is detached and destroyed. initBanner runs only from the GdtAdapter
        // constructor, so this adapter never loads another banner.
        gdtAdapter.secondContainer.removeView(gdtAdapter.bannerView);
        this.adapter.bannerView.destroy();
    }
}
