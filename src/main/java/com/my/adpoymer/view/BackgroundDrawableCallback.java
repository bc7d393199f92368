package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.my.adpoymer.util.ImageLoader;

/**
 * Sets a loaded drawable as the background of adViewHolder.backgroundView. Null drawables and load
 * errors are ignored.
 */
class BackgroundDrawableCallback implements ImageLoader.Callback {
    final FeedAdView holder;

    BackgroundDrawableCallback(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    @RequiresApi(api = 17)
    public void onLoaded(Drawable drawable) {
        if (drawable != null) {
            // setBackground exists only from API 16. Older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.holder.adViewHolder.backgroundView.setBackground(drawable);
            } else {
                this.holder.adViewHolder.backgroundView.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public void onError(Exception exc) {
    }
}
