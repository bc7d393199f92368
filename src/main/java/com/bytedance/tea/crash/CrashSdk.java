/*
 * Provides the one-time entry point of the crash SDK. init and initWithOptions fill in defaults
 * and pass through to doInit, which checks its arguments, switches to the application context and
 * stores it in CrashGlobals. When reporting or collecting is on, doInit also enables sending, and
 * when reporting is on it registers an ahz with ahx. The remaining setup is posted to aio.b() to
 * run after doInit returns. All three init methods are static synchronized, so concurrent calls
 * run one at a time, and the initialized flag turns every call after the first successful one into
 * a no-op.
 */
package com.bytedance.tea.crash;

import android.app.Application;
import android.content.Context;

import com.bytedance.tea.crash.upload.CrashUploader;
import com.umeng.ad.pro.ahn;
import com.umeng.ad.pro.ahp;
import com.umeng.ad.pro.ahx;
import com.umeng.ad.pro.ahz;
import com.umeng.ad.pro.aif;
import com.umeng.ad.pro.aio;
import com.umeng.ad.pro.aiu;

import java.util.Map;

public final class CrashSdk {
    private static boolean initialized;
    private static boolean sendEnabled;
    private static boolean debugMode;
    private static boolean enableAnr;

    public static synchronized void init(Context context,InitParams params, boolean enableReport, boolean debugMode) {
        initWithOptions(context, params, enableReport, false, debugMode);
    }

    public static synchronized void initWithOptions(Context context,InitParams initParams, boolean enableReport, boolean enableInterceptor, boolean debugMode) {
        // enableReport is passed as both the report and the collect flag.
        doInit(context, initParams, enableReport, enableReport, enableInterceptor, debugMode);
    }

    public static synchronized void doInit(Context context,InitParams initParams, boolean enableReport, boolean enableCollect, boolean enableInterceptor, boolean debugMode) {
        // Later calls return before any argument check, so a null context is not rejected once
        // init has succeeded.
        if (initialized) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (initParams == null) {
            throw new IllegalArgumentException("params must be not null.");
        }

        // Contexts that are not an Application, such as an Activity, are replaced by their
        // application context before being stored in globals.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        // When aiu.c is true this returns without setting initialized, so a later call can try
        // again.
        if (aiu.c(context)) {
            return;
        }

        CrashGlobals.init(context, initParams);
        aif.a(context);

        // sendEnabled is set when either flag is true, but the ahz is registered only for
        // enableReport.
        if (enableReport || enableCollect) {
            ahx dataManager = ahx.a();
            if (enableReport) {
                dataManager.a(new ahz(context));
            }
            sendEnabled = true;
        }
        enableAnr = enableInterceptor;

        initialized = true;
        CrashSdk.debugMode = debugMode;
        // context was reassigned above, so it cannot be captured by the anonymous Runnable; final
        // copies are made instead.
        final boolean finalDebugMode = debugMode;
        final Context appContext = context;

        // The posted task runs after doInit returns and outside the class lock. The ahn step runs
        // only in debug mode.
        aio.b().post(new Runnable() {
            @Override
            public void run() {
                ahp.a().a(appContext);
                CrashUploader.init(appContext);
                if (finalDebugMode) {
                    ahn.a(appContext).a();
                }
            }
        });
    }

    /**
     * The registry is created statically, so a filter can be set before or after init.
     */
    public static void setCrashFilter(CrashFilter filter) {
        CrashGlobals.getRegistry().setFilter(filter);
    }

    /**
     * Null and empty maps are ignored. Other maps are merged, and their values replace earlier
     * ones that have the same key.
     */
    public static void addParams(Map<? extends String, ? extends String> customParams) {
        if(customParams != null && !customParams.isEmpty()) {
            CrashGlobals.getRegistry().addCustomParams(customParams);
        }
    }
}
