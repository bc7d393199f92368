/*
 * Reads and writes longs in a system SharedPreferences file; writes go through ApplyCompat, which
 * calls Editor.apply by reflection and falls back to commit on a background thread if that call
 * throws.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

@Deprecated
public class SpUtil {
    /**
     * 获取系统的Prefs
     */
    private static SharedPreferences getPrefs() {
        return BaseApplication.getAppContext().getSharedPreferences("luckCalendar_share_data", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }



    public static void putLong(final String key, final long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        SpUtil.ApplyCompat.applyEditor(editor);

    }

    public static long getLong3(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * applyMethod is resolved once when this nested class is first used, since static initializers
     * run before applyEditor executes.
     */
    private static class ApplyCompat {
        public static void applyEditor(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                // Each fallback creates a new single-thread executor, so commit runs off the
                // calling thread.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        editor.commit();
                    }
                });
            }
        }

        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> input = SharedPreferences.Editor.class;
                // Looks up the public no-argument apply method; null is returned if the editor
                // type lacks it.
                return input.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

}
