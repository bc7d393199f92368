package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.NativeAdHolder;

/**
 * Handles a tap on the close control. It reports the tap, marks the feed view not clickable, then
 * asks it to reload.
 */
class CloseClickListener implements View.OnClickListener {
    final FeedAdView holder;
    final Object data;

    CloseClickListener(FeedAdView FeedAdView, Object obj) {
        this.holder = FeedAdView;
        this.data = obj;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.adType.equals("fmobizxr")) {
            ((NativeAdHolder) this.data).dispatchFalconClick(this.holder.context, this.holder.clickView);
        }
        AdDisplayer.report(this.holder.context, this.holder.adInfo, 3, 2, this.holder.downX, this.holder.downY, this.holder.upX, this.holder.upY, this.holder.downRawX, this.holder.downRawY, this.holder.upRawX, this.holder.upRawY, this.holder.upTime - this.holder.downTime, null);
        // clickable is cleared before reload() runs, and the report above has already been sent.
        this.holder.clickable = false;
        this.holder.reload();
    }
}
