/*
 * Holds the listener itself rather than a slot id, so it can report without the listener map
 * having an entry for the slot.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.InsertListener;

/**
 * Posted to the UI thread when an interstitial was requested with a context that is not an Activity: tells the listener.
 */
class InsertContextFailTask implements Runnable {

    final InsertManager manager;
    final InsertListener listener;

    InsertContextFailTask(InsertManager manager, InsertListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A fixed text shaped like a ClassCastException message; no cast is actually attempted.
        listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
