/*
 * Reads the installed app's version name from the package manager for its own package, returning
 * an empty string when that lookup throws.
 */
package com.melneno.mylibrary.module.utils;

import com.melneno.mylibrary.app.BaseApp;

public class AppUtils {

    public static String getVersionName() {
        String name = BaseApp.getContext().getPackageName();
        String version = "";
        try {
            version = BaseApp.getContext().getPackageManager().getPackageInfo(name, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
