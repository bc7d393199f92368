package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng common's {@code com.umeng.commonsdk.UMConfigure} (com.umeng.umsdk:common): the
 * SDK set-up the application calls once. Nothing is sent anywhere; init only logs when logging is on.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean logEnabled;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
