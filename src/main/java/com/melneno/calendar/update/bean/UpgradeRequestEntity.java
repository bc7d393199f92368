/*
 * Plain holder for the request values of one upgrade check. All values are set once in the
 * constructor and read through getters, and nothing in the class changes them afterwards.
 */
package com.melneno.calendar.update.bean;

/**
 * The values of one upgrade check, all as strings, in the order VersionUpgradeHelper builds them.
 */
public class UpgradeRequestEntity {

    private String appName;
    private String platform;
    private String channelId;
    private String versionCode;
    private String versionName;
    private String deviceId;
    private String packageName;

    /**
     * Arguments follow field order. Because all seven are strings, swapped arguments still
     * compile, so call sites must keep this exact order.
     */
    public UpgradeRequestEntity(String appName, String platform, String channelId, String versionCode,
                                String versionName, String deviceId, String packageName) {
        this.appName = appName;
        this.platform = platform;
        this.channelId = channelId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.deviceId = deviceId;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }
}
