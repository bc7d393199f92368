/*
 * Handles splash load results for a ToutiaoAd owner. Errors and timeouts report a failed statistic
 * and try the owner's next ad space, passing null in place of the video manager. When none is left
 * they store is_not_request_spread as true and fail the spread listener. A loaded splash view
 * replaces whatever owner.container held and gets a SplashInteractionListener.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.PrefsUtil;

class SplashLoadListener implements TTAdNative.SplashAdListener{

    final ToutiaoAd owner;


    SplashLoadListener(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void onError(int code, String msg) {

        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, msg, null);
        ConfigResponse.AdSpaceConfig config = owner.getNextModel();
        if(config != null){
            // null goes in place of owner.videoManager for the next attempt, unlike the other load
            // listeners.
            owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, null, owner.bannerManager, 0);
        }else{
            PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
            owner.spreadListener.onAdFailed(msg + "");
        }
    }

    @Override
    public void onTimeout() {

        // A timeout follows the error path, with a fixed reason string for the statistic and
        // "timeout" for the listener.
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, "超时", null);
        ConfigResponse.AdSpaceConfig config = owner.getNextModel();
        if(config != null){
            owner.loadAdByPlatform(owner.context,owner.fragmentManager,config, owner.insertManager, null, owner.bannerManager, 0);
        }else{
            PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
            owner.spreadListener.onAdFailed("timeout");
        }

    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // Arrival is reported before the null check, so a null ad still counts as arrived, but
        // nothing is shown and no failure is sent.
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.adModel, "0", null);
        if (ad == null) {
            return;
        }
        View view = ad.getSplashView();
        // The container is emptied first so it holds only this splash view.
        owner.container.removeAllViews();
        owner.container.addView(view);
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }
}
