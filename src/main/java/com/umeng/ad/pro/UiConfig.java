/*
 * Keeps the application context rather than the one passed in, so an Activity given to init is not
 * retained.
 */
package com.umeng.ad.pro;

import android.content.Context;

import com.melneno.mylibrary.R;

public class UiConfig {
    private static int defaultColor = R.color.white;

    private static Context context;
    public static void init(Context context) {
        UiConfig.context = context.getApplicationContext();
    }
}
