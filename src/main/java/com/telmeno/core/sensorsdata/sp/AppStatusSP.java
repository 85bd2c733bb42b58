/*
 * Persists the time the app was last paused in a preferences store bound to the SDK application
 * and keeps an in-memory copy beside it. commitAppPausedTime writes both. getAppPausedTime returns
 * the copy, but rereads storage once the copy is more than the 30-second session window older than
 * now. getSessionIntervalTime exposes that same window.
 */
package com.telmeno.core.sensorsdata.sp;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

public class AppStatusSP {
    private final SharePrefenceUtils sharePrefenceUtils;
    /**
     * Session window in milliseconds: 30 * 1000 = 30000.
     */
    private static final int APP_SESSION_TIME = 30 * 1000;
    /**
     * Starts at 0, so the first getAppPausedTime call always reads storage, because now minus 0
     * exceeds the window.
     */
    private long mAppPausedTime = 0l;
    public AppStatusSP() {
        this.sharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
    }


    public void commitAppPausedTime(long time) {
        long timePoint = System.currentTimeMillis();
        sharePrefenceUtils.putLong(StringDecoder.decode(""), time);
        // Updating the copy after the write lets a read within the window return this value
        // without touching storage.
        mAppPausedTime = time;
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
    }

    public long getAppPausedTime() {
        long timePoint = System.currentTimeMillis();
        // Reload the cached value from storage once the session window has passed
        if (System.currentTimeMillis() - mAppPausedTime > APP_SESSION_TIME) {
            // The check compares against the wall clock: a value committed at 10000 ms is reread
            // from storage once now passes 40000 ms.
            mAppPausedTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        }
        long time = mAppPausedTime;
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
        return time;
    }

    public long getSessionIntervalTime() {
        long timePoint = System.currentTimeMillis();
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
        return APP_SESSION_TIME;
    }
}
