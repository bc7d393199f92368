package com.my.adpoymer.view;

/**
 * Posted to the UI thread so that onAdFailed runs there after an image load error.
 */
class LoadFailRunnable implements Runnable {

    final BitmapLoadCallback owner;

    LoadFailRunnable(BitmapLoadCallback bitmapLoadCallback) {
        this.owner = bitmapLoadCallback;
    }

    @Override
    public void run() {
        this.owner.holder.listener.onAdFailed("load bitmap failure ");
    }
}
