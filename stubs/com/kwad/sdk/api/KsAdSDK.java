/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served: called members only; splash loads answer "no ad", the content page is empty. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * The arguments are ignored and no SDK starts, yet success is always reported.
     */
    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
