/*
 * Keeps all of GdtLoader6's loading and showing behaviour and changes only the reported ad source
 * type, which is REWARD_VIDEO.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class GdtLoader13 extends GdtLoader6 {
    /**
     * Passes every argument unchanged to GdtLoader6.
     */
    public GdtLoader13(final Context context, final AdSource adsource, final PositionConfigBean.PositionConfigItem platformPosItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String sceneAdid) {
        super(context, adsource, platformPosItem, adListener, adWorkerParams, sceneAdid);
    }

    /**
     * Returns the constant REWARD_VIDEO; the timing check around it does not affect the result.
     */
    @Override
    public AdSourceType getAdSourceType() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "ms)");
        }
        return adSourceType;
    }
}
