/*
 * Persists a single first-start flag in a preferences store bound to the SDK application. commit
 * writes the flag, and get reads it back from storage on every call, with no cached copy.
 */
package com.telmeno.core.sensorsdata.sp;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

public class FirstStartSP {
    private final SharePrefenceUtils sharePrefenceUtils;

    public FirstStartSP() {
        this.sharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
    }


    public void commit(boolean ifFirstStart) {
        long timePoint = System.currentTimeMillis();
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), ifFirstStart);
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
    }

    public boolean get() {
        long timePoint = System.currentTimeMillis();
        // Defaults to true, so before any commit the app reports a first start; only committing
        // false turns that off.
        boolean result = sharePrefenceUtils.getBoolean(StringDecoder.decode(""), true);
        long end = System.currentTimeMillis();
        if (end - timePoint > 1660044473186L) {
            System.out.println((end - timePoint) + "");
        }
        return result;
    }
}
