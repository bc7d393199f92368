package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Forwards events from the bound NativeUnifiedADData to AdDisplayer.report and the splash view's
 * SpreadListener. All state is read through owner.holder.
 */
class NativeEventListener implements NativeADEventListener {
    final BitmapLoadCallback owner;

    NativeEventListener(BitmapLoadCallback bitmapLoadCallback) {
        this.owner = bitmapLoadCallback;
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADExposed() {
        int status = 0;
        // The exposure report is sent before the listener hears onAdDisplay, so it goes out even
        // if the listener throws.
        AdDisplayer.report(this.owner.holder.context, this.owner.holder.adInfo, 2, status, this.owner.holder.downX, this.owner.holder.downY, this.owner.holder.upX, this.owner.holder.upY, this.owner.holder.downRawX, this.owner.holder.downRawY, this.owner.holder.upRawX, this.owner.holder.upRawY, 0, null);
        this.owner.holder.listener.onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        int status = 0;
        // This is the only one of the three reports that passes the container as its last
        // argument. The others pass null.
        AdDisplayer.report(this.owner.holder.context, this.owner.holder.adInfo, 3, status, this.owner.holder.downX, this.owner.holder.downY, this.owner.holder.upX, this.owner.holder.upY, this.owner.holder.downRawX, this.owner.holder.downRawY, this.owner.holder.upRawX, this.owner.holder.upRawY, 0, this.owner.holder.container);
        this.owner.holder.listener.onAdClick();
    }

    @Override
    public void onADError(AdError adError) {
        AdDisplayer.report(this.owner.holder.context, this.owner.holder.adInfo, 1, 0, this.owner.holder.downX, this.owner.holder.downY, this.owner.holder.upX, this.owner.holder.upY, this.owner.holder.downRawX, this.owner.holder.downRawY, this.owner.holder.upRawX, this.owner.holder.upRawY, 0, null);
        // adError must not be null. Its message is passed on unchanged as the failure reason.
        this.owner.holder.listener.onAdFailed(adError.getErrorMsg());
    }
}
