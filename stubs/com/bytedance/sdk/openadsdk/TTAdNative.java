/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "广告请求无填充";

    private static void noAd(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * The slot is ignored and no request is made: onError, posted to the main thread after the
     * call returns, is the only callback any load here ever makes.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        noAd(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
