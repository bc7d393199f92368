/*
 * Carries the slot id and the parsed answer from ContentVideoManager to the main thread.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.AdResponse;

/**
 * Posted to the UI thread when the server answered a content video request with an error code: tells the listener.
 */
class VideoErrorTask implements Runnable {

    final ContentVideoManager manager;
    final String adId;
    final AdResponse adResponse;

    VideoErrorTask(ContentVideoManager manager, String adId, AdResponse adResponse) {
        this.manager = manager;
        this.adId = adId;
        this.adResponse = adResponse;
    }

    @Override
    public void run() {
        // Reads the content video map, not the reward video map, when it runs; the message is null
        // when the answer had none.
        manager.contentVideoListenerList.get(adId).onAdFailed(adResponse.getMessage());
    }
}
