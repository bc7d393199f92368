/*
 * Probes at class load whether some optional libraries are on the classpath, and keeps only the
 * auto-layout result, in a public constant.
 */
package com.melneno.calendar.ui.main.adapter.base;

public class LibraryAvailability {
    public static final boolean autoLayoutPresent;

    static {
        autoLayoutPresent = isClassPresent("com.zhy.autolayout.AutoLayoutInfo");
        // the results of these checks are not kept
        isClassPresent("android.support.design.widget.Snackbar");
        isClassPresent("com.bumptech.glide.Glide");
        isClassPresent("org.simple.eventbus.EventBus");
        isClassPresent("org.greenrobot.eventbus.EventBus");
    }

    /**
     * Returns false only on ClassNotFoundException. Class.forName also initializes a class it
     * finds, and any other error it throws propagates to the caller.
     */
    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            return false;
        }
        return true;
    }
}
