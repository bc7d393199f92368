/*
 * Reads identifiers kept in SpUtils storage. getOaid only returns an OAID already stored under
 * oaid, caching it in a static field. getUuid returns the stored uuid or, on first use, takes the
 * Android ID, then the telephony device ID, then a random UUID, and stores whichever it picks so
 * later calls get the same string.
 */
package com.melneno.mylibrary.module.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melneno.mylibrary.app.BaseApp;

import java.util.UUID;

/**
 * @description 读取 OAID 与 UUID
 */
public class IdentifierUtils {

    private static String oaid = "";

    public static String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = SpUtils.getString("oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // Empty means no OAID is stored; the field is then reread from storage on the next call.
        return "";
    }

    public static String getUuid() {
        String uuid = SpUtils.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(BaseApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                saveUuid(androidId);
                return androidId;
            } else {
                String deviceId = null;
                try {
                    // The device ID is read only with READ_PHONE_STATE granted; a failed read is
                    // logged and leaves deviceId null, which falls through to a random UUID.
                    if (ContextCompat.checkSelfPermission(BaseApp.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        deviceId = telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    LogUtils.error("e:" + e);
                }
                if (!TextUtils.isEmpty(deviceId)) {
                    saveUuid(deviceId);
                    return deviceId;
                } else {
                    UUID uuidTemp = UUID.randomUUID();
                    String uuidTempStr = uuidTemp.toString();
                    saveUuid(uuidTempStr);
                    return uuidTempStr;
                }
            }
        } else {
            LogUtils.debugWithTag(LogUtils.TAG, "uuid:" + uuid);
            LogUtils.debugWithTag(LogUtils.TAG, "uuid:" + uuid.length());
            return uuid;
        }
    }

    /**
     * Persists the chosen value and logs it with its length.
     */
    private static void saveUuid(String uuidTempStr) {
        SpUtils.putString("uuid", uuidTempStr);
        LogUtils.debugWithTag(LogUtils.TAG, "uuid:" + uuidTempStr);
        LogUtils.debugWithTag(LogUtils.TAG, "uuid:" + uuidTempStr.length());
    }
}
