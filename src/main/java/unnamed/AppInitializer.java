/*
 * Keeps the Application and NotificationParams in static fields and runs the app's start-up
 * sequence. init stores both, starts MMKV and ARouter, registers the lifecycle dispatcher and the
 * HTTP client, and adds a LifecycleListener. It also schedules the runtime component's set-up two
 * seconds later through ThreadHelper. In debug it schedules the debug tools after one second.
 * getApplication and getConfig return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.tooldebug.initialize.DebugInitializer;
import com.tencent.mmkv.MMKV;

public class AppInitializer {
    private static NotificationParams config;
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static int getVersionCode() {
        return 349;
    }

    public static String getFixedString() {
        return StringDecoder.decode("");
    }

    public static void init(Application application, NotificationParams config) {
        AppInitializer.config = config;
        AppInitializer.application = application;
        MMKV.initialize(application);
        // ARouter logging and debug mode are switched on ahead of ARouter.init so they apply
        // during its set-up.
        if (DebugFlags.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(application);
        ThreadHelper.postDelayed(() -> {
            AppRuntime.getInstance().getComponent().init(application);
        }, 2000L);
        ActivityLifecycleDispatcher.register(application);
        HttpClient.init(application);
        if (DebugFlags.isDebug()) {
            ThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugInitializer.init(application);
                }
            }, 1000L);
        }
        ActivityLifecycleDispatcher.addListener(new LifecycleListener());
    }

    /** Runs the set-up again for the app of the context, with the config it was first set up with. */
    public static void init(Context context) {
        // Reuses the stored static config, so a call made before the two-argument init passes a
        // null config.
        init((Application) context.getApplicationContext(), config);
    }

    public static NotificationParams getConfig() {
        return config;
    }
}
