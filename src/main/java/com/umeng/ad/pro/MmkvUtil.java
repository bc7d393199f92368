/*
 * Stores booleans in the default MMKV instance; init() must run before any get or put, since the
 * default instance requires MMKV to be initialized.
 */
package com.umeng.ad.pro;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvUtil {
    public static void init(Context context) {
        MMKV.initialize(context);
    }

    private static MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public static void putBoolean(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().decodeBool(key, defaultValue);
    }
}
