/*
 * Reports whether the device has a connected active network via ConnectivityManager, treating no
 * active network or a lookup exception as offline.
 */
package com.melneno.mylibrary.module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melneno.mylibrary.app.BaseApp;

public class NetworkUtils {
    private static boolean connected = false;

    public static boolean isNetworkAvailable() {
        // When this static flag is true the system is not queried at all.
        if (connected) {
            return true;
        }
        ConnectivityManager mgr = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = null;
        try {
            activeInfo = mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activeInfo != null && activeInfo.isConnected();
    }
}
