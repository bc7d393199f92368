/*
 * Loads the named class by reflection and builds it with its accessible no-argument constructor.
 */
package com.umeng.ad.pro;

/**
 * Creates a network adapter from the class name in its ad source settings.
 */
public class AdapterFactory {
    public static BaseAdAdapter createAdapter(String className) throws Exception {
        Object adapter = Class.forName(className).getDeclaredConstructor().newInstance();
        // Any lookup, construction or type failure throws, and AdLoadRequest turns the exception
        // into a 2002 error.
        if (!(adapter instanceof BaseAdAdapter)) {
            throw new Exception(className + " isn't a BaseAdAdapter");
        }
        return (BaseAdAdapter) adapter;
    }
}
