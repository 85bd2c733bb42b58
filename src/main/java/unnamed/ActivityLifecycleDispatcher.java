/*
 * Keeps one static, process-wide list of LifecycleListener callbacks and installs Android activity
 * lifecycle callbacks that log, report numeric statistics codes and keep a stored count and flag
 * in preferences. Nothing is forwarded until register is called with the Application; addListener
 * and removeListener may be called at any time. Listeners get created and destroyed for every
 * activity, but started and stopped only at the edges decided by the stored int and flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {

    /**
     * Callbacks fanned out by the notify methods; created and destroyed fire per activity, started
     * and stopped only from the edge checks in register.
     */
    public interface LifecycleListener{
        void onActivityCreated2(Activity paramActivity);

        void onActivityDestroyed(Activity paramActivity);

        void onActivityStarted2(Activity paramActivity);

        void onActivityStopped2(Activity paramActivity);
    }

    private static final String countKey = StringDecoder.decode("");
    /**
     * Copy-on-write, so each dispatch iterates a snapshot: listeners added or removed during a
     * callback don't affect the running loop and cause no ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList();
    private static final String visibleKey = StringDecoder.decode("");

    /**
     * Walks the list in insertion order and skips null entries, which addListener does not reject;
     * a listener that throws ends the loop and the exception reaches the caller.
     */
    private static void dispatchCreated(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            ActivityLifecycleDispatcher.LifecycleListener localLifecycleListener = (ActivityLifecycleDispatcher.LifecycleListener)iterator.next();
            if (localLifecycleListener == null) {
                continue;
            }
            localLifecycleListener.onActivityCreated2(activity);
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            ActivityLifecycleDispatcher.LifecycleListener localLifecycleListener = (ActivityLifecycleDispatcher.LifecycleListener) iterator.next();
            if (localLifecycleListener == null) {
                continue;
            }
            localLifecycleListener.onActivityDestroyed(activity);
        }
    }

    private static void dispatchStarted(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            ActivityLifecycleDispatcher.LifecycleListener localLifecycleListener = (ActivityLifecycleDispatcher.LifecycleListener) iterator.next();
            if (localLifecycleListener == null) {
                continue;
            }
            localLifecycleListener.onActivityStarted2(activity);
        }
    }

    private static void dispatchStopped(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            ActivityLifecycleDispatcher.LifecycleListener localLifecycleListener = (ActivityLifecycleDispatcher.LifecycleListener) iterator.next();
            if (localLifecycleListener == null) {
                continue;
            }
            localLifecycleListener.onActivityStopped2(activity);
        }
    }

    /**
     * Duplicates are refused by equals, so one listener is called once per event.
     */
    public static void addListener(ActivityLifecycleDispatcher.LifecycleListener paramLifecycleListener) {
        if (listeners.contains(paramLifecycleListener)) {
            return;
        }
        listeners.add(paramLifecycleListener);
    }

    public static void notifyCreated(Activity activity) {
        ActivityLifecycleDispatcher.dispatchCreated(activity);
    }

    public static void notifyDestroyed(Activity activity) {
        ActivityLifecycleDispatcher.dispatchDestroyed(activity);
    }

    public static void notifyStarted(Activity activity) {
        ActivityLifecycleDispatcher.dispatchStarted(activity);
    }

    public static void notifyStopped(Activity activity) {
        ActivityLifecycleDispatcher.dispatchStopped(activity);
    }

    /**
     * Call once: each call adds another callback set, so every event would then be handled once
     * per call. The stored int and flag are reset to 0 and false only when the application's
     * package name matches AppInfo.getPackageName().
     */
    public static void register(Application application) {
        if (application.getPackageName().equals(AppInfo.getPackageName())) {
            PrefsHelper.putInt(countKey, 0);
            PrefsHelper.putBoolean(visibleKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
                notifyCreated(paramActivity);
                // Listeners run before the numeric code is reported; each of the six activity
                // events reports its own constant, 1 to 6.
                StatisticsReporter.report(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity paramActivity) {
                notifyDestroyed(paramActivity);
                StatisticsReporter.report(StringDecoder.decode(""), 6);
            }

            @Override
            public void onActivityPaused(Activity paramActivity) {
                // getCanonicalName is null for anonymous or local classes, so the log text then
                // ends in "null".
                Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + paramActivity.getClass().getCanonicalName());
                StatisticsReporter.report(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityResumed(Activity paramActivity) {
                Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + paramActivity.getClass().getCanonicalName());
                StatisticsReporter.report(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
            }

            @Override
            public void onActivityStarted(Activity paramActivity) {

                ForegroundState.setForeground(true);

                Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + paramActivity.getClass().getCanonicalName());
                StatisticsReporter.report(StringDecoder.decode(""), 2);

                // Stores one more than the stored int; when the int read afterwards is 1 (for
                // example 0 before this start), onForegroundChanged(true) fires, and a start that
                // reads 2 does not.
                PrefsHelper.putInt(StringDecoder.decode(""), PrefsHelper.getInt(StringDecoder.decode(""), 0) + 1);
                if (PrefsHelper.getInt(StringDecoder.decode(""), 0) == 1) {
                    AppStateNotifier.onForegroundChanged(true);
                }
                // Listeners get onActivityStarted2 and code 11 only when the stored flag reads
                // true, and the flag is written false before they run.
                if (PrefsHelper.getBoolean(StringDecoder.decode(""), false)) {
                    Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    PrefsHelper.putBoolean(StringDecoder.decode(""), false);
                    notifyStarted(paramActivity);
                    StatisticsReporter.report(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityStopped(Activity paramActivity) {
                Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + paramActivity.getClass().getCanonicalName());
                StatisticsReporter.report(StringDecoder.decode(""), 5);
                // Decrements the stored int and records in the flag whether it reached zero.
                // Example: stored 2 gives 1 and false, nothing else; stored 1 gives 0 and true,
                // then listeners get onActivityStopped2, onForegroundChanged(false) runs and code
                // 12 is reported. A stored 0 gives -1, which is written back and fires nothing.
                int i = PrefsHelper.getInt(StringDecoder.decode(""), 0) - 1;
                PrefsHelper.putInt(StringDecoder.decode(""), i);
                PrefsHelper.putBoolean(StringDecoder.decode(""), i == 0);
                if (i == 0) {
                    Logger.debugWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    notifyStopped(paramActivity);
                    AppStateNotifier.onForegroundChanged(false);
                    StatisticsReporter.report(StringDecoder.decode(""), 12);
                }
            }
        });
    }

    /**
     * Matches by reference identity rather than equals, then removes that entry; a listener not in
     * the list leaves it unchanged.
     */
    public static void removeListener(ActivityLifecycleDispatcher.LifecycleListener paramLifecycleListener) {
        Iterator<LifecycleListener> itr = listeners.iterator();
        LifecycleListener item = null;
        while ( itr.hasNext() ) {
            LifecycleListener next = itr.next();
            if ( paramLifecycleListener == next ) {
                item = next;
                break;
            }
        }


        if (item != null) {
            listeners.remove(item);
        }
    }

}
