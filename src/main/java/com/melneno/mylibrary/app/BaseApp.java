/*
 * Stores the application context in a static field during onCreate, so code without its own
 * Context can reach it through getContext.
 */
package com.melneno.mylibrary.app;

import android.app.Application;
import android.content.Context;

import com.melneno.mylibrary.module.utils.LogUtils;

public class BaseApp extends Application {
    private static Context context;
    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
    @Override
    public void onCreate() {
        LogUtils.debugWithTag("BaseMainApp", "!--->onCreate------");
        context = getApplicationContext();
        super.onCreate();
    }
}
