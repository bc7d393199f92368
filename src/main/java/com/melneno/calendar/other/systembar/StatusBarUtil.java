/*
 * setStatusBarStyle sets the colour and the icon shade together, reading the red from resources;
 * setStatusBarColor sets only a colour.
 */
package com.melneno.calendar.other.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar: white with dark icons when {@code dark} is true, otherwise the theme's
 * red with light icons.
 */
public class StatusBarUtil {
    public static void setStatusBarStyle(Activity activity, boolean dark) {
        // Below API 23 the method returns at once, so neither the colour nor the icons change
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(dark ? Color.WHITE : activity.getResources().getColor(com.melneno.calendar.R.color.theme_red, null));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar bit is set with white and cleared with red; OR and AND-NOT touch
        // only that bit and keep the other flags.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Sets the status bar to color. */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The flag must be on for the colour to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
