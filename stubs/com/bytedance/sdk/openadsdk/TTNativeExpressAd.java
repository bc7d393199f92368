/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void render();
    void destroy();
    void setSlideIntervalTime(int millis);
    int getInteractionType();
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void setDownloadListener(TTAppDownloadListener listener);
    void showInteractionExpressAd(Activity activity);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
