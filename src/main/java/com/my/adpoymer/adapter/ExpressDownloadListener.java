/*
 * Pangle download listener that keeps only a final reference to the ToutiaoAd it was created for.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of a Pangle app-download ad bound by ToutiaoAd.
 */
class ExpressDownloadListener implements TTAppDownloadListener {

    final ToutiaoAd owner;

    ExpressDownloadListener(ToutiaoAd owner) {
        this.owner = owner;
    }
}
