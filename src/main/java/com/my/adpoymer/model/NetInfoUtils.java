/*
 * Static helpers that read network, MAC, location and serial details from the Android system. MAC
 * lookup starts at getMacAddress2, which picks a strategy by API level. On newer levels it falls
 * through three sources in turn: the interface of the first non-loopback IPv4 address, any
 * interface with a hardware address, and the output of a busybox command. Shell lookups run
 * external commands and keep their first matching line. File reads go through readFileToString and
 * readAll. Most failures are caught and turned into null, an empty string or a default instead of
 * being thrown.
 */
package com.my.adpoymer.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备信息获取
 */
public class NetInfoUtils {

    /**
     * Formats bytes as uppercase hex pairs joined by colons, so {0x0A, 0xFF} gives "0A:FF". Null
     * or empty input gives null.
     */
    private static String bytesToMac(byte[] mac) {
        if (mac == null || mac.length == 0)
            return null;
        StringBuilder builder = new StringBuilder();
        for (byte mb : mac) {
            builder.append(String.format("%02X:", mb));
        }
        // Drops the colon the loop adds after the last pair.
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Finds the interface that owns the first non-loopback IPv4 address and formats its hardware
     * address. Any exception makes it return null, including the one raised when no such address
     * exists or the interface has no hardware address.
     */
    public static String getMacAddressByInterface() {
        String macAddress;
        try {
            InetAddress localInetAddress = getLocalInetAddress();
            NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(localInetAddress);
            byte[] bytes = byInetAddress.getHardwareAddress();
            StringBuffer bufferMac = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                if (i != 0) {
                    bufferMac.append(':');
                }
                // Masking with 0xFF maps a negative byte into 0 to 255 before hex conversion, and
                // a single digit gets a leading zero. Byte 0x0A gives "a", then "0a", and is later
                // uppercased to "0A".
                String str = Integer.toHexString(bytes[i] & 0xFF);
                bufferMac.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = bufferMac.toString();
            return macAddress.toUpperCase();
        } catch (Exception e) {
            macAddress = null;
        }
        return macAddress;
    }


    /**
     * Below API 23 it reads WifiInfo directly, and on 23 it uses getWlanMac. On 24 and above it
     * returns the first non-empty result of the interface lookups, and the busybox result is
     * returned even when empty.
     */
    public static String getMacAddress2(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23) {
            return getWlanMac(context);
        } else if (Build.VERSION.SDK_INT >= 24) {
            if (!TextUtils.isEmpty(getMacAddressByInterface())) {
                return getMacAddressByInterface();
            } else if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                return getMacFromInterfaces();
            } else {
                return getMacFromBusybox();
            }
        } else {
            return "02:00:00:00:00:00";
        }
    }

    /**
     * Below API 23 it tries WifiInfo first. Otherwise it reads the first line of wlan0's sysfs
     * address file through cat, then falls back to the eth0 file, and returns "" when every source
     * fails.
     */
    public static String getWlanMac(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            String macAddress = getMacFromWifiInfo(context);

            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress;
            }
        }
        String macAddress = "";
        try {
            Process pp;
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Keeps only the first line read, trimmed. The loop also ends when readLine returns
            // null before any line arrives.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("----->NetInfoManager",
                    "getMacAddress:" + e.toString());
        }
        if (macAddress == null || "".equals(macAddress)) {
            try {
                // Keeps the first 17 characters, the length of six hex pairs and five colons as in
                // "AA:BB:CC:DD:EE:FF". A shorter file makes substring throw, which is caught and
                // leaves the empty string.
                macAddress = readFileToString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("----->NetInfoManager",
                        "getMacAddress:" + e.toString());
            }
        }
        return macAddress;
    }

    //获取路由器ip
    public static String getGatewayIp(Context context) {
        // Formatter.formatIpAddress turns the DHCP gateway int into dotted form, reading its
        // lowest byte as the first part.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
    }

    /**
     * Returns true only when none of the permissions is denied, and returns true when called with
     * no permissions at all.
     */
    public static boolean hasPermissions(Context cxt,
                                         String... permissions) {
        for (String permission : permissions)
            if (cxt.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED)
                return false;
        return true;
    }


    private static boolean isWifiStatePermitted(Context context) {

        // Returns true only for PERMISSION_GRANTED, and logs at error level in that case.
        int access_wifi_state = context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE");
        if (access_wifi_state == PackageManager.PERMISSION_GRANTED) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Without ACCESS_WIFI_STATE it returns "" without touching WifiManager. An exception from the
     * lookup is logged and also leaves "".
     */
    @SuppressLint("WifiManagerLeak")
    private static String getMacFromWifiInfo(Context context) {
        if (isWifiStatePermitted(context)) {
            String macAddress = "";
            @SuppressLint("WifiManagerLeak") WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                Log.e("----->NetInfoManager", "getMacAddress0:" + e.toString());
            }
            return macAddress;
        }
        return "";
    }

    /**
     * 获取本机第一个非回环的 IPv4 地址
     */
    private static InetAddress getLocalInetAddress() {

        InetAddress ip = null;

        try {

            // Walks every interface and each of its addresses until one is accepted. Returns null
            // when none qualify or a SocketException is thrown.
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();

            while (en_netInterface.hasMoreElements()) {

                NetworkInterface ni = en_netInterface.nextElement();

                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // An address is accepted if it is not loopback and has no ':' in its text,
                    // which rules out IPv6. A rejected one resets ip to null, so the outer check
                    // stops only on an accepted address.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return ip;
    }

    public static String getMacFromBusybox() {
        // A null result means the command ran but no output line contained "HWaddr", and that case
        // returns the fixed text below.
        String cmdResult = runCommandAndFind("busybox ifconfig", "HWaddr");
        if (cmdResult == null) {
            return "网络异常";
        }
        if (cmdResult.length() > 0 && cmdResult.contains("HWaddr")) {
            // Skips the six characters of "HWaddr" and drops the last character of the line.
            return (String) cmdResult.subSequence(
                    cmdResult.indexOf("HWaddr") + 6, cmdResult.length() - 1);
        }
        // Reached when running the command threw, which leaves an empty string.
        return cmdResult;
    }

    @SuppressLint("NewApi")
    public static String getMacFromInterfaces() {

        String macSerial = null;
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (interfaces == null) {
            return null;
        }
        while (interfaces.hasMoreElements()) {
            NetworkInterface ni = interfaces.nextElement();
            try {
                byte[] hardwareAddress = ni.getHardwareAddress();
                macSerial = bytesToMac(hardwareAddress);
                if (macSerial != null) {
                    break;
                }

            } catch (SocketException e) {
                e.printStackTrace();
            }

        }
        return macSerial;
    }


    /**
     * Starts from 0,0. With fine location permission it tries the last GPS fix, then the last
     * network fix. With only coarse permission it tries the network fix alone. With neither
     * permission, or on any exception, it returns 0,0.
     */
    public static GeoPoint getLocation(Context context) {
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.latitude = 0.0d;
        geoPoint.longitude = 0.0d;
        Location mLocation = null;
        try {
            LocationManager mLocationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION")) {

                mLocation =
                        mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (mLocation == null) {
                    mLocation = mLocationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } else if (hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                mLocation =
                        mLocationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        if (mLocation != null) {
            geoPoint.latitude = mLocation.getLatitude();
            geoPoint.longitude = mLocation.getLongitude();
        }

        return geoPoint;
    }


    //执行命令，返回第一个包含 filter 的输出行
    private static String runCommandAndFind(String cmd, String filter) {
        String result = "";
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc
                    .getInputStream());
            BufferedReader br = new BufferedReader(is);

            while ((line = br.readLine()) != null
                    && line.contains(filter) == false) {
                result += line;
            }

            // After the loop, line holds either the matching line or null.
            result = line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static String getSerial() {
        String serial = Build.SERIAL;

        if (serial.equalsIgnoreCase("unknown")) {
            serial = "";
        }

        if (serial == null) {
            return null;
        } else {
            serial = serial.replaceAll("[^\\da-zA-Z]*", "");
            serial = serial.toLowerCase().trim();
            return serial;
        }

    }

    /**
     * Unlike getMacFromWifiInfo, it checks no permission and catches nothing, so any failure
     * reaches the caller.
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();

    }

    private static String readFileToString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String fileContents = readAll(reader);
        reader.close();
        return fileContents;
    }

    /**
     * Reads in 4096-character chunks until read returns -1, so a file of any length is read whole.
     */
    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n = rd.read(buffer);
        while (n >= 0) {
            sb.append(buffer, 0, n);
            n = rd.read(buffer);
        }
        return sb.toString();
    }
}
