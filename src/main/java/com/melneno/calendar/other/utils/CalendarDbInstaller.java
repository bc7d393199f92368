/*
 * Installs the bundled calendar.db asset into the app's database directory when it is not already
 * there. copyDatabaseIfMissing returns early when dbExists finds the file. Otherwise it creates
 * the directory and copies the asset in 1 KB chunks.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CalendarDbInstaller {

    private static final String dbPath = "/data/data/com.melneno.calendar/databases" + File.separator + "calendar.db";

    public static void copyDatabaseIfMissing(Context context) {

        // dbExists goes through StorageUtil.fileExists, which reports false whenever external
        // storage is not mounted; in that case the copy runs again.
        if (dbExists()) {
            return;
        }
        File file = new File("/data/data/com.melneno.calendar/databases");
        if (!file.exists()) {
            file.mkdirs();
        }
        copyAsset(context, dbPath);
    }

    private static void copyAsset(Context context, String databaseFilename) {
        InputStream is;
        FileOutputStream fos = null;
        try {

            is = context.getResources().getAssets().open("calendar.db");
            fos = new FileOutputStream(databaseFilename);
            byte[] buffer = new byte[1024];
            int count = 0;

            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
        } catch (IOException e) {
            // If the output file was opened before the failure, the partial copy is deleted so a
            // later dbExists check does not see it.
            if (fos != null) {
                new File(databaseFilename).delete();
            }
        }
    }

    public static boolean dbExists() {
        return StorageUtil.fileExists(dbPath);
    }
}
