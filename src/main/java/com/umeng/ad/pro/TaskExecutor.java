/*
 * One shared single-thread executor, so submitted tasks run one at a time in submission order and
 * never in parallel.
 */
package com.umeng.ad.pro;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The framework's background thread for loads, tracking and reports.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
