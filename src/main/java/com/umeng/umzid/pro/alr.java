/*
 * Checks once, while the class is initialised, whether optional libraries are present; alq reads d
 * and e to decide which event buses to use.
 */
package com.umeng.umzid.pro;

public class alr {
    public static final boolean a = a("com.zhy.autolayout.AutoLayoutInfo");
    public static final boolean b = a("android.support.design.widget.Snackbar");
    public static final boolean c = a("com.bumptech.glide.Glide");
    public static final boolean d = a("org.simple.eventbus.EventBus");
    public static final boolean e = a("org.greenrobot.eventbus.EventBus");

    /**
     * Only ClassNotFoundException means absent; a found class is also initialised by
     * Class.forName.
     */
    private static boolean a(String className) {
        boolean found;
        try {
            Class.forName(className);
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        return found;
    }
}
