/*
 * Checks a URL for an immersivenotoolbar=1 or =2 flag by plain substring search; a null or empty
 * URL returns false.
 */
package com.melneno.calendar.other.utils;

import android.text.TextUtils;

public class ImmersiveUtil {
    public static boolean isImmersiveNoToolbar1(String url) {
        return !TextUtils.isEmpty(url) && url.contains("immersivenotoolbar=1");
    }
    public static boolean isImmersiveNoToolbar2(String url) {
        return !TextUtils.isEmpty(url) && url.contains("immersivenotoolbar=2");
    }
}
