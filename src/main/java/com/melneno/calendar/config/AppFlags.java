package com.melneno.calendar.config;

/**
 * App-wide flags.
 */
public class AppFlags {
    /** Set when schedules changed, so the calendar tab reloads on resume. */
    public static boolean needRefresh;
}
