/*
 * Relays express-ad interaction and render events to the owner's nativeListener, reporting click,
 * show and render-failure statistics along the way. A successful render wraps the single rendered
 * view in a new list for OnAdViewReceived.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;

import java.util.ArrayList;
import java.util.List;

class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

    final ToutiaoAd owner;

    NativeExpressInteractionListener(ToutiaoAd adapter){

        owner = adapter;

    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.adModel, "0", null);
        owner.nativeListener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        // There is no once-only guard here: every show callback reports a statistic and notifies
        // the listener.
        owner.reportStatistics(ClientParam.StatisticsType.im, owner.adModel, "0", null);
        owner.nativeListener.onAdDisplay();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // A render failure ends the attempt right away, with no fallback to the next ad space as
        // the load errors have.
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.adModel, msg, null);
        owner.nativeListener.onAdFailed(msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

        List<View> views = new ArrayList<>();
        views.add(view);
        owner.nativeListener.OnAdViewReceived(views);
    }
}
