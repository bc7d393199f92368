/*
 * Relays banner express-ad interactions to the owner's banner listener and statistics. Show is
 * reported at most once while owner.loading stays true, and a successful render replaces whatever
 * owner.secondContainer held with the rendered view.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

    final ToutiaoAd owner;

    ExpressInteractionListener(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void onAdClicked(View view, int type) {

        // The click type int is passed on as a string.
        owner.bannerListener.onAdClick(type + "");
        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.adModel, "0", null);
    }

    @Override
    public void onAdShow(View view, int type) {
        // owner.loading is a once-only guard: show callbacks after the first are ignored until
        // something resets the flag.
        if (!owner.loading) {
            owner.loading = true;
            owner.reportStatistics(ClientParam.StatisticsType.im, owner.adModel, "0", null);
            owner.bannerListener.onAdDisplay(type + "");
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        owner.secondContainer.removeAllViews();
        owner.secondContainer.addView(view);
    }
}
