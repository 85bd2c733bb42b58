/*
 * In-app interstitial form of the feed loader. It keeps VivoLoader4's loading, event relay and
 * video pause and resume behavior. It changes only how the ad is shown and which ad type is
 * reported.
 */
package com.telmeno.core.vivocore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 应用内插屏
 *
 */
public class VivoLoader12 extends VivoLoader4{

    public VivoLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adUnit, IAdListener listener, AdWorkerParams adWorkerParams, String sAppId) {
        super(context, adSource, adUnit, listener, adWorkerParams, sAppId);
    }

    /**
     * Shows the same nativeAdData that VivoLoader4 loaded, but as a native interaction in the
     * given activity instead of through renderNativeView.
     */
    @Override
    public void doShow(Activity activity) {

        long startTime = System.currentTimeMillis();
renderNativeInteraction(activity);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470294L) {
System.out.println(elapsed + "ms)");
}

    }

    @Override
    public AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();
// Reports INTERACTION in place of the parent's FEED, so the framework treats this loader as an
// interstitial.
com.telmeno.core.adcore.global.AdSourceType adSourceType = AdSourceType.INTERACTION;


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470294L) {
System.out.println(elapsed + "ms)");
}

        return adSourceType;
    }
}
