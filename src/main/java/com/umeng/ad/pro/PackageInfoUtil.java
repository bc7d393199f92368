/*
 * Reads the app's version name and package name from a Context, returning an empty string for a
 * null context.
 */
package com.umeng.ad.pro;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 获取应用相关的信息
 */
public class PackageInfoUtil {

    /**
     * 获取版本号名
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }

        String versionName = null;
        String pkgName = context.getPackageName();
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取应用的包名
     */
    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }

        String name = "";

        try {
            name = context.getPackageName();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return name;
    }
}
