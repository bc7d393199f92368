/*
 * Probes once, when this class is first loaded, whether each optional library's class can be
 * found, and keeps the answers in final flags that other code reads without further reflection.
 */
package com.melneno.calendar.ui.main.adapter.base;

public class LibraryChecker {

    public static final boolean autoLayoutPresent;
    public static final boolean snackbarPresent;
    public static final boolean glidePresent;
    public static final boolean simpleEventBusPresent;
    public static final boolean greenRobotEventBusPresent;

    static {
        autoLayoutPresent = isClassAvailable("com.zhy.autolayout.AutoLayoutInfo");
        snackbarPresent = isClassAvailable("android.support.design.widget.Snackbar");
        glidePresent = isClassAvailable("com.bumptech.glide.Glide");
        simpleEventBusPresent = isClassAvailable("org.simple.eventbus.EventBus");
        greenRobotEventBusPresent = isClassAvailable("org.greenrobot.eventbus.EventBus");
    }

    /*
    利用反射机制，根据类所在路径可以获取到对应类型的 Class 对象
     */
    private static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initializes the class it finds; only ClassNotFoundException
            // becomes false, other errors propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
