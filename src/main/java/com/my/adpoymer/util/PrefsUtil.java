/*
 * Every method opens the private "adpoymer_prefs" file by name; writes use apply, so the next read
 * sees them at once while the disk write finishes in the background.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key-value store (flags such as "is_not_request_spread", the launch counter).
 * Missing keys read as false, 0 or "".
 */
public class PrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adpoymer_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * A key written with one type and later read with another makes SharedPreferences throw
     * ClassCastException.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
