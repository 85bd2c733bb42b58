/*
 * Picks the concrete loader class for one ad source and one config item. It chooses by the
 * source's type string first, then by the item's numeric ad type. Two branches compare the type
 * with decoded strings: the first builds CsjLoader classes and the second BaiduLoader classes.
 * Every loader gets the same six constructor arguments. When neither branch has a case for the ad
 * type, the method returns null and the caller must handle it.
 */
package com.telmeno.core.adcore.core.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.adloaders.BaiduLoader1;
import com.telmeno.core.baiducore.adloaders.BaiduLoader11;
import com.telmeno.core.baiducore.adloaders.BaiduLoader12;
import com.telmeno.core.baiducore.adloaders.BaiduLoader13;
import com.telmeno.core.baiducore.adloaders.BaiduLoader14;
import com.telmeno.core.baiducore.adloaders.BaiduLoader2;
import com.telmeno.core.baiducore.adloaders.BaiduLoader3;
import com.telmeno.core.baiducore.adloaders.BaiduLoader4;
import com.telmeno.core.baiducore.adloaders.BaiduLoader5;
import com.telmeno.core.baiducore.adloaders.BaiduLoader6;
import com.telmeno.core.baiducore.adloaders.BaiduLoader7;
import com.telmeno.core.baiducore.adloaders.BaiduLoader8;
import com.telmeno.core.csjcore.adloaders.CsjLoader1;
import com.telmeno.core.csjcore.adloaders.CsjLoader12;
import com.telmeno.core.csjcore.adloaders.CsjLoader15;
import com.telmeno.core.csjcore.adloaders.CsjLoader2;
import com.telmeno.core.csjcore.adloaders.CsjLoader25;
import com.telmeno.core.csjcore.adloaders.CsjLoader26;
import com.telmeno.core.csjcore.adloaders.CsjLoader27;
import com.telmeno.core.csjcore.adloaders.CsjLoader4;
import com.telmeno.core.csjcore.adloaders.CsjLoader5;

import unnamed.StringDecoder;

/**
 * The loaders of the networks built into the SDK (CSJ, Baidu), by the source's type and the ad type: what
 * SceneSdkProcessor generates from @AutoAdLoader. The network names are the SDK's hidden strings, compared as the
 * component create handles compare theirs.
 */
public class AdLoaderCreateHandle {

    /**
     * All arguments are handed on unchanged to the chosen loader's constructor.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                        AdWorkerParams params, String sceneAdId) {
        // A null source turns into a non-null string, so the equals() calls below never run on
        // null.
        String sourceType = source != null ? source.getSourceType() : "";
        // A null item gives -1, which no case matches, so it ends in null.
        int adType = item != null ? item.getAdType() : -1;
        // First branch: CsjLoader classes for ad types 1, 2, 4, 5, 12, 15, 25, 26 and 27.
        if (sourceType.equals(StringDecoder.decrypt(""))) {
            switch (adType) {
                case 1: return new CsjLoader1(context, source, item, listener, params, sceneAdId);
                case 2: return new CsjLoader2(context, source, item, listener, params, sceneAdId);
                case 4: return new CsjLoader4(context, source, item, listener, params, sceneAdId);
                case 5: return new CsjLoader5(context, source, item, listener, params, sceneAdId);
                case 12: return new CsjLoader12(context, source, item, listener, params, sceneAdId);
                case 15: return new CsjLoader15(context, source, item, listener, params, sceneAdId);
                case 25: return new CsjLoader25(context, source, item, listener, params, sceneAdId);
                case 26: return new CsjLoader26(context, source, item, listener, params, sceneAdId);
                case 27: return new CsjLoader27(context, source, item, listener, params, sceneAdId);
                // An ad type with no case here does not return; the method goes on to the next
                // type check.
                default: break;
            }
        }
        // Second branch: BaiduLoader classes for ad types 1 to 8 and 11 to 14.
        if (sourceType.equals(StringDecoder.decrypt(""))) {
            switch (adType) {
                case 1: return new BaiduLoader1(context, source, item, listener, params, sceneAdId);
                case 2: return new BaiduLoader2(context, source, item, listener, params, sceneAdId);
                case 3: return new BaiduLoader3(context, source, item, listener, params, sceneAdId);
                case 4: return new BaiduLoader4(context, source, item, listener, params, sceneAdId);
                case 5: return new BaiduLoader5(context, source, item, listener, params, sceneAdId);
                case 6: return new BaiduLoader6(context, source, item, listener, params, sceneAdId);
                case 7: return new BaiduLoader7(context, source, item, listener, params, sceneAdId);
                case 8: return new BaiduLoader8(context, source, item, listener, params, sceneAdId);
                case 11: return new BaiduLoader11(context, source, item, listener, params, sceneAdId);
                case 12: return new BaiduLoader12(context, source, item, listener, params, sceneAdId);
                case 13: return new BaiduLoader13(context, source, item, listener, params, sceneAdId);
                case 14: return new BaiduLoader14(context, source, item, listener, params, sceneAdId);
                default: break;
            }
        }
        // Null when no branch matched the pair of source type and ad type.
        return null;
    }
}
