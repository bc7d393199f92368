/*
 * Shared static values for the update flow: preference keys, the two check-state flags, the silent
 * and front download type tags, and mutable globals such as downloadMode. UpdateHelper reads and
 * writes several of these.
 */
package com.melneno.calendar.update.constants;

import android.content.Context;

public class UpdateConstants
{

    /**context*/
    public static Context appContext;

    public static volatile Boolean initialFlag = false;

    /**下次提示时间*/
    public static String nextHintTimeKey = "NEXT_HINT_TIME_KEY";
    /**提示时间*/
    public static String hintTimeKey = "HINT_TIME_KEY";
    /**检测提示时间key*/
    public static String checkHintTimeKey = "CHECK_HINT_TIME_KEY";
    public static int pendingMode = 0;
    /**
     * markHintShown stores checkValueHidden under checkHintTimeKey, and markNextHint stores
     * checkValueShown under the same key.
     */
    public static int checkValueHidden = 1;
    public static int checkValueShown = 2;
    /**一天的时间戳*/
    public static long oneDayMillis = 24 * 60 * 60 * 1000;

    public static String upgradeResponseKey = "UPGRADE_RESPONSE_DATA_ENTITY_KEY";
    /**空字符串*/
    public static String emptyText = "";
    /**后台下载*/
    public static String silentDownloadType = "SILENT_DOWNLOAD";
    /**前台下载*/
    public static String frontDownloadType = "FRONT_DOWNLOAD";
    public static String lastHintXKey = "LAST_HINT_X_KEY";
    /**
     * UpdateHelper.checkUpgrade sets this to 1, 2 or 3 depending on the branch it takes. It is
     * neither final nor synchronized.
     */
    public static int downloadMode;
    public static String sdkBidKey = "UPGRADE_SDK_BID_KEY";
    public static int noValue = -1;



}
