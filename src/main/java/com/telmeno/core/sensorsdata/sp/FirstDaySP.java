/*
 * Stores and returns one day string in a preferences store bound to the SDK application, under the
 * single key used by both commit and get. No in-memory copy is kept, so every get reads storage.
 * Before any commit, get returns whatever SharePrefenceUtils.getString yields for a missing key.
 */
package com.telmeno.core.sensorsdata.sp;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

public class FirstDaySP {
    private final SharePrefenceUtils sharePrefenceUtils;

    public FirstDaySP() {
        this.sharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
    }


    public void commit(String day) {
        long timePoint = System.currentTimeMillis();
        // Overwrites any value committed earlier.
        sharePrefenceUtils.putString(StringDecoder.decode(""), day);
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
    }

    public String get() {
        long timePoint = System.currentTimeMillis();
        String result = sharePrefenceUtils.getString(StringDecoder.decode(""));
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
        return result;
    }
}
