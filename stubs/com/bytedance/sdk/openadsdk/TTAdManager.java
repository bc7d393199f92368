/* Stand-in for the Pangle (CSJ, "toutiao") ad SDK, which is not served: called members only; every load answers "no ad". */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Empty here, unlike Pangle, which asks for permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
