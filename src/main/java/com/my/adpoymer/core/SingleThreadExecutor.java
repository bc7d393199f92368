/*
 * Holds one process-wide scheduler with a single worker thread, so tasks submitted through
 * getExecutor run one at a time. The first getInstance call fixes the stored context, and contexts
 * passed in later calls are ignored.
 */
package com.my.adpoymer.core;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SingleThreadExecutor {

    private static SingleThreadExecutor instance;
    private Context context;
    private ScheduledExecutorService executor;

    private SingleThreadExecutor(Context context){
        this.context = context;
        executor = new ScheduledThreadPoolExecutor(1);
    }

    public static SingleThreadExecutor getInstance(Context context){
        if (instance == null){
            instance = new SingleThreadExecutor(context);
        }
        return instance;
    }

    public final ScheduledExecutorService getExecutor(){
        return executor;
    }
}
