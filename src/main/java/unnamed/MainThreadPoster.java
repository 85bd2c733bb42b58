package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread, after what is already queued there.
 */
public class MainThreadPoster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
