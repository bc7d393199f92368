package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.NativeAdHolder;

/**
 * Takes the same steps as CloseClickListener: report the tap with its duration, clear clickable,
 * then reload.
 */
class ReloadClickListener implements View.OnClickListener {
    final FeedAdView holder;
    final Object data;

    ReloadClickListener(FeedAdView FeedAdView, Object obj) {
        this.holder = FeedAdView;
        this.data = obj;
    }

    @Override
    public void onClick(View view) {
        // data is cast to NativeAdHolder only for the "fmobizxr" type.
        if (this.holder.adType.equals("fmobizxr")) {
            ((NativeAdHolder) this.data).dispatchFalconClick(this.holder.context, this.holder.clickView);
        }
        AdDisplayer.report(this.holder.context, this.holder.adInfo, 3, 2, this.holder.downX, this.holder.downY, this.holder.upX, this.holder.upY, this.holder.downRawX, this.holder.downRawY, this.holder.upRawX, this.holder.upRawY, this.holder.upTime - this.holder.downTime, null);
        this.holder.clickable = false;
        this.holder.reload();
    }
}
