/*
 * Carries only the slot id, because the message it reports is fixed.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when the server's answer to an interstitial request could not be read: tells the listener.
 */
class InsertParseFailTask implements Runnable {

    final InsertManager manager;
    final String adId;

    InsertParseFailTask(InsertManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener when it runs and sends the fixed text shared by all the
        // parse-fail and load-fail tasks.
        manager.insertListenerList.get(adId).onAdFailed("加载失败");
    }
}
