package com.telmeno.core.statistics.sa;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;

/** Sensors-analytics ids of this product: a distinct id is prefixed with the product id. */
public class SaStatisticsUtil {

    public static String getDistinctIdPrefix(String distinctId) {
        String prdId = SceneAdSdk.getPrdid();
        if (TextUtils.isEmpty(prdId)) {
            return distinctId;
        }
        return prdId + "_" + (distinctId == null ? "" : distinctId);
    }
}
