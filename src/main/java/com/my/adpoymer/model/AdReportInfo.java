/*
 * Holds one flat report record of device, app, network, location and touch values for the ad SDK.
 * Each field carries a @JsonNode key that names the entry it maps to. Callers fill it only through
 * setters, which store each value unchanged; the class has no getters, checks or defaults of its
 * own. Unset String fields stay null while numeric and boolean fields stay at 0, 0.0 or false, so
 * a missing value can't be told from a real zero.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

/**
 * The annotation keys, not the Java field names, are the entry names: renaming a field keeps its
 * key, while editing a key changes the entry. Short keys such as rip, pk3 or dw must stay exactly
 * as written.
 */
public class AdReportInfo {
    /**
     * The request IP is kept as a plain String; no format check happens here.
     */
    @JsonNode(key = "rip")
    private String requestIp;
    @JsonNode(key = "sdkv")
    private String sdkVersion;
    @JsonNode(key = "pk3")
    private String packageKey3;
    /**
     * appv is an int, so a dotted version string cannot be stored here; callers must pass a plain
     * number.
     */
    @JsonNode(key = "appv")
    private int appVersion;
    /**
     * Coordinates are doubles that default to 0.0, so a record with no location set keeps latitude
     * 0 and longitude 0 rather than null.
     */
    @JsonNode(key = "latitude")
    private double latitude;
    @JsonNode(key = "longitude")
    private double longitude;
    @JsonNode(key = "imei")
    private String imei;
    @JsonNode(key = "imei2")
    private String imei2;
    @JsonNode(key = "meid")
    private String meid;
    @JsonNode(key = "anid")
    private String anid;
    /**
     * osType, netType and connectionType are int codes whose meaning comes from the callers;
     * nothing here limits their range.
     */
    @JsonNode(key = "os")
    private int osType;
    @JsonNode(key = "status")
    private String status;
    @JsonNode(key = "pk")
    private String pk;
    @JsonNode(key = "pk2")
    private String pk2;
    @JsonNode(key = "appId")
    private String appId;
    @JsonNode(key = "platformId")
    private String platformId;
    @JsonNode(key = "net")
    private int netType;
    @JsonNode(key = "ct")
    private int connectionType;
    /**
     * Screen values are ints in whatever unit the caller measured; density alone is a double, so a
     * fractional factor such as 2.75 keeps its fraction.
     */
    @JsonNode(key = "dw")
    private int deviceWidth;
    @JsonNode(key = "dh")
    private int deviceHeight;
    @JsonNode(key = "dpi")
    private int dpi;
    @JsonNode(key = "screen")
    private int screenSize;
    @JsonNode(key = "density")
    private double density;
    @JsonNode(key = "manu")
    private String manufacturer;
    @JsonNode(key = "mn")
    private String modelName;
    @JsonNode(key = "osver")
    private String osVersion;
    @JsonNode(key = "finger")
    private String fingerprint;
    @JsonNode(key = "serial")
    private String serial;
    @JsonNode(key = "host")
    private String host;
    @JsonNode(key = "user")
    private String user;
    @JsonNode(key = "uid")
    private String userId;
    /**
     * bootTime and period are longs, so values above the int limit of 2147483647, such as
     * millisecond counts, fit without overflow.
     */
    @JsonNode(key = "btime")
    private long bootTime;
    @JsonNode(key = "period")
    private long period;
    @JsonNode(key = "platformAdSpaceId")
    private String platformAdSpaceId;
    @JsonNode(key = "oaid")
    private String oaid;
    /**
     * firstLaunch defaults to false, so a record built without calling setFirstLaunch reads as not
     * first.
     */
    @JsonNode(key = "first")
    private boolean firstLaunch;
    @JsonNode(key = "bn")
    private String bundleName;
    @JsonNode(key = "gmac")
    private String gmacAddress;
    /**
     * Material width and height are separate ints from the device size held under dw and dh.
     */
    @JsonNode(key = "mw")
    private int materialWidth;
    @JsonNode(key = "mh")
    private int materialHeight;
    @JsonNode(key = "sc")
    private int sceneCode;
    @JsonNode(key = "mnc")
    private int mnc;
    @JsonNode(key = "hardware")
    private String hardware;
    /**
     * Touch values are floats, so sub-pixel positions survive. The down, up and raw pairs are set
     * one coordinate at a time, and any coordinate left unset stays 0.0.
     */
    @JsonNode(key = "downX")
    private float downX;
    @JsonNode(key = "downY")
    private float downY;
    @JsonNode(key = "upX")
    private float upX;
    @JsonNode(key = "upY")
    private float upY;
    @JsonNode(key = "rawDX")
    private float rawDeltaX;
    @JsonNode(key = "rawDY")
    private float rawDeltaY;

    /**
     * Every setter here only assigns. None of them rejects null, empty or negative input, so any
     * validation belongs to the caller.
     */
    public void setDownX(float downX) {
        this.downX = downX;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void setRawDeltaX(float rawDeltaX) {
        this.rawDeltaX = rawDeltaX;
    }

    public void setRawDeltaY(float rawDeltaY) {
        this.rawDeltaY = rawDeltaY;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public void setMaterialHeight(int materialHeight) {
        this.materialHeight = materialHeight;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setMaterialWidth(int materialWidth) {
        this.materialWidth = materialWidth;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setPk2(String pk2) {
        this.pk2 = pk2;
    }

    public void setPackageKey3(String packageKey3) {
        this.packageKey3 = packageKey3;
    }

    public void setPlatformAdSpaceId(String platformAdSpaceId) {
        this.platformAdSpaceId = platformAdSpaceId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setGmacAddress(String gmacAddress) {
        this.gmacAddress = gmacAddress;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setBootTime(long bootTime) {
        this.bootTime = bootTime;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}
