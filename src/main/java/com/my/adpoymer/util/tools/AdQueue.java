/*
 * Process-wide singleton whose getInstance ignores its context; the lock-free
 * ConcurrentLinkedQueue lets any thread add ads in arrival order, and adding a null config throws
 * NullPointerException.
 */
package com.my.adpoymer.util.tools;

import android.content.Context;

import com.my.adpoymer.model.ConfigInfo;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The prefetched ads ready to be shown, in arrival order.
 */
public class AdQueue {
    private static AdQueue instance;
    private final ConcurrentLinkedQueue<ConfigInfo> queue = new ConcurrentLinkedQueue<>();

    public static synchronized AdQueue getInstance(Context context) {
        if (instance == null) {
            instance = new AdQueue();
        }
        return instance;
    }

    public void add(ConfigInfo config) {
        queue.add(config);
    }
}
