/*
 * Carries only the slot id, because the message it reports is fixed.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when no platform of the answer can serve the native ad: tells the listener.
 */
class NativeNoFillTask implements Runnable {

    final NativeManager manager;
    final String adId;

    NativeNoFillTask(NativeManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener when it runs and passes the same fixed text the other
        // no-fill tasks use.
        manager.nativeListenerList.get(adId).onAdFailed("无广告填充");
    }
}
