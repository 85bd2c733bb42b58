/*
 * Process-wide singleton holding the enabled log groups in a synchronized EnumSet. initEnableLog
 * replaces the whole set, and isEnable answers for one group.
 */
package com.telmeno.core.base.log;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Which log groups are on; any group on turns the SDK's log on. */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();
    private final Set<LogConfigE> mEnabled = Collections.synchronizedSet(EnumSet.noneOf(LogConfigE.class));

    public static LogManagement getInstance() {
        return sInstance;
    }

    public void initEnableLog(LogConfigE[] configs) {
        mEnabled.clear();
        if (configs != null) {
            mEnabled.addAll(Arrays.asList(configs));
        }
        // A null or empty array clears the groups but leaves the LogUtils debug flag as it was.
        // For example, [NET] turns debug on and makes isEnable(NET) true and isEnable(AD_SHOW)
        // false.
        if (!mEnabled.isEmpty()) {
            LogUtils.setDebug(true);
        }
    }

    public boolean isEnable(LogConfigE config) {
        return mEnabled.contains(config);
    }
}
