package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for Umeng's vivo push channel {@code org.android.agoo.vivo.VivoRegister}. That vendor's
 * push service is not on this device, so registering does nothing; push comes through PushAgent.
 */
public class VivoRegister {
    /**
     * Does nothing, unlike the library, which registers the app with vivo push.
     */
    public static void register(Context context) {
    }
}
