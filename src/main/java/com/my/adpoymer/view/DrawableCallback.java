package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

/**
 * Puts a loaded drawable into the given ImageView. A null drawable or a load error leaves the view
 * unchanged.
 */
class DrawableCallback implements ImageLoader.Callback {
    final FeedAdView holder;
    final ImageView imageView;

    DrawableCallback(FeedAdView FeedAdView, ImageView imageView) {
        this.holder = FeedAdView;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onError(Exception exc) {
    }
}
