/*
 * Keeps all of CsjLoader4's loading behaviour and changes only how the ad is shown, which it does
 * by rendering through the inherited renderNativeInteraction.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CsjLoader12 extends CsjLoader4 {
    public CsjLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    @Override
    public void doShow(Activity activity) {
        long s = System.currentTimeMillis();
        // The activity is passed straight through without a null check here, so any guard has to
        // happen inside renderNativeInteraction.
        renderNativeInteraction(activity);
        long e = System.currentTimeMillis();
        long c =  e-s;
        if(c > 1660044471139L){
             System.out.println(c+"ms)");
        }
    }



}
