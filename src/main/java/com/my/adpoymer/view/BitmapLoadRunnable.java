package com.my.adpoymer.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.my.adpoymer.util.BitmapUtil;

/**
 * Loads imageUrl and sends the bitmap to blurHandler as what=0, the only message BlurHandler acts
 * on.
 */
class BitmapLoadRunnable implements Runnable {
    final FeedAdView holder;

    BitmapLoadRunnable(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    public void run() {
        Bitmap load = BitmapUtil.load(this.holder.imageUrl);
        Message obtain = Message.obtain();
        obtain.what = 0;
        obtain.obj = load;
        this.holder.blurHandler.sendMessage(obtain);
    }
}
