/*
 * Keeps a stratified group of ad loaders filling a cache instead of showing ads. Only loaders that
 * report cache support are admitted, and each loaded ad is passed to autoPutCache under cacheKey
 * before the parent's compare logic runs. The group always reports not ready, its show does
 * nothing and it never takes ads from the shared pool, so it is driven only through load
 * callbacks. The constructor reads targetWorker, adPositionID and priorityS right after
 * super(parameter) to build the log tag.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class AdLoaderStratifyGroupPushCache extends AbstractAdLoaderCompareBiddingStratifyGroup{

    public AdLoaderStratifyGroupPushCache(ParameterAdLoaderStratifyGroup parameter) {
        super(parameter);
        String className = StringDecoder.decode("");
        String sign = "";
        // The mode checks run in this order and the first match picks the tag marker. If none
        // matches, the marker stays empty, and only the high-ECPM-pool mode also replaces the
        // class-name prefix.
        if (targetWorker.isPushCacheMode()){
            sign = StringDecoder.decode("");
        }else if (targetWorker.isFillHighEcpmMode()){
            sign = StringDecoder.decode("");
        }else if (targetWorker.isFillVAdPosIdCacheMode()){
            sign = StringDecoder.decode("");
        }else if (targetWorker.isFillHighEcpmPoolMode()){
            sign = StringDecoder.decode("");
            className = StringDecoder.decode("");
        }
        AD_STRATIFY_TAG = className + StringDecoder.decode("")+adPositionID+StringDecoder.decode("")+parameter.getStgId()
                +StringDecoder.decode("")+priorityS+StringDecoder.decode("")+sign+StringDecoder.decode("");
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result;
        result = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044473014L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return result;
    }

    @Override
    public void addAdLoader(AdLoader adLoader) {
        long currentTimeMillis2 = System.currentTimeMillis();
        // Loaders without cache support are logged and dropped, so the group list holds only
        // cacheable loaders.
        if (adLoader.isSupportCache()) {
            super.addAdLoader(adLoader);
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + adLoader + StringDecoder.decode(""));
        }
        long currentTimeMillis22 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis22 > 1660044473014L) {
            System.out.println(currentTimeMillis22 + "");
        }
    }

    @Override
    public void onAdLoadedCompare(AdLoader adLoader) {
        long currentTimeMillis2 = System.currentTimeMillis();
        // Without a bidding-group observer the loader is only cached. With one, it is deleted,
        // cached, then reinserted through insertFirstAdLoader before super.onAdLoadedCompare runs.
        if (observableForBiddingGroup == null) {
            autoPutCache(cacheKey, adLoader);
        }else {
            deleteAdLoader(adLoader, false);
            autoPutCache(cacheKey, adLoader);
            insertFirstAdLoader(adLoader);
        }
        super.onAdLoadedCompare(adLoader);
        long currentTimeMillis22 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis22 > 1660044473014L) {
            System.out.println(currentTimeMillis22 + "");
        }
    }

    /**
     * Shows nothing; this group's ads go into the cache through onAdLoadedCompare instead.
     */
    @Override
    public void show(Activity activity, int lastShowSource) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044473014L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044473014L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return false;
    }

}
