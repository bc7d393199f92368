/*
 * Reports two different failures with one fixed text, so the listener cannot tell them apart.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when the server's answer to a reward video request could not be read
 * or names no known platform: tells the listener.
 */
class VideoLoadFailRunnable implements Runnable {

    final VideoManager manager;
    final String adId;

    VideoLoadFailRunnable(VideoManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener in the reward video map when it runs.
        manager.videoListenerList.get(adId).onAdFailed("加载失败");
    }
}
