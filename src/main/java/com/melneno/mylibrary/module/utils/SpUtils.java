/*
 * Reads and writes int, long and string values in one private SharedPreferences file named by
 * USER_PREFERENCE, fetched from the application context on each call. Each put makes a fresh
 * editor, sets one key and passes it to ApplyHelper, which invokes Editor.apply through a
 * reflectively looked-up Method and, if that invocation throws, commits the edit on a new
 * single-thread executor.
 */
package com.melneno.mylibrary.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melneno.mylibrary.app.BaseApp;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;

/**
 * 推荐使用PrefsStore类
 */

@Deprecated
public class SpUtils {

    /**
     * Applies an edit through the apply method looked up via reflection;
     * falls back to commit on a background thread if the call fails.
     */
    @SuppressWarnings({"JavaReflectionMemberAccess", "PrimitiveArrayArgumentToVarargsMethod"})
    private static class ApplyHelper {
        // Resolved once when ApplyHelper is first used; if it is null, apply neither applies nor
        // commits the edit.
        private static final Method applyMethod = lookupApplyMethod();

        public static void apply(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                }
            } catch (Exception ex) {
                // commit writes synchronously, so it runs off the caller's thread; every failed
                // invocation creates its own executor.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        editor.commit();
                    }
                });
            }
        }

        /**
         * @return the apply method, or null if it is missing
         */
        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }
    }

    /**
     * Returns a new editor on each call, so writes from separate put calls are not batched.
     */
    private static SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    public static int getInt(String key, int defV) {
        return getPrefs().getInt(key, defV);
    }

    public static long getLong(String key, long defV) {
        return getPrefs().getLong(key, defV);
    }

    private static SharedPreferences getPrefs() {
        return BaseApp.getContext().getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defV) {
        return getPrefs().getString(key, defV);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor e = edit();
        e.putInt(key, value);
        ApplyHelper.apply(e);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor e = edit();
        e.putLong(key, value);
        ApplyHelper.apply(e);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor e = edit();
        e.putString(key, value);
        ApplyHelper.apply(e);
    }

    private final static String USER_PREFERENCE = "luckCalendar_share_data";
}
