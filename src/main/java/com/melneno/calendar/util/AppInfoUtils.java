/*
 * Static helpers that read this app's package name, version name and version code. The first two
 * delegate to the Umeng PackageInfoUtil; the third asks the package manager directly.
 */
package com.melneno.calendar.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.umeng.ad.pro.PackageInfoUtil;

public class AppInfoUtils {

    public static String getPackageName(Context context) {
        return PackageInfoUtil.getPackageName(context);
    }

    public static String getVersionName(Context context) {
        return PackageInfoUtil.getVersionName(context);
    }

    /**
     * 获取版本号, 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 requests no extra package details, since only versionCode is read.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
