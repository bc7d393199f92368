package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Umeng's Huawei push channel {@code org.android.agoo.huawei.HuaWeiRegister}. That
 * vendor's push service is not on this device, so registering does nothing; push comes through
 * PushAgent.
 */
public class HuaWeiRegister {
    /**
     * Does nothing, unlike the library, which registers the app with Huawei push.
     */
    public static void register(Application application) {
    }
}
