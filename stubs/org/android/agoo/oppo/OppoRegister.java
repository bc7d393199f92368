package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for Umeng's OPPO push channel {@code org.android.agoo.oppo.OppoRegister}. That vendor's
 * push service is not on this device, so registering does nothing; push comes through PushAgent.
 */
public class OppoRegister {
    /**
     * Does nothing, unlike the library, which registers the app with OPPO push.
     */
    public static void register(Context context, String appKey, String appSecret) {
    }
}
