/*
 * Reads the UMENG_CHANNEL meta-data string from the application's manifest entry. It returns null
 * when the value is missing or empty, or when any exception occurs, including when the application
 * has no meta-data bundle at all.
 */
package com.melneno.calendar.other.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.ad.pro.BaseApplication;

public class ChannelUtil {

    public static String getUmengChannel() {
        String channel = null;
        try {
            ApplicationInfo appInfo = BaseApplication.getAppContext().getPackageManager()
                    .getApplicationInfo(BaseApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
