/*
 * Thin per-call wrapper: each getInstance builds a new AdLog, but all of them share the one
 * ErrorLogger, and log, logException and report behave identically, so the choice among them
 * changes nothing.
 */
package com.my.adpoymer.util;

import android.content.Context;

/**
 * The adapters' name for {@link ErrorLogger}: every method logs and reports the exception.
 */
public class AdLog {
    private final ErrorLogger logger;

    private AdLog(Context context) {
        logger = ErrorLogger.getInstance(context);
    }

    public static AdLog getInstance(Context context) {
        return new AdLog(context);
    }

    public void log(Exception e) {
        logger.log(e);
    }

    public void logException(Exception e) {
        logger.log(e);
    }

    public void report(Exception e) {
        logger.log(e);
    }
}
