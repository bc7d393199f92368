/*
 * Receives the interstitial express ad load result for a ToutiaoAd. On success it takes the first
 * ad, registers the loader as the insert manager's adapter, flags the insert as done, notifies and
 * reports, then binds listeners and starts rendering. The ad is displayed later, in
 * ToutiaoExpressInteractionListener.onRenderSuccess. On error it falls back to the next candidate
 * or, if none is left, sets the same flag and reports failure.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;

import java.util.List;

class ToutiaoInteractionListener implements TTAdNative.NativeExpressAdListener {
    final ToutiaoAd loader;

    ToutiaoInteractionListener(ToutiaoAd loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        // Failures here report the message text, not the error code.
        loader.reportStatistics(ClientParam.StatisticsType.fl,loader.adModel,s,null);

        AdSpaceConfig adModel= loader.getNextModel();
        if(adModel!=null)loader.loadAdByPlatform(loader.context, loader.fragmentManager,adModel, loader.insertManager, loader.videoManager, loader.bannerManager,0);
        else{
            AdManager.isNotRequestInsert=true;
            loader.insertListener.onAdFailed(s);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty result returns with nothing reported and no listener called.
        if(list==null)return;
        if(list.size()==0)return;

        TTNativeExpressAd ttNativeExpressAd = list.get(0);
        loader.insertManager.adapter=loader;
        AdManager.isNotRequestInsert=true;
        loader.insertListener.onAdReceived("");
        loader.reportStatistics(ClientParam.StatisticsType.ar,loader.adModel,"0",null);
        loader.expressAd = ttNativeExpressAd;
        // Listeners are bound before render so that the render result reaches
        // ToutiaoExpressInteractionListener.
        loader.bindExpressAd(loader.expressAd);
        loader.expressAd.render();
    }

}
