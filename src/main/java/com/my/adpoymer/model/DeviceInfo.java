/*
 * Gathers device, network, location and app facts into one object, each under the short JSON key
 * in its @JsonNode annotation. The class has only setters, so it is filled field by field and its
 * contents can be reached only through those keys. No setter checks or converts its input: every
 * value, null or empty included, is stored exactly as passed.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.json.JsonNode;

/**
 * 设备信息
 */
public class DeviceInfo {
    @JsonNode(key = "pk2")
    private String pk2;
    @JsonNode(key = "pk3")
    private String pk3;
    /**
     * Key "bn" holds the bundle name. The three "pk" keys above are separate strings that are also
     * set as given.
     */
    @JsonNode(key = "bn")
    private String bundleName; //包名
    /**
     * Key "appv" is an int, while sdkv below is a string.
     */
    @JsonNode(key = "appv")
    private int appv; //版本code
    @JsonNode(key = "mac")
    private String mac; //mac地址
    /**
     * mac and gmac are separate strings with no format enforced. A colon-separated value from
     * NetInfoUtils and any other text are stored the same way.
     */
    @JsonNode(key = "gmac")
    private String gmac; //mac地址
    @JsonNode(key = "imei2")
    private String imei2; //imei
    @JsonNode(key = "imei")
    private String imei; //imei
    @JsonNode(key = "meid")
    private String meid; //meid
    @JsonNode(key = "oaid")
    private String oaid; //OAID
    /**
     * Key "os" fills osType, and its setter is setOs, not setOsType.
     */
    @JsonNode(key = "os")
    private int osType; //系统类型
    @JsonNode(key = "osver")
    private String osVersion; //系统版本
    /**
     * Keys "dw" and "dh" hold the screen width and height as ints. The separate "screen" key
     * further down is its own int.
     */
    @JsonNode(key = "dw")
    private int screenWidth; //屏幕宽
    @JsonNode(key = "dh")
    private int screenHeight; //屏幕高
    /**
     * density is a double and dpi an int, so both forms are kept side by side.
     */
    @JsonNode(key = "density")
    private double density; //屏幕密度
    @JsonNode(key = "dpi")
    private int dpi; //屏幕dpi
    /**
     * The carrier and network type are stored as int codes. This class does not define which
     * values are allowed.
     */
    @JsonNode(key = "mnc")
    private int mnc; //运营商
    @JsonNode(key = "net")
    private int net; //网络类型
    @JsonNode(key = "rip")
    private String rip; //ip
    @JsonNode(key = "serial")
    private String serial; //serial
    @JsonNode(key = "mn")
    private String modelName; //手机型号
    /**
     * Longitude and latitude default to 0.0. NetInfoUtils.getLocation also gives 0.0 for both when
     * it finds no fix, so 0,0 cannot be told apart from a real position here.
     */
    @JsonNode(key = "longitude")
    private double longitude; //经度
    @JsonNode(key = "latitude")
    private double latitude; //纬度
    @JsonNode(key = "sdkv")
    private String sdkv; //SDK版本
    @JsonNode(key = "manu")
    private String manu; //生产厂商
    @JsonNode(key = "anid")
    private String anid; //android id
    /**
     * Stored as a long, unlike most of the other fields, which are strings or ints.
     */
    @JsonNode(key = "btime")
    private long btime; //系统启动时间
    @JsonNode(key = "screen")
    private int screen;
    @JsonNode(key = "pk")
    private String pk;
    @JsonNode(key = "hardware")
    private String hardware;
    @JsonNode(key = "host")
    private String host;
    @JsonNode(key = "user")
    private String user;
    @JsonNode(key = "finger")
    private String finger;
    /**
     * Defaults to false until setFirst is called.
     */
    @JsonNode(key = "first")
    private boolean first; //是否第一次启动

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setNet(int net) {
        this.net = net;
    }

    /**
     * Named setOs but writes osType, which is serialized under "os".
     */
    public void setOs(int osType) {
        this.osType = osType;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManu(String manu) {
        this.manu = manu;
    }

    public void setMeid(String meid) {
        this.meid = meid;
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

    public void setPk3(String pk3) {
        this.pk3 = pk3;
    }

    public void setRip(String rip) {
        this.rip = rip;
    }

    public void setSdkv(String sdkv) {
        this.sdkv = sdkv;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setGmac(String gmac) {
        this.gmac = gmac;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public void setBtime(long btime) {
        this.btime = btime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setFinger(String finger) {
        this.finger = finger;
    }

    /**
     * appv is an int, so a version name cannot be stored here, only a number.
     */
    public void setAppv(int appv) {
        this.appv = appv;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
