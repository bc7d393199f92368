package com.my.adpoymer.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import com.my.adpoymer.model.NativeAdHolder;
import com.my.adpoymer.util.PrefsUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image-load callback for the splash picture. screenSize[0] is the width the picture is fitted to,
 * less a 40dp margin.
 */
class BitmapLoadCallback implements ImageLoader.Callback {
    final RecommendSplashView holder;
    final int[] screenSize;

    BitmapLoadCallback(RecommendSplashView splashView, int[] iArr) {
        this.holder = splashView;
        this.screenSize = iArr;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        // The persisted "is_not_request_spread" flag lets only the first of onLoaded/onError act.
        // While it stays true, both callbacks return without effect.
        if (!PrefsUtil.getBoolean(this.holder.context, "is_not_request_spread")) {
            PrefsUtil.putBoolean(this.holder.context, "is_not_request_spread", true);
            // The context must be an Activity. Any other context throws ClassCastException here.
            Activity activity = (Activity) this.holder.context;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.holder.picView.getLayoutParams();
            if (this.holder.adInfo.getHeight() != 0) {
                // Height keeps the ad's aspect ratio. E.g. 1080px wide with 40dp = 120px and a
                // 1280x720 ad: 960 / 1.777… = 540px.
                layoutParams.height = (int) (((double) (this.screenSize[0] - TrackingUtil.dpToPx(this.holder.context, 40.0f))) / (((double) this.holder.adInfo.getWidth()) / ((double) this.holder.adInfo.getHeight())));
            } else {
                // Without a configured height, the picture is half the available width, e.g. 960px
                // → 480px.
                layoutParams.height = (int) (((double) (this.screenSize[0] - TrackingUtil.dpToPx(this.holder.context, 40.0f))) * 0.5d);
            }
            this.holder.picView.setLayoutParams(layoutParams);
            this.holder.picView.setBackgroundDrawable(drawable);
            // Showing the view is posted to the UI thread. The countdown starts right after
            // posting, not after the view appears.
            activity.runOnUiThread(new ShowViewRunnable(this));
            this.holder.startCountdown();
            // For "zxr" the SDK data is bound with five clickable views. NativeEventListener then
            // handles its exposure and clicks.
            if (this.holder.adType.equals("zxr")) {
                List clickableViews = new ArrayList();
                clickableViews.add(this.holder.picView);
                clickableViews.add(this.holder.descText);
                clickableViews.add(this.holder.titleText);
                clickableViews.add(this.holder.openBtn);
                clickableViews.add(this.holder.openLayout);
                ((NativeUnifiedADData) this.holder.adData).bindAdToView(this.holder.context, this.holder.adContainer, null, clickableViews);
                ((NativeUnifiedADData) this.holder.adData).setNativeAdEventListener(new NativeEventListener(this));
            } else if (this.holder.adType.equals("fmobizxr")) {
                // For "fmobizxr" the display report is sent here directly rather than from a
                // NativeEventListener.
                AdDisplayer.report(this.holder.context, this.holder.adInfo, 2, 0, this.holder.downX, this.holder.downY, this.holder.upX, this.holder.upY, this.holder.downRawX, this.holder.downRawY, this.holder.upRawX, this.holder.upRawY, 0, null);
                ((NativeAdHolder) this.holder.adData).onViewClicked(this.holder.context, this.holder.container);
            }
            // "zxr" signals display through onADExposed, and "ttzxr" is excluded too. Neither type
            // gets onAdDisplay or the root click handler here.
            if (!(this.holder.adType.equals("zxr") || this.holder.adType.equals("ttzxr"))) {
                this.holder.listener.onAdDisplay("");
                this.holder.rootView.setOnClickListener(new AdClickListener(this));
            }
        }
    }

    @Override
    public void onError(Exception exc) {
        // This checks the same flag as onLoaded, so a failure after a success, or a second
        // failure, is ignored.
        if (!PrefsUtil.getBoolean(this.holder.context, "is_not_request_spread")) {
            PrefsUtil.putBoolean(this.holder.context, "is_not_request_spread", true);
            ((Activity) this.holder.context).runOnUiThread(new LoadFailRunnable(this));
        }
    }
}
