/*
 * Both lookups go through metaData, which asks the package manager for the host app's own
 * ApplicationInfo, with meta-data, on every call.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's id and key with the SDK, read from the application's manifest meta-data
 * ("ADPOYMER_APP_ID" / "ADPOYMER_APP_KEY"); "" when absent.
 */
public class AppUtils {
    public static String getAppId(Context context) {
        return metaData(context, "ADPOYMER_APP_ID");
    }

    public static String getAppKey(Context context) {
        return metaData(context, "ADPOYMER_APP_KEY");
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Bundle.get keeps the value's type, so a numeric manifest value arrives as an Integer
            // and String.valueOf turns 12345 into "12345".
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
