/*
 * Registers an object with whichever event bus libraries LibraryChecker found on the classpath.
 * Every object goes to the simple bus. The greenrobot bus gets the object only when reflection
 * finds a @Subscribe method with one parameter in its class or a non-system superclass. Access
 * goes through a lazily created singleton with double-checked locking.
 */
package com.melneno.calendar.network;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;

public final class EventBusRegistrar {
    private static volatile EventBusRegistrar instance;

    private EventBusRegistrar() {

    }

    public static EventBusRegistrar getInstance() {
        if (instance == null) {
            synchronized (EventBusRegistrar.class) {
                if (instance == null) {
                    instance = new EventBusRegistrar();
                }
            }
        }
        return instance;
    }

    /**
     * Walks up the class hierarchy from the runtime class and stops at java., javax. or android.
     * classes. For example, an Activity subclass is scanned but android.app.Activity is not.
     */
    private boolean hasSubscriberMethod(Object subscriber) {
        Class clazz = subscriber.getClass();
        boolean back_flag = false;
        // 若只能取到公有方法，则不再查找父类
        while (clazz != null && !isSystemClass(clazz.getName()) && back_flag == false) {
            Method[] allMethods;
            try {
                // If getDeclaredMethods throws, getMethods is tried instead. It already includes
                // inherited public methods, so back_flag ends the walk after this pass. If both
                // calls fail, continue goes back to the loop test, which back_flag now ends.
                allMethods = clazz.getDeclaredMethods();
            } catch (Throwable th) {
                try {
                    allMethods = clazz.getMethods();
                    back_flag = true;
                } catch (Throwable th2) {
                    back_flag = true;
                    continue;
                }
            }
            for (int i = 0; i < allMethods.length; i++) {
                Class parameterTypes[] = allMethods[i].getParameterTypes();
                if (allMethods[i].isAnnotationPresent(Subscribe.class)) {
                    // Only methods with exactly one parameter count, matching the single event
                    // argument a subscriber receives.
                    if (parameterTypes.length == 1) {
                        return true;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    private boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    public void register(Object object) {
        // simple eventbus
        if (LibraryChecker.simpleEventBusPresent) {
            org.simple.eventbus.EventBus.getDefault().register(object);
        }
        // green eventbus
        if (LibraryChecker.greenEventBusPresent && hasSubscriberMethod(object)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(object);
        }
    }

}
