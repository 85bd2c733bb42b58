package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for JPush's entry (plain: no push service; it does nothing beyond letting the code run). */
public final class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setLbsEnable(Context context, boolean enable) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
