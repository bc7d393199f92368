/*
 * Plain holder for an upgrade-check response, with version, download address, change text, Wi-Fi,
 * forced-update, reminder-cycle, retention-prompt and popup settings, each with a getter and
 * setter. Yes/no settings are held as ints rather than booleans, and the reminder days are longs,
 * so callers compare raw values themselves. toString builds a one-line dump of most fields.
 */
package com.melneno.calendar.update.bean;

/**
 * Update Response Body
 */
public class UpgradeResponseDataEntity {
    private String appCode;//appcode
    private int versionCode;//app新的版本号
    private String versionName;//app新的版本名
    private String channelId;//渠道id
    private String downloadUrl;//app的下载地址
    private String desc;//app更新描述
    private int isOnlyWifi;//是不是只允许在wifi状态下
    private int backDownloadHint;//是不是在安装消息中展示，后台下载的提示
    private int forced;//是不是强制更新
    private int remindCycle;//提醒的周期
    private long remindCycleDay;//开始提醒的周期
    private int nextRemindCycle;//下一次提醒的周期
    private long nextRemindCycleDay;//下一次开始提醒的周期
    private int isRetain;//是不是要点击回退键的挽留提醒
    private String retainDesc;//挽留的描述
    private String deviceType;//适配的机型
    private String popup;// 开启弹窗
    private int tag;// 更新标签

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * Exposed as newVersionCode although the field is versionCode; when renaming or mapping
     * fields, both names have to be kept in step.
     */
    public int getNewVersionCode() {
        return versionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.versionCode = newVersionCode;
    }

    /**
     * Accessor name is newVersionName while the backing field is versionName.
     */
    public String getNewVersionName() {
        return versionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.versionName = newVersionName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Returns the desc field under the name changeDesc, which is also the label toString prints
     * for it.
     */
    public String getChangeDesc() {
        return desc;
    }

    public void setChangeDesc(String changeDesc) {
        this.desc = changeDesc;
    }

    /**
     * An int flag, not a boolean, so the caller decides which value means Wi-Fi only.
     */
    public int getIsOnlyWifi() {
        return isOnlyWifi;
    }

    public void setIsOnlyWifi(int isOnlyWifi) {
        this.isOnlyWifi = isOnlyWifi;
    }

    public int getBackDownloadHint() {
        return backDownloadHint;
    }

    public void setBackDownloadHint(int backDownloadHint) {
        this.backDownloadHint = backDownloadHint;
    }

    /**
     * Reads the field forced; the accessor pair is named forcedUpdate.
     */
    public int getForcedUpdate() {
        return forced;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forced = forcedUpdate;
    }

    public int getRemindCycle() {
        return remindCycle;
    }

    public void setRemindCycle(int remindCycle) {
        this.remindCycle = remindCycle;
    }

    /**
     * Kept as a long while remindCycle is an int, so the two must not be mixed in int arithmetic
     * without a cast.
     */
    public long getRemindCycleDay() {
        return remindCycleDay;
    }

    public void setRemindCycleDay(long remindCycleDay) {
        this.remindCycleDay = remindCycleDay;
    }

    public int getNextRemindCycle() {
        return nextRemindCycle;
    }

    public void setNextRemindCycle(int nextRemindCycle) {
        this.nextRemindCycle = nextRemindCycle;
    }

    public long getNextRemindCycleDay() {
        return nextRemindCycleDay;
    }

    public void setNextRemindCycleDay(long nextRemindCycleDay) {
        this.nextRemindCycleDay = nextRemindCycleDay;
    }

    public int getIsRetain() {
        return isRetain;
    }

    public void setIsRetain(int isRetain) {
        this.isRetain = isRetain;
    }

    public String getRetainDesc() {
        return retainDesc;
    }

    public void setRetainDesc(String retainDesc) {
        this.retainDesc = retainDesc;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // String fields and versionCode are wrapped in single quotes while int flags are printed
        // bare; for example versionCode 5 and isOnlyWifi 1 render as versionCode='5' and
        // isOnlyWifi=1. The appCode key is printed as appcode.
        return "UpgradeResponseDataEntity{" + "appcode ='" + appCode + '\'' + ", versionCode=" + '\'' + versionCode + '\'' + ", versionName=" + '\'' + versionName + '\'' + ", channelId=" + '\'' + channelId + '\'' + ", downloadUrl=" + '\'' + downloadUrl + '\'' + ", changeDesc=" + '\'' + desc + '\'' + ", isOnlyWifi=" + isOnlyWifi + ", backDownloadHint=" + backDownloadHint + ", forced=" + forced + ", remindCycle=" + remindCycle + ", nextRemindCycle=" + nextRemindCycle + ", isRetain=" + isRetain + ", retainDesc=" + '\'' + retainDesc + '\'' + ", deviceType=" + '\'' + deviceType + '\'' + ", popup=" + '\'' + popup + '\'' + ", tag=" + tag + '}';
    }

}
