/*
 * Converts dp values to whole pixels using display metrics read once, when the class loads.
 */
package com.melneno.calendar.other.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 单位转换的工具类
 * dp转px
 */
public class DensityUtils {

    /**
     * Resources.getSystem() gives system-wide metrics rather than those of any Context, and they
     * are captured once, so later density changes are not picked up.
     */
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * dp转成px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(int dpValue) {
        return dpToPx((float) dpValue);
    }

    /**
     * dp转成px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(float dpValue) {
        // The cast truncates, so 1.5 dp at density 2.625 gives 3.9375 px, returned as 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

}
