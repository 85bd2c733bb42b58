/*
 * Extends the empty loader with log output around the inherited behaviour. loadAfterInit still
 * runs the inherited failure stat and loadNext before logging. onLoadAdFailed logs an error built
 * from the scene, the position and a platform name chosen from the source type or the configured
 * platform.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.Locale;

import unnamed.StringDecoder;

public class EmptyComponentLoader extends EmptyLoader {
    public EmptyComponentLoader(Context ctx, AdSource emptyAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adWorkerListener, AdWorkerParams adWorkParams, String sceneAdId){
        super(ctx, emptyAdSource, positionConfigItem, adWorkerListener, adWorkParams, sceneAdId);
        // Runs after super, so mSourceType has already been set by EmptyLoader's constructor,
        // possibly to an empty string.
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+ mSourceType);
    }

    @Override
    public void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps the inherited failure stat and loadNext; the log lines come after it.
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("")+ mSourceType);
        String message = StringDecoder.decode("") + mSourceType + StringDecoder.decode("") + mAdPlatform
                + StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473018L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoadAdFailed(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the configured platform when the source type is empty or equals the decoded
        // constant. Example: a loader built with a null source has mSourceType "", so the message
        // names mAdPlatform.
        String platform = (TextUtils.isEmpty(mSourceType) || StringDecoder.decode("").equals(mSourceType))? mAdPlatform : mSourceType;
        String msg = String.format(Locale.CHINA, StringDecoder.decode(""),
                EmptyComponentLoader.class.getSimpleName(), sceneAdId, positionId, platform);
        LogUtils.loge(AD_LOG_TAG, msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473018L) {
            System.out.println(elapsed + "");
        }
    }
}
