package com.umeng.ad.pro;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context in a static so helpers such as NetworkUtil and SpUtil can reach
 * it.
 */
public class BaseApplication extends Application {
    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        LogUtil.i("BaseMainApp", "!--->onCreate------");
        // getAppContext() returns null until this line has run.
        appContext = getApplicationContext();
        super.onCreate();
    }


}
