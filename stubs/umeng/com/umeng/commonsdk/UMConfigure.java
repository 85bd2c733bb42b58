package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's set-up entry (plain: no analytics are sent; it does nothing beyond letting the code run). */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
