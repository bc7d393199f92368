/*
 * LitePal table row for one app: package name, display name, a limit-time string and a minutes
 * count, each with a getter and setter, with save and query coming from LitePalSupport.
 */
package com.melneno.calendar.update.bean;

import org.litepal.crud.LitePalSupport;

public class MinutesTableEntry extends LitePalSupport {


    /**
     * app的周几，所限制使用的时间点
     */
    private String limitTime;

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }


    /**
     * 包名
     */
    public String packageName;//包名

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 使用的时间占比
     */
    private long minutes;

    /**
     * Stored as a long, so a caller doing int arithmetic on it has to narrow the value.
     */
    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }


    /**
     * app的名字
     */
    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

}
