/*
 * Handles banner express-ad load results for a ToutiaoAd owner. A failure or empty result reports
 * a failed statistic and moves on to the owner's next configured ad space through
 * loadAdByPlatform. Only when none is left does it set AdManager.isNotRequestBanner and tell the
 * banner listener. A non-empty result keeps the first ad, binds listeners to it and starts
 * rendering.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

class BannerLoadListener implements TTAdNative.NativeExpressAdListener{

    final ToutiaoAd owner;

    BannerLoadListener(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void onError(int code, String msg) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, msg, null);
        ConfigResponse.AdSpaceConfig config = owner.getNextModel();
        if(config != null){
            // The retry passes the owner's own context, managers and a final 0, so the next ad
            // space loads with the same setup.
            owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        }else{
            AdManager.isNotRequestBanner = true;
            owner.bannerListener.onAdFailed(msg + "");
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Null and empty lists take the same path as an error, with a fixed reason string in place
        // of an SDK message.
        if (list == null || list.size() == 0) {
            owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, "无填充", null);
            ConfigResponse.AdSpaceConfig config = owner.getNextModel();
            if(config != null){
                owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
            }else{
                AdManager.isNotRequestBanner = true;
                owner.bannerListener.onAdFailed("无填充");
            }
            return;
        }
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.adModel, "0", null);
        // Only the first ad in the list is kept; any others are ignored.
        owner.expressAd = list.get(0);
        owner.expressAd.setSlideIntervalTime(30 * 1000);
        // Listeners are bound before render() is called, so the render outcome callbacks reach
        // them.
        owner.bindAdListeners(owner.expressAd);
        owner.expressAd.render();
    }

}
