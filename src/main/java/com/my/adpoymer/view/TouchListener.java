package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records down and up positions and times for FeedAdView's reports. It returns false so that
 * clicks still reach the view.
 */
class TouchListener implements View.OnTouchListener {
    final FeedAdView holder;

    TouchListener(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Only ACTION_DOWN (0) and ACTION_UP (1) are stored. Moves and cancels leave the
            // previous values in place.
            case 0:
                this.holder.downX = motionEvent.getX();
                this.holder.downRawX = motionEvent.getRawX();
                this.holder.downY = motionEvent.getY();
                this.holder.downRawY = motionEvent.getRawY();
                this.holder.downTime = System.currentTimeMillis();
                return false;
            case 1:
                this.holder.upX = motionEvent.getX();
                this.holder.upRawX = motionEvent.getRawX();
                this.holder.upY = motionEvent.getY();
                this.holder.upRawY = motionEvent.getRawY();
                this.holder.upTime = System.currentTimeMillis();
                return false;
            default:
                return false;
        }
    }
}
