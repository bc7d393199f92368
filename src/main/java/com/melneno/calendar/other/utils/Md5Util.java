/*
 * Computes the MD5 hash of a string and returns it as 32 uppercase hex characters, or null if
 * hashing fails.
 */
package com.melneno.calendar.other.utils;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] hexChars = "0123456789ABCDEF".toCharArray();

    public static final String md5(String s) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes with no argument uses the platform default charset.
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int i = 0;
            for (int k = 0; k < j; k++) {
                byte byte0 = md[k];
                // Masking after the shift gives the high nibble even for negative bytes: -85
                // (0xAB) becomes 'A' then 'B'.
                str[i++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[i++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
