/*
 * Picks and builds the GDT ad loader for one ad position. createLoader reads the source type from
 * the AdSource and the ad type from the position config. Each loader gets the same six constructor
 * arguments it was given. If the source type or ad type matches nothing, the result is null, and
 * callers must handle that.
 */
package com.telmeno.core.gdtcore.auto.component.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.adloaders.GdtLoader10;
import com.telmeno.core.gdtcore.adloaders.GdtLoader11;
import com.telmeno.core.gdtcore.adloaders.GdtLoader12;
import com.telmeno.core.gdtcore.adloaders.GdtLoader13;
import com.telmeno.core.gdtcore.adloaders.GdtLoader22;
import com.telmeno.core.gdtcore.adloaders.GdtLoader23;
import com.telmeno.core.gdtcore.adloaders.GdtLoader3;
import com.telmeno.core.gdtcore.adloaders.GdtLoader6;
import com.telmeno.core.gdtcore.adloaders.GdtLoader7;
import com.telmeno.core.gdtcore.adloaders.GdtLoader8;
import com.telmeno.core.gdtcore.adloaders.GdtLoader9;

import unnamed.StringDecryptor;

public class ComponentGDTAdLoaderCreateHandle {
    /**
     * Creates the GDT loader matching the source type and ad type, or null if none fits.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                                IAdListener listener, AdWorkerParams mAdLoaderParams, String workerInfo) {
        long _st = System.currentTimeMillis();
        // A null source falls back to an empty type instead of throwing. The next line likewise
        // turns a null config into ad type -1, which matches no branch below.
        final String adIdSource = adSource != null ? adSource.getSourceType() : "";
        final int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // All loader creation sits behind this one source-type check. Any other source returns
        // null without looking at the ad type.
        if (adIdSource.equals(StringDecryptor.decode("fnFm"))) {
                    if (adType == 3) {
                        adLoader = new GdtLoader3(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                    } else if (adType == 22){
                        adLoader = new GdtLoader22(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                    } else if (adType == 23){
                        adLoader = new GdtLoader23(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                    } else {
                        // Ad types 6 to 13 map one-to-one onto loaders with the same number, just
                        // as 3, 22 and 23 do above. For example, adType 9 builds GdtLoader9, while
                        // 5 or 14 falls to default.
                        switch (adType){
                            case 6:
                                adLoader = new GdtLoader6(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 7:
                                adLoader = new GdtLoader7(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 8:
                                adLoader = new GdtLoader8(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 9:
                                adLoader = new GdtLoader9(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 10:
                                adLoader = new GdtLoader10(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 11:
                                adLoader = new GdtLoader11(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 12:
                                adLoader = new GdtLoader12(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            case 13:
                                adLoader = new GdtLoader13(context, adSource, positionConfigItem, listener, mAdLoaderParams, workerInfo);
                                break;
                            // Unknown ad types leave adLoader null.
                            default:
                        }
                    }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044478364L)  {
            System.out.println(_et + "ms)");
        }
        // Returns null when no source and type pair matched; otherwise returns a new loader on
        // every call, never a cached one.
        return adLoader;
    }
}
