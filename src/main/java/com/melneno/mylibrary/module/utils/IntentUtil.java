/*
 * One static helper that starts a service with the call the running Android version requires.
 */
package com.melneno.mylibrary.module.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class IntentUtil {

    /**
     * From Android 8.0 a background app may only start a service as a foreground service, which
     * must then call startForeground itself.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        // VERSION_CODES.O is API 26, the level where startForegroundService first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
