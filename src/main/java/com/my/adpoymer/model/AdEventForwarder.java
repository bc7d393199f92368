/*
 * Relays the native ad SDK's callbacks for one AnimatedNativeAd. Each event is first passed to
 * AdDisplayer.reportEvent with the ad's context and adInfo, and then to the ad's own listener.
 * Exposure also starts the ad's animation when adInfo asks for one. The ad's context, adInfo and
 * listener are read on every callback, so they must be set before any event arrives.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.util.DebugLog;
import com.my.adpoymer.view.AdDisplayer;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

class AdEventForwarder implements NativeADEventListener {
    final AnimatedNativeAd animatedAd;

    AdEventForwarder(AnimatedNativeAd animatedNativeAd) {
        this.animatedAd = animatedNativeAd;
    }

    /**
     * 广告点击
     */
    @Override
    public void onADClicked() {
        // Reports event code 3 with "0" as its detail before the listener hears of the click.
        AdDisplayer.reportEvent(this.animatedAd.context, this.animatedAd.adInfo, 3, "0", null);
        this.animatedAd.listener.onADClicked();
    }

    /**
     * 广告错误
     *
     * @param error 错误
     */
    @Override
    public void onADError(AdError error) {
        // Error code 6000 is reported with its message as the detail. Any other code is reported
        // as its number in text, so 5004 becomes "5004". The listener always gets only the
        // message.
        AdDisplayer.reportEvent(this.animatedAd.context, this.animatedAd.adInfo, 1, error.getErrorCode() == 6000 ? error.getErrorMsg() : "" + error.getErrorCode(), null);
        this.animatedAd.listener.onADError(error.getErrorMsg());
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposed() {
        AdDisplayer.reportEvent(this.animatedAd.context, this.animatedAd.adInfo, 2, "0", null);
        DebugLog.debug("show2");
        this.animatedAd.listener.onADExposed();
        // Animation type 0 means no animation. Any other value goes to playAnimation, which runs
        // after the listener has been told of the exposure.
        if (this.animatedAd.adInfo.getAnimationType() != 0) {
            this.animatedAd.playAnimation(this.animatedAd.adInfo.getAnimationType());
        }
    }

    /**
     * 广告状态改变
     */
    @Override
    public void onADStatusChanged() {
    }
}
