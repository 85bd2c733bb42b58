/*
 * Reads which log groups are enabled: for each LogConfigE value it checks a boolean of the same
 * name in the private preferences file, off by default, and returns the enabled groups in enum
 * order.
 */
package com.telmeno.core.debug;

import android.content.Context;

import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/** The log groups a tester switched on (kept in the app's preferences, one boolean per group). */
public class ADLogPageDebug {

    private static final String SP_NAME = "scene_ad_log_page_debug";

    public static LogConfigE[] getCacheEnableLog() {
        Context context = BaseApplicationProxy.getContext();
        List<LogConfigE> enabled = new ArrayList<>();
        // Without an application context nothing is read and an empty array is returned.
        if (context != null) {
            for (LogConfigE config : LogConfigE.values()) {
                if (context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(config.name(), false)) {
                    enabled.add(config);
                }
            }
        }
        return enabled.toArray(new LogConfigE[0]);
    }
}
