package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng's Xiaomi push channel {@code org.android.agoo.xiaomi.MiPushRegistar}. That vendor's
 * push service is not on this device, so registering does nothing; push comes through PushAgent.
 */
public class MiPushRegistar {
    /**
     * Does nothing, unlike the library, which registers the app with Xiaomi push.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
