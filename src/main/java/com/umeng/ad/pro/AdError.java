/*
 * An immutable error value: the framework code, the ad network's own code and a description, fixed
 * at construction and joined by toString for logs.
 */
package com.umeng.ad.pro;

/**
 * An error of the splash framework: its code, the ad network's own code and the description.
 */
public class AdError {
    private final String code;
    private final String platformCode;
    private final String desc;

    /**
     * Package-private, so errors are created through AdErrorFactory, which fills in a missing
     * description.
     */
    AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getDesc() {
        return desc;
    }

    /** The full text for logs. */
    @Override
    public String toString() {
        return "code[" + code + "], platformCode[" + platformCode + "], desc[" + desc + "]";
    }
}
