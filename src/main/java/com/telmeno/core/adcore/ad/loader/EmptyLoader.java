/*
 * Stands in for a real ad loader when no usable source exists: it loads nothing, records a
 * load-failure stat and passes control on with loadNext. The constructor copies the source type
 * and the position's platform into fields and keeps a non-null source, so getSource never returns
 * null. Showing does nothing, and the reported category is always ERROR.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.EmptyAdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class EmptyLoader extends AdLoader {
    /**
     * Set to an empty string, never null, when the loader is built with a null source.
     */
    public String mSourceType;
    public String mAdPlatform;

    public AdSource mEmptyAdSource;

    public EmptyLoader(Context ctx, AdSource emptyAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adWorkerListener, AdWorkerParams adWorkParams, String sceneAdId){
        super(ctx, emptyAdSource, positionConfigItem, adWorkerListener, adWorkParams, sceneAdId);
        mSourceType = (emptyAdSource != null) ? emptyAdSource.getSourceType() : "";
        // Reads the platform from positionConfigItem, so a null item throws NullPointerException
        // here.
        mAdPlatform = positionConfigItem.getAdPlatform();
        // The superclass receives the original argument, which may be null, while getSource
        // returns this non-null substitute.
        mEmptyAdSource = emptyAdSource == null? new EmptyAdSource() : emptyAdSource;
    }

    @Override
    public AdSource getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSource source = mEmptyAdSource;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473019L) {
            System.out.println(elapsed + "");
        }
        return source;
    }

    @Override
    public void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logi(null, StringDecoder.decode("")+ adType);
        // The stat message combines adType, mSourceType and mAdPlatform. It is recorded before
        // loadNext, so the failure is logged before control moves on.
        loadFailStat(StringDecoder.decode("")+ adType + StringDecoder.decode("") + mSourceType + StringDecoder.decode("") + mAdPlatform + StringDecoder.decode(""));
        loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473019L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void doShow(Activity ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473019L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always ERROR, whereas findAdSourceTypeByAdSource maps an EmptyAdSource to OTHER.
        AdSourceType type = AdSourceType.ERROR;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473019L) {
            System.out.println(elapsed + "");
        }
        return type;
    }
}
