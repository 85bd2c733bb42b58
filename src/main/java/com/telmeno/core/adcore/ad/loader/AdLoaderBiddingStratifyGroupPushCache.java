/*
 * Runs a bidding group that only fills caches and never displays: isReady and checkFromShareAdPool
 * always return false, and show does nothing. The worker's mode chooses the log tag and the eCPM
 * filters. A winning loader that passes these filters is removed, put into the cache under
 * cacheKey and reinserted at the front of the group. In fill-high-eCPM mode a success counts only
 * when the loader beats the worker's lowest eCPM. In fill-high-eCPM-pool mode it counts only when
 * the loader is not below the bid limit.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 广告源加载分层组 实体
 */
public class AdLoaderBiddingStratifyGroupPushCache extends AbstractAdLoaderBiddingStratifyGroup {

    public AdLoaderBiddingStratifyGroupPushCache(ParameterAdLoaderStratifyGroup pSetting) {
        super(pSetting);
        String prefix = StringDecoder.decode("");
        String tag;
        // The first matching mode wins, checked in the order push-cache, fill-high-eCPM, VAD
        // position id cache, then high-eCPM pool. Only the pool mode also replaces the prefix, and
        // no match leaves the tag empty.
        if (targetWorker.isPushCacheMode()) {
            tag = StringDecoder.decode("");
        } else if (targetWorker.isFillHighEcpmMode()) {
            tag = StringDecoder.decode("");
        } else if (targetWorker.isFillVAdPosIdCacheMode()) {
            tag = StringDecoder.decode("");
        } else if (targetWorker.isFillHighEcpmPoolMode()) {
            tag = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            tag = "";
        }
        AD_STRATIFY_TAG = prefix + StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + pSetting.getStgId() + StringDecoder.decode("") + priorityS + StringDecoder.decode("") + tag + StringDecoder.decode("");
    }

    @Override
    public void addAdLoadedSuccessCount(AdLoader loader) {
        long s = System.currentTimeMillis();
        // In fill-high-eCPM mode the count is deferred to biddingEcpmMoreThanTheCompare, which
        // adds it only after the eCPM check passes.
        if (targetWorker.isFillHighEcpmMode()) {
            long e = System.currentTimeMillis();
            if (e - s > 1660044473011L) {
                System.out.println((e - s) + "");
            }
            return;
        }
        super.addAdLoadedSuccessCount(loader);
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
    }

    @Override
    public void biddingEcpmMoreThanTheCompare(AdLoader newEcpmLoader, AdLoader existBiggestEcpmLoader) {
        long s = System.currentTimeMillis();
        // A null new loader leaves the group untouched, and the existing best loader is never used
        // in this override.
        if (newEcpmLoader != null) {
            double ecpm = newEcpmLoader.getEcpm();
            // A null lowest eCPM counts as 0, so a loader with eCPM 0 is dropped while one at 0.01
            // is kept.
            double lowest = targetWorker.getLowestEcmp() != null ? targetWorker.getLowestEcmp() : 0;
            if (targetWorker.isFillHighEcpmMode()) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + ecpm);
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + lowest);
                // The comparison is inclusive: with a lowest of 5.0, a loader at exactly 5.0 is
                // dropped.
                if (ecpm <= lowest) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
                    deleteAdLoader(newEcpmLoader);
                    long e = System.currentTimeMillis();
                    if (e - s > 1660044473011L) {
                        System.out.println((e - s) + "");
                    }
                    return;
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
                    // Calls super so the count bypasses this class's override, which would return
                    // early in this mode.
                    super.addAdLoadedSuccessCount(newEcpmLoader);
                }
            }

            if (targetWorker.isFillHighEcpmPoolMode()) {
                Double bidLimitEcpmWhenFillHighEcpmPoolMode = targetWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
                // A null limit disables this filter. The comparison is strict: with a limit of 10,
                // a loader at 9.99 is dropped and one at 10 is kept.
                if (bidLimitEcpmWhenFillHighEcpmPoolMode != null && ecpm < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + newEcpmLoader.positionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + bidLimitEcpmWhenFillHighEcpmPoolMode + StringDecoder.decode(""));
                    deleteAdLoader(newEcpmLoader);
                    long e = System.currentTimeMillis();
                    if (e - s > 1660044473011L) {
                        System.out.println((e - s) + "");
                    }
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
                super.addAdLoadedSuccessCount(newEcpmLoader);
            }

            // Deleting before caching and reinserting keeps the loader in the group only at the
            // front position.
            deleteAdLoader(newEcpmLoader);
            autoPutCache(cacheKey, newEcpmLoader);
            insertFirstAdLoader(newEcpmLoader);

        }
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
    }

    @Override
    public boolean isReady() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
        return false;
    }

    @Override
    public void show(Activity activity, int showAdRate) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
    }

    @Override
    public boolean checkFromShareAdPool(AdLoader adLoader) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
        return false;
    }

}
