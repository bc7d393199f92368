package com.my.adpoymer.view;

import android.app.Activity;

/**
 * Runs on the timer thread once per second and hops to the UI thread, because CountdownTick
 * changes views.
 */
class CountdownRunnable implements Runnable {
    final RecommendSplashView owner;

    CountdownRunnable(RecommendSplashView splashView) {
        this.owner = splashView;
    }

    @Override
    public void run() {
        ((Activity) this.owner.context).runOnUiThread(new CountdownTick(this));
    }
}
