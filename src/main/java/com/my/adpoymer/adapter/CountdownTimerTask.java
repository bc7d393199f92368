/*
 * Scheduler task that moves each countdown tick onto the UI thread, because the text view may only
 * be updated there. The ad's context must be an Activity for the cast to succeed.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

class CountdownTimerTask implements Runnable {
    final KuaishouAd ad;

    CountdownTimerTask(KuaishouAd kuaishouAd) {
        this.ad = kuaishouAd;
    }

    @Override
    public void run() {
        ((Activity) this.ad.context).runOnUiThread(new CountdownTask2(this));
    }
}
