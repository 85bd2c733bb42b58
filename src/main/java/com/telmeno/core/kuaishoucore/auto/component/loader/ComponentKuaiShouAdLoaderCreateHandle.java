/*
 * Picks a KuaiShou ad loader for one ad position. createLoader compares the ad source's type with
 * a decoded constant. When they match, it maps the position's ad type to one of eight loader
 * classes, each built from the same six arguments. Any other source type or ad type gives null, so
 * callers must handle a null loader.
 */
package com.telmeno.core.kuaishoucore.auto.component.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader1;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader10;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader2;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader3;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader4;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader5;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader7;
import com.telmeno.core.kuaishoucore.adloaders.KuaiShouLoader8;

import unnamed.StringDecoder;

public class ComponentKuaiShouAdLoaderCreateHandle{

    /**
     * A null adSource is read as an empty source type and a null positionConfigItem as ad type -1,
     * so neither throws here. The value -1 matches no case, so the method then returns null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String logtag){
        long startTime = System.currentTimeMillis();
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // equals is called on sourceType, not on the decoded constant, so this relies on
        // sourceType being non-null. The fallback above covers the case of a null adSource.
        if (sourceType.equals(StringDecoder.decrypt(""))) {
                // Ad types 6 and 8 have no case, and type 9 builds KuaiShouLoader8. The number in
                // a loader's class name is therefore not always its ad type; for example, adType 9
                // gives a KuaiShouLoader8 and adType 8 gives null.
                switch (adType){
                    case 1:
                        adLoader = new KuaiShouLoader1(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 2:
                        adLoader = new KuaiShouLoader2(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 3:
                        adLoader = new KuaiShouLoader3(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 4:
                        adLoader = new KuaiShouLoader4(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 5:
                        adLoader = new KuaiShouLoader5(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 7:
                        adLoader = new KuaiShouLoader7(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 9:
                        adLoader = new KuaiShouLoader8(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                    case 10:
                        adLoader = new KuaiShouLoader10(context,adSource,positionConfigItem,listener,params,logtag);
                        break;
                }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044474046L) {
            System.out.println(elapsed+"");
        }
        // Null when the source type did not match or the ad type had no case. For example, a
        // matching source with ad type 6 returns null.
        return adLoader;
    }
}
