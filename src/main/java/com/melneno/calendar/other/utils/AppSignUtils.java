/*
 * Computes the MD5 fingerprint of an installed package's signing certificate as a lowercase hex
 * string. getAppSignature resolves this app's own package name and passes it to getSignatureMd5,
 * which asks the PackageManager for the package's signatures, takes the first one whose byte form
 * is non-null and hands those bytes to md5Hex.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

// 获取应用签名的MD5值
public class AppSignUtils {
    public static String getAppSignature(Context context) {
        return getSignatureMd5(context, getPackageName(context));
    }

    public static String getPackageName(Context context) {
        return context.getApplicationInfo().packageName;
    }

    /**
     * A lookup failure such as an unknown package is swallowed and leaves the empty string; if no
     * signature bytes were found, md5Hex receives null, fails inside and returns null instead.
     */
    public static String getSignatureMd5(Context context, String pkgName) {
        byte[] sigBytes = null;
        String result = "";
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            for (int i = 0; i < pkgInfo.signatures.length; i++) {
                sigBytes = pkgInfo.signatures[i].toByteArray();
                if (sigBytes != null) {
                    break;
                }
            }
            result = md5Hex(sigBytes);
        } catch (Exception e) {
        }
        return result;
    }

    public static String md5Hex(byte[] bt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bt);
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255; a value below 16 yields one
                // hex digit, so a leading 0 is added, e.g. byte 0x0A becomes "0a", keeping 32
                // characters for the 16-byte digest.
                String s = Integer.toHexString(bytes[i] & 0xff);
                if (s.length() < 2) {
                    sb.append(0);
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
