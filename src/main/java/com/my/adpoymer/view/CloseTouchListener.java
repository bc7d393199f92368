package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the down and up touch on the splash close text for its report. Returns false so the
 * click listeners still run.
 */
class CloseTouchListener implements View.OnTouchListener {
    final RecommendSplashView holder;

    CloseTouchListener(RecommendSplashView splashView) {
        this.holder = splashView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.downX = event.getX();
            holder.downY = event.getY();
            holder.downRawX = event.getRawX();
            holder.downRawY = event.getRawY();
            holder.downTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.upX = event.getX();
            holder.upY = event.getY();
            holder.upRawX = event.getRawX();
            holder.upRawY = event.getRawY();
            holder.upTime = System.currentTimeMillis();
        }
        return false;
    }
}
