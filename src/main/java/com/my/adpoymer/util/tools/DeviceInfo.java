/*
 * Static readers, one fact each, evaluated on the spot with nothing cached. Package facts come
 * from the host app's own PackageInfo and fall back to 0 or "" when it cannot be found. The other
 * checks query settings, system features, sensors, storage and connectivity, and report false when
 * a service is missing.
 */
package com.my.adpoymer.util.tools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

/**
 * The app and device facts of the SDK's device report.
 */
public class DeviceInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Looked up again by every caller; a NameNotFoundException for the app's own package becomes
     * null so that each getter can supply its default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        // Milliseconds since the epoch, as PackageInfo reports them.
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getUpdateTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName itself may be null when the manifest sets none.
        return info == null ? "" : info.versionName;
    }

    /** Battery level in percent, -1 when unknown. */
    public static int getBattery(Context context) {
        // Registering a null receiver only reads the last sticky battery broadcast; nothing stays
        // registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percentage: level 45 on a scale of 50 gives 45 * 100 / 50 = 90.
        return level < 0 ? -1 : level * 100 / scale;
    }

    public static long getDiskSpace() {
        // Total size in bytes of the internal data partition, not of external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getUsedSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available bytes are those usable by apps, so 64 GB total with 20 GB available reports 44
        // GB used.
        return stat.getTotalBytes() - stat.getAvailableBytes();
    }

    public static boolean isDeveloperMode(Context context) {
        // Reads the global setting; an absent value counts as 0, which gives false.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean isDebugApk(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isWifiProxy(Context context) {
        // Looks only at the process's http.proxyHost property; any non-null value, even an empty
        // one, returns true.
        return System.getProperty("http.proxyHost") != null;
    }

    public static boolean hasBluetooth(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private static boolean hasSensor(Context context, int type) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // False when the sensor service is missing or the device has no default sensor of that
        // type.
        return sm != null && sm.getDefaultSensor(type) != null;
    }

    public static boolean hasLightSensor(Context context) {
        return hasSensor(context, Sensor.TYPE_LIGHT);
    }

    public static boolean hasDistanceSensor(Context context) {
        return hasSensor(context, Sensor.TYPE_PROXIMITY);
    }

    public static boolean isVpn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network there are no capabilities, and the result is false.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
