package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.NativeAdHolder;

/**
 * Reports the tap with its press duration (upTime - downTime) and then dismisses the holder's
 * dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final FeedAdView holder;
    final Object data;

    DismissClickListener(FeedAdView FeedAdView, Object obj) {
        this.holder = FeedAdView;
        this.data = obj;
    }

    @Override
    public void onClick(View view) {
        // data is cast to NativeAdHolder only for the "fmobizxr" type. For other types data is
        // never read.
        if (this.holder.adType.equals("fmobizxr")) {
            ((NativeAdHolder) this.data).dispatchFalconClick(this.holder.context, this.holder.clickView);
        }
        AdDisplayer.report(this.holder.context, this.holder.adInfo, 3, 2, this.holder.downX, this.holder.downY, this.holder.upX, this.holder.upY, this.holder.downRawX, this.holder.downRawY, this.holder.upRawX, this.holder.upRawY, this.holder.upTime - this.holder.downTime, null);
        this.holder.dialog.dismiss();
    }
}
