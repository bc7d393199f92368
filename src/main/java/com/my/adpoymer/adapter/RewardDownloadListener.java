/*
 * Pangle download listener that keeps only a final reference to the RewardVideoLoadListener that
 * created it.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download progress of a Pangle app-download ad bound by RewardVideoLoadListener.
 */
class RewardDownloadListener implements TTAppDownloadListener {

    final RewardVideoLoadListener owner;

    RewardDownloadListener(RewardVideoLoadListener owner) {
        this.owner = owner;
    }
}
