/*
 * A process-wide singleton logs each caught exception to Logcat and forwards its full stack trace
 * text to ReportSender.reportError.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.util.Log;

import com.my.adpoymer.core.ReportSender;

/**
 * Logs an exception the SDK caught and sends it to the SDK's error endpoint.
 */
public class ErrorLogger {
    private static ErrorLogger instance;
    private final Context context;

    private ErrorLogger(Context context) {
        // Keeps the application context, so an Activity passed in by the first caller is not held
        // for the life of the process; later callers' contexts are ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized ErrorLogger getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorLogger(context);
        }
        return instance;
    }

    public void log(Exception e) {
        Log.e("adpoymer", "caught", e);
        ReportSender.getInstance(context).reportError(context, Log.getStackTraceString(e));
    }

    public void record(Exception e) {
        log(e);
    }
}
