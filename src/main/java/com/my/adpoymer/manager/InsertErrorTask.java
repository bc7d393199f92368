/*
 * Carries the slot id and the parsed answer from InsertManager to the main thread.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.AdResponse;

/**
 * Posted to the UI thread when the server answered an interstitial request with an error code: tells the listener.
 */
class InsertErrorTask implements Runnable {

    final InsertManager manager;
    final String adId;
    final AdResponse adResponse;

    InsertErrorTask(InsertManager manager, String adId, AdResponse adResponse) {
        this.manager = manager;
        this.adId = adId;
        this.adResponse = adResponse;
    }

    @Override
    public void run() {
        // Looks up the listener when it runs, so the one last stored for the slot gets the
        // server's message, which is null when the answer had none.
        manager.insertListenerList.get(adId).onAdFailed(adResponse.getMessage());
    }
}
