package com.my.adpoymer.view;

class CountdownTick implements Runnable {
    final CountdownRunnable owner;

    CountdownTick(CountdownRunnable countdownRunnable) {
        this.owner = countdownRunnable;
    }

    @Override
    public void run() {
        // Shows the value, then decrements. Starting from 5 the text reads 5 down to 0, and the 0
        // tick calls close().
        this.owner.owner.closeText.setText(this.owner.owner.countdown + " | 跳过");
        this.owner.owner.countdown--;
        if (this.owner.owner.countdown <= -1) {
            this.owner.owner.close();
        }
    }
}
