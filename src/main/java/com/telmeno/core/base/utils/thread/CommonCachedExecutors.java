/*
 * Holds one process-wide cached thread pool, created when the class loads, that starts threads on
 * demand and reuses idle ones. runInThread and getInstance share that same executor.
 */
package com.telmeno.core.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared cached thread pool. */
public class CommonCachedExecutors {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return sExecutor;
    }

    public static void runInThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
