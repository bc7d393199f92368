/*
 * Handles native express ad events for one request of a GdtAdapter. The request's own model is
 * held in model, so reports use it rather than the adapter's current model. Loads, exposures and
 * clicks are reported and forwarded to nativeListener. A no-ad result falls back to the next
 * candidate or reports failure.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

class GdtNativeListener implements NativeExpressAD.NativeExpressADListener {
    final GdtAdapter owner;
    final AdSpaceConfig model;

    GdtNativeListener(GdtAdapter owner,AdSpaceConfig model) {
        this.owner=owner;
        this.model=model;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Same error text rule as the splash listeners: code 6000 sends the message, any other
        // code sends the number.
        owner.reportStatistics(ClientParam.StatisticsType.fl, model, adError.getErrorCode()==6000?adError.getErrorMsg():adError.getErrorCode()+"", null);

        AdSpaceConfig adModel= owner.getNextModel();
        if(adModel!=null)owner.loadAdByPlatform(owner.context, owner.fragmentManager, adModel, owner.insertManager, owner.videoManager, owner.bannerManager,0);
        else owner.nativeListener.onAdFailed(adError.getErrorMsg()+"");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list is ignored: nothing is reported and nativeListener is not told, so
        // the caller gets neither success nor failure.
        if(list!=null&&list.size()>0){
            // dataFlag carries the number of views delivered, for example 3 for a list of three.
            model.setDataFlag(list.size());
            owner.reportStatistics(ClientParam.StatisticsType.ar,model,"0",null);
            owner.nativeListener.OnAdViewReceived(list);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        owner.reportStatistics(ClientParam.StatisticsType.im,model,"0",null);
        owner.nativeListener.onAdDisplay();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // While owner.loaded is true, a click only clears that flag and is neither reported nor
        // forwarded; later clicks are handled normally.
        if(!owner.loaded) {
            owner.reportStatistics(ClientParam.StatisticsType.ck, model, "0", nativeExpressADView);
            owner.nativeListener.onAdClick();
        }else owner.loaded=false;
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        owner.nativeListener.onADClosed(nativeExpressADView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }
}
