package com.umeng.socialize;

import android.content.Context;

/** Stand-in for Umeng share's entry (plain: nothing is shared; it does nothing beyond letting the code run). */
public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }
}
