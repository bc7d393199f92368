package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.TrackingUtil;

/**
 * Handles the open control of FeedAdView.
 */
class OpenClickListener implements View.OnClickListener {
    final FeedAdView holder;

    OpenClickListener(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    public void onClick(View view) {
        // isFastClick() debounces only the listener call and the SDK click. The reload and the
        // report below run on every tap.
        if (this.holder.adType.equals("fmobizxr") && !TrackingUtil.isFastClick()) {
            this.holder.listener.onAdClick();
            ((NativeAdHolder) this.holder.adData).dispatchFalconClick(this.holder.context, view);
        }
        this.holder.clickable = false;
        this.holder.reload();
        AdDisplayer.report(this.holder.context, this.holder.adInfo, 3, 0, this.holder.downX, this.holder.downY, this.holder.upX, this.holder.upY, this.holder.downRawX, this.holder.downRawY, this.holder.upRawX, this.holder.upRawY, this.holder.upTime - this.holder.downTime, this.holder.clickView);
    }
}
