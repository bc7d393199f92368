/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served: called members only; splash loads answer "no ad", the content page is empty. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsLoadManager {
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        // The scene is ignored; onError, posted to the main thread, is the only callback.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(40003, "没有广告"));
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
