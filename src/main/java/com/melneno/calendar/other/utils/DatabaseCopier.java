/*
 * Ensures the app's SQLite file exists at a fixed path under the package's data folder, copying
 * the bundled "calendar.db" asset there when the existence check fails. The check goes through
 * StorageUtils.fileExists, which reports false whenever external storage is not mounted. In that
 * state the copy runs again and truncates the file that is already there.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseCopier {
    /**
     * Absolute path tied to the package name com.melneno.calendar; DatabaseLoader opens the same
     * file.
     */
    private static final String DB_PATH =
            "/data/data/com.melneno.calendar" + "/databases" + File.separator + "calendar.db";

    //拷贝数据库到databases文件夹
    public static void copyDatabaseIfMissing(Context context) {
        if (!isDatabaseExists()) {//先判断数据库是否存在，如果不存在，则从assets拷贝数据库
            File file = new File("/data/data/com.melneno.calendar" + "/databases");
            if (!file.exists()) {
                // mkdirs also creates any missing parent folders, which the FileOutputStream in
                // the copy needs.
                file.mkdirs();
            }
            copyAssetDatabase(context, DB_PATH);
        }
    }

    //通过IO流的方式拷贝
    private static void copyAssetDatabase(Context context, String db_path) {
        // FileOutputStream truncates the target. A copy that fails after the target was opened
        // deletes it; the caller gets no signal whether the copy succeeded.
        FileOutputStream fos = null;
        try {
            InputStream is = context.getResources().getAssets().open("calendar.db");
            fos = new FileOutputStream(db_path);
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
        } catch (IOException e) {
            // 拷贝失败时删除不完整的文件
            if (fos != null) {
                new File(db_path).delete();
            }
        }
    }

    //判断数据库是否存在
    public static boolean isDatabaseExists() {
        return StorageUtils.fileExists(DB_PATH);
    }
}
