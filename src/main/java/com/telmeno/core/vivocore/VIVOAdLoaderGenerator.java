/*
 * Builds the ad loader for a single ad source under the component-loader generator contract. It
 * reads the source type and ad type, logs them under a tag built around the caller's tag, and
 * returns null when the source type is not the one this generator handles. For a matching source
 * it hands construction to ComponentVIVOAdLoaderCreateHandle and logs whether a loader came back.
 */
package com.telmeno.core.vivocore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.vivocore.auto.component.loader.ComponentVIVOAdLoaderCreateHandle;

import unnamed.StringDecoder;

public class VIVOAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {

        long startTime = System.currentTimeMillis();
        // A null source becomes an empty string, so the equalsIgnoreCase call below never runs on
        // null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // -1 stands for a missing position config and is used only in the log messages of this
        // method.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        String adTag = StringDecoder.decode("") + tag + StringDecoder.decode("");
        LogUtils.logi(adTag, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + adType);

        // The match ignores case. On a mismatch the caller gets null and no loader is built.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            LogUtils.loge(adTag, StringDecoder.decode("") + sourceType + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470291L) {
System.out.println(elapsed + "");
}

            return null;
        }

        // The caller's raw tag is passed on, not adTag. The result may be null, and it is logged
        // and returned as is.
        AdLoader adLoader = ComponentVIVOAdLoaderCreateHandle.createLoader(context,adSource,positionConfigItem,adListener,adWorkerParams,tag);
        if (adLoader != null) {
            LogUtils.logi(adTag, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(adTag, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470291L) {
System.out.println(elapsed + "");
}

        return adLoader;
    }

}
