/*
 * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives (int)
 * 28.0 = 28.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;

/**
 * dp转px, with the given Context's display density.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
