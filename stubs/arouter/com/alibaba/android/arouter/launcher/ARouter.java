package com.alibaba.android.arouter.launcher;

import android.app.Application;

/** Stand-in for ARouter's entry point (plain: no routes are scanned; it does nothing beyond letting the code run). */
public final class ARouter {

    private ARouter() {
    }

    public static void openLog() {
    }

    public static void openDebug() {
    }

    public static void printStackTrace() {
    }

    public static void init(Application application) {
    }
}
