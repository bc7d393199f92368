/*
 * Checks whether a path exists, returning false when the path is null or when external storage is
 * not mounted, whatever the path points to.
 */
package com.melneno.calendar.other.utils;

import android.os.Environment;

import java.io.File;

/**
 *
 * 存储工具类
 *
 * 
 */
public class StorageUtils {

    /**
     *
     * @return  检查外部存储是否可用
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     *
     * @param filePath  文件路径
     * @return  文件是否存在,
     */
    public static boolean fileExists(String filePath) {
        // 不可用直接返回false
        if (!isExternalStorageMounted() || filePath == null) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

}
