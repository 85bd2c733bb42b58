package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for Bugly's crash reporter (plain: no crash is reported; it does nothing beyond letting the code run). */
public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }
    }
}
