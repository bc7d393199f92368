/*
 * Pangle download listener that keeps only a final reference to the ToutiaoAd that created it.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of a Pangle app-download ad bound by ToutiaoAd.
 */
class NativeExpressDownloadListener implements TTAppDownloadListener {

    final ToutiaoAd owner;

    NativeExpressDownloadListener(ToutiaoAd owner) {
        this.owner = owner;
    }
}
