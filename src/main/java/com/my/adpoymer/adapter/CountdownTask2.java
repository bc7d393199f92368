/*
 * Runs on the UI thread for each countdown tick. It shows the ad's current count in its text view,
 * decrements the count, and shuts the scheduler down once the count drops below zero.
 */
package com.my.adpoymer.adapter;

import android.widget.TextView;

class CountdownTask2 implements Runnable {
    final CountdownTimerTask task;

    CountdownTask2(CountdownTimerTask countdownTimerTask) {
        this.task = countdownTimerTask;
    }

    @Override
    public void run() {
        KuaishouAd kuaishouAd = this.task.ad;
        TextView textView = kuaishouAd.countdownView;
        textView.setText(kuaishouAd.countdown + "");
        this.task.ad.countdown--;
        // Starting from 5, the view shows 5, 4, 3, 2, 1 and 0. After 0 is shown the count becomes
        // -1 and stopCountdown ends the ticks.
        if (this.task.ad.countdown <= -1) {
            this.task.ad.stopCountdown();
        }
    }
}
