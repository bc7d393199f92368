package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Video callbacks for FeedAdView. Only onVideoError acts, forwarding the SDK error message as an
 * ad failure. All other callbacks do nothing.
 */
class MediaListener implements NativeADMediaListener {
    final FeedAdView holder;

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoStop() {
    }

    MediaListener(FeedAdView FeedAdView) {
        this.holder = FeedAdView;
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoError(AdError adError) {
        this.holder.listener.onAdFailed(adError.getErrorMsg());
    }
}
