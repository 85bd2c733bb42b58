package com.telmeno.core.base.utils.log;

import android.util.Log;

/**
 * The SDK's log: writes to logcat only while debug logging is on ({@link #setDebug}). A tag may be a String, a
 * class or null (then the default tag is used).
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";
    private static final String LOCAL_LOG_FILE = "scene_sdk.log";
    private static volatile boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    private static String tag(Object tag) {
        if (tag instanceof Class) return ((Class<?>) tag).getSimpleName();
        return tag == null || tag.toString().isEmpty() ? DEFAULT_TAG : tag.toString();
    }

    public static void logv(Object tag, String msg) {
        if (sDebug) Log.v(tag(tag), String.valueOf(msg));
    }

    public static void logd(Object tag, String msg) {
        if (sDebug) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(Object tag, String msg) {
        if (sDebug) Log.i(tag(tag), String.valueOf(msg));
    }

    /** @param writeLog also keep the line in the SDK's local log file */
    public static void logi(Object tag, String msg, boolean writeLog) {
        logi(tag, msg);
        if (sDebug && writeLog) saveLocal(LOCAL_LOG_FILE).writeContent(tag(tag) + ": " + msg);
    }

    public static void logw(Object tag, String msg) {
        if (sDebug) Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(Object tag, String msg) {
        if (sDebug) Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(Object tag, Throwable e) {
        if (sDebug) Log.e(tag(tag), String.valueOf(e), e);
    }

    /** A logger that appends to the named file in the app's external files dir. */
    public static WriteLogger saveLocal(String fileName) {
        return new WriteLogger(fileName);
    }
}
