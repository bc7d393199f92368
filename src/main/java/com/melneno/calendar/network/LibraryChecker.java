/*
 * Probes the classpath once, in the static initializer, for optional libraries. It exposes the two
 * event bus results as constants that EventBusRegistrar reads.
 */
package com.melneno.calendar.network;

public class LibraryChecker {

    public static final boolean simpleEventBusPresent;

    public static final boolean greenEventBusPresent;

    static {
        isClassPresent("com.zhy.autolayout.AutoLayoutInfo");
        isClassPresent("android.support.design.widget.Snackbar");
        isClassPresent("com.bumptech.glide.Glide");
        simpleEventBusPresent = isClassPresent("org.simple.eventbus.EventBus");
        greenEventBusPresent = isClassPresent("org.greenrobot.eventbus.EventBus");
    }

    /**
     * Class.forName loads and initializes the named class. Only ClassNotFoundException is caught,
     * so other loading errors propagate out of the static initializer.
     */
    private static boolean isClassPresent(String className) {
        boolean result = false;
        try {
            Class.forName(className);
            result = true;
        } catch (ClassNotFoundException e) {
            // Do Nothing
        }
        return result;
    }

}
