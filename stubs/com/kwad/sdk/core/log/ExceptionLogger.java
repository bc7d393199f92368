package com.kwad.sdk.core.log;

import android.util.Log;

/**
 * Stand-in for the Kuaishou SDK's exception logger: prints the exception to the log.
 */
public class ExceptionLogger {
    public static void printException(Throwable e) {
        Log.w("KsAdSDK", e);
    }
}
