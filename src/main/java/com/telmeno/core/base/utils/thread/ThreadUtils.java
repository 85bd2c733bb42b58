/*
 * Posts work to the main looper through one static Handler, or to a single background
 * HandlerThread started on first use. Work posted to that thread runs one task at a time, in post
 * order.
 */
package com.telmeno.core.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs work on the main thread or on the SDK's one global worker thread. */
public class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static Handler sWorkHandler;

    /**
     * synchronized so two first callers cannot start two threads. The thread is not quit anywhere
     * here.
     */
    private static synchronized Handler workHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("scene-global-work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        // The one-argument form always posts, so the runnable runs after the caller returns, even
        // on the main thread.
        runInUIThread(runnable, true);
    }

    /** @param postAlways false: run at once when already on the main thread */
    public static void runInUIThread(Runnable runnable, boolean postAlways) {
        if (!postAlways && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed takes it.
     */
    public static void runInUIThreadDelayed(Runnable runnable, long delay) {
        sUiHandler.postDelayed(runnable, delay);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        workHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delay) {
        workHandler().postDelayed(runnable, delay);
    }
}
