/*
 * Checks whether a file exists. It returns false for a null path, and also whenever external
 * storage is not in the MEDIA_MOUNTED state, whatever the path points at.
 */
package com.melneno.calendar.other.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static boolean fileExists(String path) {
        boolean exists = false;
        if (isExternalStorageMounted() && path != null) {
            File file = new File(path);
            exists = file.exists();
        }
        return exists;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
