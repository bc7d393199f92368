/*
 * Opens the app's calendar.db, first copying it from the bundled asset when the file is absent.
 * After a successful copy the method calls itself, and the second call finds the file and opens
 * it. A failed copy deletes the partial file and returns null.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CalendarDbOpener {
	public SQLiteDatabase openDatabase(Context context) {
		File dbDir = new File("/data/data/com.melneno.calendar/databases");//文件存放路径
		File dbFile = new File(dbDir, "calendar.db");//要保存的文件名字
		if (dbFile.exists()) {//判断文件是否存在
            SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            return sql;
		} else {
			// mkdir also returns false when the directory already exists, so the failure log does
			// not stop the copy.
			if (dbDir.mkdir()) {//创建文件存放的目录
				Log.i("hecp", "创建成功");
			} else {
				Log.i("hecp", "创建失败");
			}
		}

		try {
			InputStream is = context.getAssets().open("calendar.db");//获取源文件写入到手机中
			FileOutputStream fos = new FileOutputStream(dbFile);

			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			dbFile.delete();
			return null;
		}
		return openDatabase(context);//递归
	}
}
