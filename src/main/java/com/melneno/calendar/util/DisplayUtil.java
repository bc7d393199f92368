/*
 * Reads the default display's metrics; getScreenWidth returns their width in pixels as a float.
 */
package com.melneno.calendar.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

@TargetApi(14)
public class DisplayUtil {

    static {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    public static DisplayMetrics getDisplayMetrics(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager or display the metrics keep their zero defaults, so the width
        // comes out as 0.
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    /**
     * 获取屏幕宽度
     */
    public static float getScreenWidth(Context activity) {
        DisplayMetrics dm = getDisplayMetrics(activity);
        return dm.widthPixels;
    }
}
