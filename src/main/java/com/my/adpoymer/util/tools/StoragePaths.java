/*
 * Keys map to folder paths in the private "adpoymer_paths" file, kept apart from PrefsUtil's
 * store; an unknown key reads as "", and savePath overwrites any earlier path for the same key.
 */
package com.my.adpoymer.util.tools;

import android.content.Context;

/**
 * Remembers the folder each prefetched ad was saved under, by its key.
 */
public class StoragePaths {
    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("adpoymer_paths", Context.MODE_PRIVATE);
    }

    public static String getPath(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void savePath(Context context, String key, String path) {
        prefs(context).edit().putString(key, path).apply();
    }
}
