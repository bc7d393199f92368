/*
 * Persists one flag through MmkvUtil; reading it before any write yields true.
 */
package com.umeng.ad.pro;

public class AuthPrefs {
    public static void setFirstAuthDenied(boolean denied) {
        MmkvUtil.putBoolean("firstAuthDenied", denied);
    }

    public static boolean isFirstAuthDenied() {
        return MmkvUtil.getBoolean("firstAuthDenied", true);
    }
}
