/*
 * Forwards reward-video playback events to the videoListener of the ToutiaoAd reached through
 * owner.owner, recording show, click and failure statistics. Close, completion and reward
 * verification are passed on without statistics, and a skip does nothing.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.model.ClientParam;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener{

   final RewardVideoLoadListener owner;

    RewardInteractionListener(RewardVideoLoadListener adapter){

        owner = adapter;

    }
    @Override
    public void onAdShow() {

        owner.owner.videoListener.onAdShow();
        owner.owner.reportStatistics(ClientParam.StatisticsType.im, owner.owner.adModel, "0", null);
    }

    @Override
    public void onAdVideoBarClick() {

        owner.owner.videoListener.onAdVideoBarClick();
        // Only the click report passes owner.owner.container instead of null.
        owner.owner.reportStatistics(ClientParam.StatisticsType.ck, owner.owner.adModel, "0", owner.owner.container);
    }

    @Override
    public void onAdClose() {
        owner.owner.videoListener.onAdClose();
    }

    @Override
    public void onVideoComplete() {

        owner.owner.videoListener.onVideoComplete();
    }

    @Override
    public void onVideoError() {
        // A playback error reports an empty message and gives the listener the fixed string
        // "error"; no next ad space is tried.
        owner.owner.reportStatistics(ClientParam.StatisticsType.fl, owner.owner.adModel, "", null);
        owner.owner.videoListener.onAdFailed("error");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

        owner.owner.videoListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
    }

    @Override
    public void onSkippedVideo() {

    }
}
