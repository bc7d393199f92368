/*
 * Holds the preference keys, reminder state codes, download tags and process-wide mutable values
 * shared by the update classes. Every field is public, static and non-final, so any class can
 * reassign it.
 */
package com.umeng.ad.pro;

import android.content.Context;

public class UpgradeConstants {
    public static String NEXT_HINT_TIME_KEY_NAME = "NEXT_HINT_TIME_KEY";
    public static String hintTimeKey = "HINT_TIME_KEY";
    public static String checkHintTimeKey = "CHECK_HINT_TIME_KEY";
    //是否为未设置
    public static int UNSET_VALUE = 0;
    //第一次弹框弹框提示
    public static int REMIND_FIRST = 1;
    //第二次弹框弹框提示
    public static int REMIND_NEXT = 2;
    //一天的毫秒
    public static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    public static String upgradeDataKey = "UPGRADE_RESPONSE_DATA_ENTITY_KEY";
    public static String EMPTY = "";

    //静默下载的标记
    public static String silentDownloadTag = "SILENT_DOWNLOAD";
    //前台下载的标记
    public static String frontDownloadTag = "FRONT_DOWNLOAD";

    public static String lastHintKey = "LAST_HINT_X_KEY";
    public static int retryCount = 0;
    public static String bidKey = "UPGRADE_SDK_BID_KEY";
    public static int INVALID_VALUE = -1;
    public static Context appContext;

    public static volatile Boolean flag = false;
}
