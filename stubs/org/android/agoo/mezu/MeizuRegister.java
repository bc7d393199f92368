package org.android.agoo.mezu;

import android.content.Context;

/**
 * Stand-in for Umeng's Meizu push channel {@code org.android.agoo.mezu.MeizuRegister}. That vendor's
 * push service is not on this device, so registering does nothing; push comes through PushAgent.
 */
public class MeizuRegister {
    /**
     * Does nothing, unlike the library, which registers the app with Meizu push.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
