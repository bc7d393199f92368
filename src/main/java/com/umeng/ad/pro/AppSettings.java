/*
 * Holds the splash timeout, which is read through getSplashTimeout.
 */
package com.umeng.ad.pro;

/**
 * An app's framework settings; a splash timeout of 0 means the default.
 */
public class AppSettings {
    private long splashTimeout;

    public long getSplashTimeout() {
        return splashTimeout;
    }
}
