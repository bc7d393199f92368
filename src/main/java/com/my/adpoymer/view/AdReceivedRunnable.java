package com.my.adpoymer.view;

/**
 * Calls onAdReceived with an empty string on the owner's listener.
 */
class AdReceivedRunnable implements Runnable {
    final AdRequestHolder owner;

    AdReceivedRunnable(AdRequestHolder adRequestHolder) {
        this.owner = adRequestHolder;
    }

    @Override
    public void run() {
        this.owner.listener.onAdReceived("");
    }
}
