/*
 * Registers subscriber objects with whichever event-bus libraries alr detected. Any object is
 * passed to the simple event bus directly. The greenrobot bus only gets objects whose class or
 * non-framework superclasses declare a method with @Subscribe and exactly one parameter, because
 * greenrobot's register throws for subscribers that have none.
 */
package com.umeng.umzid.pro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public final class alq {

    /**
     * volatile makes double-checked locking in a() publish only a fully constructed instance.
     */
    private static volatile alq a;

    public static alq a() {
        if (a == null) {
            synchronized (alq.class) {
                if (a == null) {
                    a = new alq();
                }
            }
        }
        return a;
    }

    private alq() {
    }

    public void a(Object obj) {
        if (alr.d) {
            org.simple.eventbus.EventBus.getDefault().register(obj);
        }
        if (alr.e && b(obj)) {
            EventBus.getDefault().register(obj);
        }
    }

    private boolean b(Object obj) {
        Class<?> ownerClass = obj.getClass();
        // Once the declared methods of a class could not be read, its superclasses are not searched
        boolean checkSuper = false;
        // The walk goes up the class hierarchy and stops at the first class under java., javax. or
        // android., so framework superclasses are never scanned.
        while (ownerClass != null && !a(ownerClass.getName())) {
            // If getDeclaredMethods failed, getMethods already covered inherited public methods,
            // so the walk ends after that class.
            if (checkSuper) {
                break;
            }
            Method[] methods = null;
            try {
                methods = ownerClass.getDeclaredMethods();
            } catch (Throwable th) {
                try {
                    checkSuper = true;
                    methods = ownerClass.getMethods();
                }
                catch (Throwable th2) {
                    checkSuper = true;
                    continue;
                }
            }
            for (Method method : methods) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (method.isAnnotationPresent(Subscribe.class) &&
                        parameterTypes.length == 1) {
                    return true;
                }

            }
            ownerClass = ownerClass.getSuperclass();
        }

        return false;
    }

    private boolean a(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

}
