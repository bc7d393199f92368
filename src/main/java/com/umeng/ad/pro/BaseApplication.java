/*
 * Application subclass that keeps the application context in a static field, set in onCreate
 * before the parent's onCreate runs; it is null until then.
 */
package com.umeng.ad.pro;

import android.content.Context;

import com.melneno.mylibrary.app.BaseApp;

public class BaseApplication extends BaseApp {
    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        LogUtil.i("BaseMainApp", "!--->onCreate------");
        appContext = getApplicationContext();
        super.onCreate();
    }


}
