package com.my.adpoymer.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.RequiresApi;

import com.my.adpoymer.util.BitmapUtil;

/**
 * Handles what=0 messages carrying a Bitmap and sets its blurred copy (radius 20) as the
 * background. Other what values are ignored.
 */
class BlurHandler extends Handler {
    final FeedAdView owner;

    BlurHandler(FeedAdView FeedAdView) {
        this.owner = FeedAdView;
    }

    @Override
    @RequiresApi(api = 17)
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // Any exception from blurring or setting the background is printed and swallowed,
            // leaving the background as it was.
            try {
                Bitmap blur = BitmapUtil.blur(this.owner.context, (Bitmap) message.obj, 20.0f);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(blur);
                this.owner.adViewHolder.backgroundView.setBackground(bitmapDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
