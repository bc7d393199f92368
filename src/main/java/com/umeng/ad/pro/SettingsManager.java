/*
 * Lazily created singleton; getAppSettings builds a fresh AppSettings on each call, so changes
 * made to a returned object do not reach later callers.
 */
package com.umeng.ad.pro;

import android.content.Context;

/**
 * The app's framework settings by app id. No settings service answers here, so every app gets
 * the defaults.
 */
public class SettingsManager {
    private static SettingsManager instance;

    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public AppSettings getAppSettings(String appId) {
        return new AppSettings();
    }
}
