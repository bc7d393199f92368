/*
 * Receives splash ad events for a GdtAdapter and forwards them to its spreadListener, reporting
 * each step through reportStatistics. When the current ad's craType is 1, a falling-animation
 * layout is inflated into the container as the ad appears and released again when the ad is
 * dismissed. A no-ad result either moves to the next candidate via getNextModel and
 * loadAdByPlatform or, if no candidate is left, marks the splash as done in preferences and
 * reports failure.
 */
package com.my.adpoymer.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.my.adpoymer.R;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;
import com.my.adpoymer.util.PrefsUtil;
import com.my.adpoymer.view.FallingLayout;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

class GdtFallingSplashListener implements SplashADListener {
    final GdtAdapter owner;

    GdtFallingSplashListener(GdtAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onADPresent() {
        // The preference flag is set both when an ad appears and when the chain runs out, but not
        // when falling back to another candidate.
        PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
        owner.spreadListener.onAdReceived("");
        owner.reportStatistics(ClientParam.StatisticsType.ar, owner.currentAdInfo, "0", null);
        if (owner.currentAdInfo.getCraType() == 1) {
            // Inflating with a root attaches the layout to the container and returns that root, so
            // the lookup below searches the container.
            View fallingView = LayoutInflater.from(owner.context).inflate(R.layout.activity_falling, owner.container);
            owner.falling = (FallingLayout) fallingView.findViewById(R.id.falling_layout);
            owner.falling.addFallingBody(1);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADClicked() {
        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.currentAdInfo, "0", owner.container);
        owner.spreadListener.onAdClick();
    }

    @Override
    public void onADExposure() {
        owner.reportStatistics(ClientParam.StatisticsType.im, owner.currentAdInfo, "0", null);
        owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADDismissed() {
        owner.spreadListener.onAdClose("");
        // falling is only assigned for craType 1, hence the null check before releasing it.
        if (owner.falling != null) {
            owner.falling.release();
            owner.falling.clean();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Error code 6000 is reported by its message text; every other code is reported as its
        // number in string form.
        owner.reportStatistics(ClientParam.StatisticsType.fl, owner.currentAdInfo, adError.getErrorCode()==6000?adError.getErrorMsg():adError.getErrorCode()+"", null);

        AdSpaceConfig adModel= owner.getNextModel();
        if(adModel!=null)owner.loadAdByPlatform(owner.context, owner.fragmentManager, adModel, owner.insertManager, owner.videoManager, owner.bannerManager,0);
        else {
            PrefsUtil.putBoolean(owner.context, "is_not_request_spread", true);
            owner.spreadListener.onAdFailed(adError.getErrorMsg()+"");

        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }
}
