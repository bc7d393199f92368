/*
 * Stores upgrade values in one MMKV instance, which every getter and setter opens through
 * getStore. MMKV implements SharedPreferences and acts as its own editor, so each put is stored at
 * once without apply or commit.
 */
package com.melneno.calendar.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.ad.pro.BaseApplication;
import com.tencent.mmkv.MMKV;

public class KvStore {

    private static SharedPreferences.Editor getEditor() {
        return getStore().edit();
    }

    public static int getInt2(String key, int defaultValue) {
        return getStore().getInt(key, defaultValue);
    }

    public static long getLong2(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    private static SharedPreferences getStore() {
        // Opened on every call.
        MMKV mmkv = MMKV.mmkvWithID("luckCalendar_share_data_update", 0);
        // 首次使用时从 SharedPreferences 迁移旧数据
        if (mmkv.getBoolean("luckCalendar_share_data_update_migration", true)) {
            // Runs only while the flag reads true: the old SharedPreferences file is imported and
            // cleared, and the flag is set false, so later calls skip the import.
            SharedPreferences old_man = BaseApplication.getAppContext().getSharedPreferences("luckCalendar_share_data_update", Context.MODE_PRIVATE);
            mmkv.importFromSharedPreferences(old_man);
            old_man.edit().clear().apply();
            mmkv.putBoolean("luckCalendar_share_data_update_migration", false);
        }
        return mmkv;
    }

    public static String getString2(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value);
    }

    public static void putLong2(String key, long value) {

        getEditor().putLong(key, value);
    }

    public static void putString2(String key, String value) {
        getEditor().putString(key, value);
    }
}
