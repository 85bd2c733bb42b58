package unnamed;

import android.app.Activity;

/** Keeps the app's foreground state from its activities: in the foreground while one of them is started. */
public class LifecycleListener implements ActivityLifecycleDispatcher.LifecycleListener {

    private int started;

    @Override
    public void onActivityCreated2(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        if (started++ == 0) AppStateNotifier.onForegroundChanged(true);
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        if (started > 0 && --started == 0) AppStateNotifier.onForegroundChanged(false);
    }
}
