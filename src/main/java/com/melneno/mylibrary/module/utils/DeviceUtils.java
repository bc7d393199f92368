/*
 * Produces a device identifier. getDeviceId reuses a value stored in SpUtils under head_device_id,
 * else reads the IMEI or device ID through TelephonyManager, fills an empty result from the OAID
 * or Android ID, and stores anything but empty or unknown. The static cachedDeviceId carries the
 * value between getDeviceId and cacheDeviceId.
 */
package com.melneno.mylibrary.module.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melneno.mylibrary.app.BaseApp;

/**
 * @description 获取手机设备ID（如IMEI）
 */
public class DeviceUtils {
    private static String cachedDeviceId = "";

    public static String getAndroidId(Context context) {
        String string;
        string = "unknown";
        try {
            string = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // A null result and a thrown exception both end up as unknown, so this method never
        // returns null or an empty string.
        return string == null || string.length() == 0 ? "unknown" : string;
    }

    /**
     * Returns the IMEI of the given SIM slot, or "" when it can't be read (no permission, no modem).
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context, int slotIndex) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? telephonyManager.getImei(slotIndex) : telephonyManager.getDeviceId(slotIndex);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return deviceId
     * @description 通过 TelephonyManager 获取 IMEI 等唯一标识
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        Context context = BaseApp.getContext();
        String deviceld = SpUtils.getString("head_device_id", "");
        // A stored unknown counts as missing, so the telephony read is tried again.
        if (!TextUtils.isEmpty(deviceld) && !"unknown".equals(deviceld)) {
            cachedDeviceId = deviceld;
            return cachedDeviceId;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cachedDeviceId = telephonyManager.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cachedDeviceId = telephonyManager.getDeviceId(0);
            } else {
                cachedDeviceId = telephonyManager.getDeviceId();
            }

            // Runs even after a successful read because it only acts when the read left the value
            // empty.
            cacheDeviceId();
            return cachedDeviceId;
        } catch (Exception e) {
            // 读取失败时使用备用标识
            cacheDeviceId();
        } finally {
            // Runs on both the return and exception paths, so a fallback OAID or Android ID is
            // stored too, while unknown is kept out.
            if (!TextUtils.isEmpty(cachedDeviceId) && !"unknown".equals(cachedDeviceId)) {
                SpUtils.putString("head_device_id", cachedDeviceId);
            }
        }

        return cachedDeviceId;
    }

    private static void cacheDeviceId() {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // OAID is preferred only from API 29 on and only if one is stored; otherwise the
            // Android ID is used, which may be unknown.
            if (Build.VERSION.SDK_INT >= 29 /*Android 10*/ && !TextUtils.isEmpty(IdentifierUtils.getOaid())) {
                cachedDeviceId = IdentifierUtils.getOaid();
                return;
            }
            cachedDeviceId = getAndroidId(BaseApp.getContext());
        }
    }
}
