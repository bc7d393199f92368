package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.NativeAdHolder;

/**
 * Root-view click handler that BitmapLoadCallback installs for ad types other than "zxr" and
 * "ttzxr".
 */
class AdClickListener implements View.OnClickListener {
    final BitmapLoadCallback owner;

    AdClickListener(BitmapLoadCallback bitmapLoadCallback) {
        this.owner = bitmapLoadCallback;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.holder.adType.equals("fmobizxr")) {
            ((NativeAdHolder) this.owner.holder.adData).dispatchFalconClick(this.owner.holder.context, view);
        }
        this.owner.holder.listener.onAdClick();
        // The listener is told of the click before the report is sent. The duration comes from the
        // last stored touch times.
        AdDisplayer.report(this.owner.holder.context, this.owner.holder.adInfo, 3, 0, this.owner.holder.downX, this.owner.holder.downY, this.owner.holder.upX, this.owner.holder.upY, this.owner.holder.downRawX, this.owner.holder.downRawY, this.owner.holder.upRawX, this.owner.holder.upRawY, this.owner.holder.upTime - this.owner.holder.downTime, this.owner.holder.rootView);
    }
}
