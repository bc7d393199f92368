/*
 * Maps Sigmob rewarded-video callbacks to statistics and to the app's video listener. A load
 * success reports ar, a playback start reports im, and a click reports ck. A preload success marks
 * the video as cached, and a preload failure is passed to the app. When playback ends, the app is
 * told the video completed and that the reward is verified.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

class SigmobRewardVideoListener implements WindRewardedVideoAdListener {
    final SigmobAd ad;

    SigmobRewardVideoListener(SigmobAd sigmobAd) {
        this.ad = sigmobAd;
    }

    public void onVideoAdLoadSuccess(String str) {
        SigmobAd sigmobAd = this.ad;
        sigmobAd.reportStatistics(StatisticsType.ar, sigmobAd.adInfo, "0", null);
    }

    public void onVideoAdPreLoadFail(String str) {
        // Of all the failure callbacks here, only the preload failure reaches the app, with the
        // SDK's string passed through.
        this.ad.videoListener.onAdFailed(str);
    }

    public void onVideoAdPreLoadSuccess(String str) {
        // Register this adapter with the video manager so the cached video can be shown later
        this.ad.videoManager3.adapter = this.ad;
        this.ad.videoListener.onRewardVideoCached();
    }

    public void onVideoAdLoadError(WindAdError windAdError, String str) {
    }

    public void onVideoAdPlayStart(String str) {
        SigmobAd sigmobAd = this.ad;
        sigmobAd.reportStatistics(StatisticsType.im, sigmobAd.adInfo, "0", null);
    }

    public void onVideoAdPlayEnd(String str) {
        this.ad.videoListener.onVideoComplete();
        SigmobAd sigmobAd = this.ad;
        // The reward is reported as verified whenever playback ends. Its amount comes from
        // getMinCount and its extra data from getAttachment of the configured ad space.
        sigmobAd.videoListener.onRewardVerify(true, sigmobAd.adInfo.getMinCount(), this.ad.adInfo.getAttachment());
    }

    public void onVideoAdPlayError(WindAdError windAdError, String str) {
    }

    public void onVideoAdClicked(String str) {
        SigmobAd sigmobAd = this.ad;
        // The statistic is sent before the app's click callback.
        sigmobAd.reportStatistics(StatisticsType.ck, sigmobAd.adInfo, "0", null);
        this.ad.videoListener.onAdClick();
    }

    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String str) {
        this.ad.videoListener.onAdClose();
    }
}
