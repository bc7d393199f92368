/*
 * On the UI thread, shows the adapter's countdownSeconds, decrements it, and stops the timer once
 * it falls below zero; starting from 5, the text shows 5, 4, 3, 2, 1, 0.
 */
package com.my.adpoymer.adapter;

class CountdownTask implements Runnable {
    final UiTickPoster poster;

    CountdownTask(UiTickPoster uiTickPoster) {
        this.poster = uiTickPoster;
    }

    @Override
    public void run() {
        this.poster.adapter.countdownText.setText("" + this.poster.adapter.countdownSeconds);
        this.poster.adapter.countdownSeconds--;
        if (this.poster.adapter.countdownSeconds <= -1) {
            this.poster.adapter.stopTimer();
        }
    }
}
