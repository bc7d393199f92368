/*
 * Carries only the slot id, because the message it reports is fixed.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when the server's answer to a content video request could not be read: tells the listener.
 */
class VideoParseFailTask implements Runnable {

    final ContentVideoManager manager;
    final String adId;

    VideoParseFailTask(ContentVideoManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener in the content video map when it runs and sends the fixed
        // text shared by the parse-fail tasks.
        manager.contentVideoListenerList.get(adId).onAdFailed("加载失败");
    }
}
