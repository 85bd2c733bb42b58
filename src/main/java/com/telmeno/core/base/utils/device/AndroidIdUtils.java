package com.telmeno.core.base.utils.device;

import android.content.Context;
import android.text.TextUtils;

/** Debug builds: an android id set for one product overrides the device's (kept in the app's preferences). */
public class AndroidIdUtils {

    private static final String SP_NAME = "scene_debug_android_id";

    public static String getAndroidId(Context context, String prdId) {
        if (context == null || TextUtils.isEmpty(prdId)) {
            return null;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(prdId, null);
    }
}
