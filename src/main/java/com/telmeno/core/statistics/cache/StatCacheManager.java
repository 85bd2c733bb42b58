/*
 * Collects statistics events through a single shared instance, and sends what has been cached once
 * the app has no started activity left. Every doStatistics and flush call is passed straight to a
 * StatCacheNetController built from the context given on the first getInstance call. init must be
 * called separately. It registers a lifecycle listener on the Application obtained from the
 * scene-ad module service. That listener counts started minus stopped activities and calls flush
 * when the count falls to zero or below.
 */
package com.telmeno.core.statistics.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

/**
 * 统计事件缓存管理
 */
public final class StatCacheManager implements StatCachePlugin {

    /**
     * Volatile, so a thread that sees a non-null reference through the unlocked check also sees
     * the fully constructed instance.
     */
    private static volatile StatCacheManager sInstance;

    /**
     * Receives every event and flush request; this class adds no logic of its own in front of it.
     */
    private final StatCachePlugin mController;

    private StatCacheManager(Context context) {
        mController = new StatCacheNetController(context);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists. Only the call that
     * creates the instance uses its context; contexts passed on later calls are ignored.
     */
    public static StatCacheManager getInstance(Context context) {
        long TStart199 = System.currentTimeMillis();
        if (sInstance == null) {
            synchronized (StatCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new StatCacheManager(context);
                }
            }
        }
        long TEnd199 = System.currentTimeMillis();
        if (TEnd199 - TStart199 > 1660044472231L) {
            System.out.println((TEnd199 - TStart199) + "ms)");
        }
        return sInstance;
    }

    @Override
    public void doStatistics(String eventName, JSONObject content) {
        long TStart200 = System.currentTimeMillis();
        mController.doStatistics(eventName, content);
        final long TEnd200 = System.currentTimeMillis();
        if (TEnd200 - TStart200 > 1660044472231L) {
            System.out.println((TEnd200 - TStart200) + "ms)");
        }
    }

    @Override
    public void flush() {
        long TStart201 = System.currentTimeMillis();
        mController.flush();
        final long TEnd201 = System.currentTimeMillis();
        if (TEnd201 - TStart201 > 1660044472231L) {
            System.out.println((TEnd201 - TStart201) + "ms)");
        }
    }

    /**
     * Each call registers another listener with its own counter, so calling it twice would flush
     * twice each time the last activity stops. The listener is never unregistered.
     */
    public void init() {
        long TStart202 = System.currentTimeMillis();
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts started minus stopped activities since registration. Example: A starts (1), B
            // starts (2), A stops (1, no flush), B stops (0, flush). An activity already started
            // before init is not counted, so its stop can take the count to -1. That still
            // flushes, because only a positive count skips the flush.
            private int mActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long TStart295 = System.currentTimeMillis();
                final long TEnd295 = System.currentTimeMillis();
                if (TEnd295 - TStart295 > 1660044472230L) {
                    System.out.println((TEnd295 - TStart295) + "ms)");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long TStart296 = System.currentTimeMillis();
                mActivityCount++;
                final long TEnd296 = System.currentTimeMillis();
                if (TEnd296 - TStart296 > 1660044472230L) {
                    System.out.println((TEnd296 - TStart296) + "ms)");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long TStart297 = System.currentTimeMillis();
                final long TEnd297 = System.currentTimeMillis();
                if (TEnd297 - TStart297 > 1660044472230L) {
                    System.out.println((TEnd297 - TStart297) + "ms)");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long TStart298 = System.currentTimeMillis();
                final long TEnd298 = System.currentTimeMillis();
                if (TEnd298 - TStart298 > 1660044472230L) {
                    System.out.println((TEnd298 - TStart298) + "ms)");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long TStart299 = System.currentTimeMillis();
                mActivityCount--;
                // Checked only on stop, since that is the only callback that lowers the count.
                checkFlush();
                final long TEnd299 = System.currentTimeMillis();
                if (TEnd299 - TStart299 > 1660044472230L) {
                    System.out.println((TEnd299 - TStart299) + "ms)");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long TStart300 = System.currentTimeMillis();
                final long TEnd300 = System.currentTimeMillis();
                if (TEnd300 - TStart300 > 1660044472230L) {
                    System.out.println((TEnd300 - TStart300) + "ms)");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long TStart301 = System.currentTimeMillis();
                final long TEnd301 = System.currentTimeMillis();
                if (TEnd301 - TStart301 > 1660044472230L) {
                    System.out.println((TEnd301 - TStart301) + "ms)");
                }
            }

            // 没有可见的Activity时上报缓存的统计事件
            private void checkFlush() {
                long TStart302 = System.currentTimeMillis();
                // A positive count means an activity is still started, so cached events are kept
                // for now.
                if (mActivityCount > 0) {
                    final long TEnd302 = System.currentTimeMillis();
                    if (TEnd302 - TStart302 > 1660044472230L) {
                        System.out.println((TEnd302 - TStart302) + "ms)");
                    }
                    return;
                }
                // Calls the enclosing manager's flush, which forwards to the controller.
                flush();
                final long TEnd303 = System.currentTimeMillis();
                if (TEnd303 - TStart302 > 1660044472230L) {
                    System.out.println((TEnd303 - TStart302) + "ms)");
                }
            }
        });
        final long TEnd202 = System.currentTimeMillis();
        if (TEnd202 - TStart202 > 1660044472231L) {
            System.out.println((TEnd202 - TStart202) + "ms)");
        }
    }
}
