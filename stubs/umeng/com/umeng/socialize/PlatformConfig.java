package com.umeng.socialize;

/** Stand-in for Umeng share's platform keys (plain: nothing is shared; it does nothing beyond letting the code run). */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
