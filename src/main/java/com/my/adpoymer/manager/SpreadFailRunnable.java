/*
 * Holds the listener itself rather than a slot id, so it can report without the splash listener
 * map having an entry for the slot.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.SpreadListener;

/**
 * Posted to the UI thread when a splash was requested with a context that is not an Activity: tells the listener.
 */
class SpreadFailRunnable implements Runnable {

    final SpreadAd manager;
    final SpreadListener listener;

    SpreadFailRunnable(SpreadAd manager, SpreadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A fixed text shaped like a ClassCastException message; no cast is actually attempted.
        listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
