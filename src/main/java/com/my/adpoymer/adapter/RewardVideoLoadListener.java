/*
 * Handles reward-video load results for a ToutiaoAd owner. An error reports a failed statistic
 * with the error code and tries the owner's next ad space, notifying videoListener only when none
 * is left. A loaded ad is stored and given interaction and download listeners. The cached callback
 * then points videoManager2 at the owner and reports success.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener{

   final ToutiaoAd owner;

    RewardVideoLoadListener(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void onError(int code, String msg) {

        // Unlike the other load listeners, the numeric code rather than the message is reported,
        // and no AdManager flag is set when nothing is left.
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, code + "", null);
        ConfigResponse.AdSpaceConfig config = owner.getNextModel();
        if (config != null) {
            owner.loadAdByPlatform(owner.context, owner.fragmentManager, config, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        } else {
            owner.videoListener.onAdFailed(msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

        owner.rewardVideoAd = ad;
        owner.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        owner.rewardVideoAd.setDownloadListener(new RewardDownloadListener(this));

    }

    @Override
    public void onRewardVideoCached() {
        // videoManager2.adapter is pointed at this owner only once the video is cached, not when
        // it loads.
        owner.videoManager2.adapter = owner;
        // The ar statistic is sent here on caching, so a load that never caches produces none.
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.adModel, "0", null);
        owner.videoListener.onRewardVideoCached();
    }
}
