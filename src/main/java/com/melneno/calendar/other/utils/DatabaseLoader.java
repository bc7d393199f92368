/*
 * Opens the app's SQLite file at a fixed path, first copying the bundled "calendar.db" asset there
 * if the file does not exist yet. After a successful copy the method calls itself, and that call
 * finds the file and opens it, so the recursion goes one level deep. A failed copy returns null.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 数据库加载类
 * 
 */
public class DatabaseLoader {

    /**
     * 返回一个操作数据库的句柄，可以直接针对数据库进行操作
     * @param ctx  上下文
     * @return 返回一个操作数据库的句柄
     */
    public SQLiteDatabase openDatabase(Context ctx) {
        //完整的路径加数据库的名称
        String SDDatabasePath = "/data/data/com.melneno.calendar/databases/" + "calendar.db";
        File filefolder = new File(SDDatabasePath);
        if (filefolder.exists()) {
            // openOrCreateDatabase opens the file for reading and writing with no cursor factory.
            return SQLiteDatabase.openOrCreateDatabase(filefolder, null);
        }

        String databasefolder= "/data/data/com.melneno.calendar/databases";
        File folder = new File(databasefolder);
        // mkdir creates only the last folder and also returns false when it already exists, so the
        // failure log alone does not mean the copy below will fail.
        if (folder.mkdir())
            Log.i("dblog", "创建成功");
        else
            Log.i("dblog", "创建失败");
        InputStream in;
        try {
            in = ctx.getAssets().open("calendar.db");
            FileOutputStream fos = new FileOutputStream(filefolder);
            int length;
            byte[] buffer = new byte[1024];
            // The loop stops when read returns 0 or -1.
            while ((length = in.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            filefolder.delete();
            // Returns null when the copy fails, and a partly written file is deleted, so callers
            // must handle null.
            return null;
        }

        //递归 再执行一次if中的操作
        return openDatabase(ctx);
    }
}
