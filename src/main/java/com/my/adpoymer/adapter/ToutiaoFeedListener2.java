/*
 * Receives the feed-ad result for one ToutiaoAd2 request, carrying the slot type, ad space and
 * count chosen when the load began. Errors and empty results report fl and go to the owner's
 * handleFailure, which tries the next ad space. A non-empty result records the ad count on the ad
 * space and reports ar. It then builds output by slot type: native holders, a splash view from the
 * first ad, or a banner view.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.BannerView;
import com.my.adpoymer.view.RecommendSplashView;
import com.my.adpoymer.view.SplashFeedView;

import java.util.List;

class ToutiaoFeedListener2 implements TTAdNative.FeedAdListener {
    final int adCount;
    final ConfigResponse.AdSpaceConfig adInfo;
    final String slotType;
    final ToutiaoAd2 owner;

    ToutiaoFeedListener2(ToutiaoAd2 ad2, ConfigResponse.AdSpaceConfig configAdInfo, String slot, int count) {
        this.owner = ad2;
        this.adInfo = configAdInfo;
        this.slotType = slot;
        this.adCount = count;
    }

    @Override
    public void onError(int error, String message) {
        // The numeric error code becomes the statistic's message, while the SDK's text goes to
        // handleFailure.
        this.owner.reportStatistics(StatisticsType.fl, this.adInfo, error + "", null);
        this.owner.handleFailure(this.slotType, this.adCount, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // Null and empty lists are both treated as a failure with a fixed message, so the success
        // branches below always get at least one ad.
        if (list == null || list.size() <= 0) {
            this.owner.reportStatistics(StatisticsType.fl, this.adInfo, "信息为空", null);
            this.owner.handleFailure(this.slotType, this.adCount, "信息为空");
            return;
        }
        // The returned count is stored before reportStatistics, which receives the same adInfo.
        this.adInfo.setDataFlag(list.size());
        this.owner.reportStatistics(StatisticsType.ar, this.adInfo, "0", null);
        if (this.slotType.equals("_natives")) {
            this.owner.nativeListener.onAdReceived(this.owner.toNativeAds(list, this.adInfo));
        } else if (this.slotType.equals("_open")) {
            // Splash uses only the first ad. A drawType of 1 builds a SplashFeedView and 4 builds
            // a RecommendSplashView; any other drawType builds nothing and tells the splash
            // listener nothing.
            TTFeedAd tTFeedAd = list.get(0);
            if (this.adInfo.getDrawType() == 1) {
                new SplashFeedView(this.owner.context, this.adInfo, this.owner.container, "ttzxr", tTFeedAd, this.owner.spreadListener);
            } else if (this.adInfo.getDrawType() == 4) {
                new RecommendSplashView(this.owner.context, this.adInfo, this.owner.container, "ttzxr", tTFeedAd, this.owner.spreadListener);
            }
        } else if (this.slotType.equals("_banner")) {
            // On success a banner view is built, style 1 for drawType 1 and style 2 otherwise. Other slot types, such as
            // "_insert", build nothing.
            if (this.adInfo.getDrawType() == 1) {
                ToutiaoAd2 ad2 = this.owner;
                ad2.bannerView = new BannerView(ad2.context, this.adInfo, "ttzxr", list, this.owner.bannerListener, this.owner.width, this.owner.secondContainer, 1);
                this.owner.bannerView.setRefresh(this.owner.width);
                return;
            }
            ToutiaoAd2 ad22 = this.owner;
            ad22.bannerView = new BannerView(ad22.context, this.adInfo, "ttzxr", list, this.owner.bannerListener, this.owner.width, this.owner.secondContainer, 2);
            this.owner.bannerView.setRefresh(this.owner.width);
        }
    }
}
