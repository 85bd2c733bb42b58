package com.dalritro.pipi.wallpaper.base.utils.stare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.ActivityLauncher;
import unnamed.XiaomiActivityLauncher;

/**
 * Starts screens and services from the background: an activity through the first launcher that fits the device,
 * else plainly (in a new task when the context is no activity); a bound service stays bound.
 */
public final class BackstageImpl {

    private static final BackstageImpl INSTANCE = new BackstageImpl();

    private final ActivityLauncher[] launchers = {new XiaomiActivityLauncher()};

    private final ServiceConnection keepBound = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static BackstageImpl getInstance() {
        return INSTANCE;
    }

    public void startActivity(Context context, Intent intent) {
        for (ActivityLauncher launcher : launchers) {
            if (launcher.isApplicable()) {
                launcher.startActivity(context, intent);
                return;
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    public void bindService(Context context, Intent intent) {
        context.bindService(intent, keepBound, Context.BIND_AUTO_CREATE);
    }
}
