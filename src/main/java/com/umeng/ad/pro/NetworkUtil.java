/*
 * Reports whether a network is connected, using the application context from BaseApplication, so
 * that class's onCreate must have run first.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static boolean connected = false;

    public static boolean isNetworkAvailable() {
        if (connected) {
            return true;
        }

        Context context = BaseApplication.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = null;

        // If the lookup throws, the error is printed and activeNetInfo stays null, so the method
        // reports no network.
        try {
            activeNetInfo = connectivityManager.getActiveNetworkInfo();

        } catch (Exception e) {
            e.printStackTrace();

        }

        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }

        return false;
    }
}
