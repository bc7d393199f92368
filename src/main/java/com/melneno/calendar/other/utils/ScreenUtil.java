/*
 * Returns the display height in pixels from the system Resources metrics, which are read once when
 * the class loads; it returns 0 if none were available.
 */
package com.melneno.calendar.other.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int getScreenHeight() {
        int height = 0;
        if (displayMetrics != null) {
            height = displayMetrics.heightPixels;
        }
        return height;
    }

}
