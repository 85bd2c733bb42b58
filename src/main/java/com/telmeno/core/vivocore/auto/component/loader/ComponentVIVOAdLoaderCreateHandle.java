/*
 * Picks the vivo ad loader for a position's ad type: type 4 gets a VivoLoader4 and type 12 a
 * VivoLoader12, both built from the same arguments. A null item is treated as type -1. Any type
 * not listed returns null, so callers must check the result before using the loader.
 */
package com.telmeno.core.vivocore.auto.component.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.vivocore.adloaders.VivoLoader12;
import com.telmeno.core.vivocore.adloaders.VivoLoader4;

/** The vivo loaders by ad type: 4 native feed, 12 native interstitial. */
public class ComponentVIVOAdLoaderCreateHandle {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                        AdWorkerParams params, String sceneAdId) {
        // A missing item becomes -1, which falls through to the null default.
        int adType = item != null ? item.getAdType() : -1;
        switch (adType) {
            case 4:
                return new VivoLoader4(context, source, item, listener, params, sceneAdId);
            case 12:
                return new VivoLoader12(context, source, item, listener, params, sceneAdId);
            default:
                return null;
        }
    }
}
