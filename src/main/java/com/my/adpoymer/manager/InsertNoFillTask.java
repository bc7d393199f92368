/*
 * Carries only the slot id, because the message it reports is fixed.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when no platform of the answer can serve the interstitial: tells the listener.
 */
class InsertNoFillTask implements Runnable {

    final InsertManager manager;
    final String adId;

    InsertNoFillTask(InsertManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener when it runs and passes the same fixed text the other
        // no-fill tasks use.
        manager.insertListenerList.get(adId).onAdFailed("无广告填充");
    }
}
