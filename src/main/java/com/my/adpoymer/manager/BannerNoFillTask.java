/*
 * Carries only the slot id, because the message it reports is fixed.
 */
package com.my.adpoymer.manager;

/**
 * Posted to the UI thread when no platform of the answer can serve the banner: tells the listener.
 */
class BannerNoFillTask implements Runnable {

    final BannerManager manager;
    final String adId;

    BannerNoFillTask(BannerManager manager, String adId) {
        this.manager = manager;
        this.adId = adId;
    }

    @Override
    public void run() {
        // Looks up the slot's listener when it runs and passes the same fixed text the other
        // no-fill tasks use.
        manager.bannerListenerList.get(adId).onAdFailed("无广告填充");
    }
}
