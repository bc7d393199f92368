/*
 * Handles express-ad load results for the insert placement of a ToutiaoAd owner. Errors and empty
 * results report a failed statistic and fall through to the owner's next configured ad space. With
 * none left it sets AdManager.isNotRequestInsert and notifies nativeListener. A non-empty result
 * keeps the first ad, binds it with bindFeedExpressAd and renders it.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

class InsertLoadListener implements TTAdNative.NativeExpressAdListener{

    final ToutiaoAd owner;

    InsertLoadListener(ToutiaoAd adapter){

        owner = adapter;

    }



    @Override
    public void onError(int code, String msg) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel,msg, null);
        ConfigResponse.AdSpaceConfig config = owner.getNextModel();
        if(config != null){
            owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        }else{
            AdManager.isNotRequestInsert = true;
            // Unlike the banner path, msg is passed as is rather than concatenated with an empty
            // string, so a null msg stays null.
            owner.nativeListener.onAdFailed(msg);
        }
    }


    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Null and empty lists take the same path as an error, with a fixed reason string.
        if (list == null || list.size() == 0) {
            owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, "无填充", null);
            ConfigResponse.AdSpaceConfig config = owner.getNextModel();
            if(config != null){
                owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
            }else{
                AdManager.isNotRequestInsert = true;
                owner.nativeListener.onAdFailed("无填充");
            }
            return;
        }
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.adModel, "0", null);
        owner.expressAd = list.get(0);
        // Uses the feed binding rather than the banner listeners, and sets no slide interval.
        owner.bindFeedExpressAd(owner.expressAd);
        owner.expressAd.render();
    }

}
