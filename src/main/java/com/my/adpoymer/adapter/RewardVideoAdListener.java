/*
 * Bridges rewarded video callbacks from the SDK to GdtAdapter's videoListener. A load counts as
 * received only once the video is cached. At that point a received statistic is sent, the adapter
 * is registered on the given video manager and AdManager.isNotRequestVideo is set. Show and click
 * are reported and forwarded. The reward passes on the space's min count and attachment. An error
 * falls back to the next ad space, or reaches onAdFailed when none is left.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.DebugLog;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

class RewardVideoAdListener implements RewardVideoADListener {
    final GdtAdapter adapter;
    final ConfigResponse.AdSpaceConfig adInfo;
    final VideoManager videoManager;

    @Override
    public void onADLoad() {
    }

    @Override
    public void onADShow() {
        this.adapter.reportStatistics(StatisticsType.im, this.adInfo, "0", null);
        this.adapter.videoListener.onAdShow();
    }

    RewardVideoAdListener(GdtAdapter gdtAdapter, ConfigResponse.AdSpaceConfig adSpaceConfig, VideoManager videoManager) {
        this.adapter = gdtAdapter;
        this.adInfo = adSpaceConfig;
        this.videoManager = videoManager;
    }

    @Override
    public void onVideoCached() {
        this.adapter.reportStatistics(StatisticsType.ar, this.adInfo, "0", null);
        // onADLoad does nothing, so the manager gets the adapter only after the SDK reports the
        // video cached.
        this.videoManager.adapter = this.adapter;
        this.adapter.videoListener.onRewardVideoCached();
        AdManager.isNotRequestVideo = true;
    }

    @Override
    public void onVideoComplete() {
        this.adapter.videoListener.onVideoComplete();
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward() {
        // The reward is always passed on as verified; the amount and attachment come from the ad
        // space config, not from the SDK.
        this.adapter.videoListener.onRewardVerify(true, this.adInfo.getMinCount(), this.adInfo.getAttachment());
    }

    @Override
    public void onADClick() {
        GdtAdapter gdtAdapter = this.adapter;
        gdtAdapter.reportStatistics(StatisticsType.ck, this.adInfo, "0", gdtAdapter.container);
        this.adapter.videoListener.onAdClick();
    }

    @Override
    public void onADClose() {
        this.adapter.videoListener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        DebugLog.log("=========" + adError.getErrorMsg());
        GdtAdapter gdtAdapter = this.adapter;
        // Errors use currentAdInfo, while show and click use adInfo; GdtAdapter passes the same
        // space to both.
        gdtAdapter.reportStatistics(StatisticsType.fl, gdtAdapter.currentAdInfo, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : adError.getErrorCode()+"", null);
        ConfigResponse.AdSpaceConfig nextModel = this.adapter.getNextModel();
        if (nextModel != null) {
            gdtAdapter = this.adapter;
            gdtAdapter.loadAdByPlatform(gdtAdapter.context, gdtAdapter.fragmentManager, nextModel, gdtAdapter.insertManager, gdtAdapter.videoManager, gdtAdapter.bannerManager, 0);
        } else {
            // isNotRequestVideo is left unchanged on the final failure.
            this.adapter.videoListener.onAdFailed(adError.getErrorMsg());
        }
    }
}
