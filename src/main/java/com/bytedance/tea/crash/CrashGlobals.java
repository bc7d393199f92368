/*
 * Holds the crash SDK's process-wide static state: a config built during init, a CrashRegistry of
 * listeners and custom params, the application context, and a lazily created aiq store.
 * CrashSdk.doInit calls init once. After that the other SDK classes read this state through the
 * static getters. getConfig returns null, and getCrashStore builds its aiq from a null context, if
 * either is reached before init has run.
 */
package com.bytedance.tea.crash;

import android.content.Context;

import com.umeng.ad.pro.aia;
import com.umeng.ad.pro.aii;
import com.umeng.ad.pro.aiq;

import java.util.concurrent.ConcurrentHashMap;

public final class CrashGlobals {

    private static aia config;

    private static CrashRegistry registry = new CrashRegistry();

    private static Context appContext;

    private static aii settings = new aii();

    private static long initTime;

    private static String channel = "default";

    private static boolean running;

    /**
     * Volatile, so a value written on one thread is seen by reads on other threads; it stays null
     * until assigned.
     */
    private static volatile ConcurrentHashMap<Integer, String> pendingLogs;

    private static volatile int processVersion;

    private static volatile String processName;

    private static aiq crashStore = null;

    public static aia getConfig() {
        return config;
    }

    public static CrashRegistry getRegistry() {
        return registry;
    }

    /**
     * Builds the aiq from appContext on the first call and returns the cached instance on later
     * calls, so it depends on init having stored the context first.
     */
    public static aiq getCrashStore() {
        if (crashStore == null) {
            synchronized (CrashGlobals.class) {
                crashStore = new aiq(appContext);
            }
        }
        return crashStore;
    }

    /**
     * Package-private and called from CrashSdk.doInit with the application context. initTime is
     * the wall-clock time in milliseconds when this runs.
     */
    static void init(Context context, InitParams params) {
        initTime = System.currentTimeMillis();
        appContext = context;
        config = new aia(context, params);
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static aii getSettings() {
        return settings;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isRunning() {
        return running;
    }

    public static ConcurrentHashMap<Integer, String> getPendingLogs() {
        return pendingLogs;
    }

    public static int getProcessVersion() {
        return processVersion;
    }

    public static String getProcessName() {
        return processName;
    }
}
