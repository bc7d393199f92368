/*
 * Key-value storage backed by a named MMKV instance exposed as SharedPreferences, with a one-time
 * move of data from the system preferences file of the same name.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class PrefsUtil {
    private final static String SHARE_DATA_FILE_NAME_update = "luckCalendar_share_data_update";
    private static final String SHARE_DATA_SP_MIGRATION = SHARE_DATA_FILE_NAME_update + "_migration";

    private static SharedPreferences getPrefs() {
        MMKV mmkv = MMKV.mmkvWithID(SHARE_DATA_FILE_NAME_update, Context.MODE_PRIVATE);
        // The flag defaults to true, meaning not yet migrated; after import and clearing it is set
        // to false, so later calls skip this block. The check runs on every access.
        boolean isMigrationDone = mmkv.getBoolean(SHARE_DATA_SP_MIGRATION, true);
        if (isMigrationDone) {
            SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences(SHARE_DATA_FILE_NAME_update, Context.MODE_PRIVATE);
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
            mmkv.putBoolean(SHARE_DATA_SP_MIGRATION, false);
        }
        return mmkv;
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static void putString2(String key, String value) {
        // MMKV's editor writes each put immediately, so no apply or commit call follows.
        getEditor().putString(key, value);
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putInt2(String key, int value) {
        getEditor().putInt(key, value);
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

}
