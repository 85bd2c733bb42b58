package dev.utils.common.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for DevUtils' DevThreadPool (not on Maven Central): a fixed-size thread pool. */
public class DevThreadPool extends ThreadPoolExecutor {

    public DevThreadPool(int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    public DevThreadPool(DevThreadPoolType type) {
        this(Runtime.getRuntime().availableProcessors() + 1);
    }

    /** How the pool size is chosen: CALC_CPU = one thread per processor, plus one. */
    public enum DevThreadPoolType {
        CALC_CPU
    }
}
