/*
 * Every path helper resolves names inside the "adpoymer" subfolder of the app's cache directory,
 * which getCacheDir creates on each call.
 */
package com.my.adpoymer.util.tools;

import android.content.Context;

import java.io.File;

/**
 * The SDK's prefetched ad files, kept in the app's cache folder "adpoymer".
 */
public class FileCache {
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "adpoymer");
        dir.mkdirs();
        return dir;
    }

    public static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Children go first because File.delete fails on a folder that still holds
                    // files; the folder passed in is emptied but kept.
                    clear(f);
                }
                f.delete();
            }
        }
    }

    public static String getFilePath(Context context, String name) {
        // Builds the path only; the file need not exist.
        return new File(getCacheDir(context), name).getPath();
    }

    public static boolean exists(Context context, String name) {
        return new File(getCacheDir(context), name).exists();
    }

    public static void deleteFile(Context context, String name) {
        new File(getCacheDir(context), name).delete();
    }
}
