/*
 * Handles a bidding stratify group that can show ads. When a loader that came from the cache, a
 * VAD position request or the high-eCPM pool has already been transferred to show, it is swapped
 * for a fresh one from the cache before readiness is reported or the ad is shown. When a new
 * loader outbids the current best, the displaced best is removed from its owning group and pushed
 * into the cache under cacheKey. Showing converts the stored loader into an entity bound to this
 * group's worker and hands display to it.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 广告源加载分层组 实体
 */
public class AdLoaderBiddingStratifyGroup extends AbstractAdLoaderBiddingStratifyGroup {

    /**
     * The tag reads adPositionID and priorityS, so it relies on those being set once
     * super(pSetting) has run.
     */
    public AdLoaderBiddingStratifyGroup(ParameterAdLoaderStratifyGroup pSetting) {
        super(pSetting);
        AD_STRATIFY_TAG = StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + pSetting.getStgId() + StringDecoder.decode("") + priorityS + StringDecoder.decode("");
    }

    @Override
    public void biddingEcpmMoreThanTheCompare(AdLoader newEcpmLoader, AdLoader existBiggestEcpmLoader) {
        long s = System.currentTimeMillis();
        // A null existing best means there is nothing to displace, so nothing changes.
        if (existBiggestEcpmLoader != null) {
            if (existBiggestEcpmLoader.getParentAdLoaderStratifyGroup() != null)
                existBiggestEcpmLoader.getParentAdLoaderStratifyGroup().deleteAdLoader(existBiggestEcpmLoader);
            autoPutCache(cacheKey, existBiggestEcpmLoader);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
    }

    @Override
    public boolean isReady() {
        long s = System.currentTimeMillis();
        AdLoader baseLoader = getSucceedLoader();
        if (baseLoader != null) {
            //如果baseLoader是缓存标记，先自转一层，再重新判断是否被回收了
            if ((baseLoader.isCache() || baseLoader.isVADPosIdRequest() || baseLoader.isHighEcpmPoolCache()) && baseLoader.isHasTransferShow()) {
                // The flag passed decides which cache to draw from and follows the origin of the
                // old loader.
                AdLoader neLoader = autoGetCache(baseLoader.isHighEcpmPoolCache());
                if (neLoader != null) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + neLoader.getPositionId(), isWriteLog);
                    deleteAdLoader(baseLoader);
                    insertFirstAdLoader(neLoader);
                    // The recursion re-checks the replacement under the same rule. It ends once
                    // the head loader is untransferred or the cache comes back empty; in that last
                    // case a transferred loader still counts as ready.
                    boolean b = isReady();
                    long e = System.currentTimeMillis();
                    if (e - s > 1660044473011L) {
                        System.out.println((e - s) + "");
                    }
                    return b;
                }
            }
            long e1 = System.currentTimeMillis();
            if (e1 - s > 1660044473011L) {
                System.out.println((e1 - s) + "");
            }
            return true;
        } else {
            long e2 = System.currentTimeMillis();
            if (e2 - s > 1660044473011L) {
                System.out.println((e2 - s) + "");
            }
            return false;
        }
    }

    @Override
    public void show(Activity activity, int showAdRate) {
        long s = System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
        AdLoader baseLoader = getSucceedLoader();
        if (baseLoader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
            // This mirrors the swap in isReady. Unlike isReady, an empty cache here records a
            // show-fail stat and reports error 503 instead of showing the transferred loader.
            if ((baseLoader.isCache() || baseLoader.isVADPosIdRequest() || baseLoader.isHighEcpmPoolCache()) && baseLoader.isHasTransferShow()) {
                LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + baseLoader.getPositionId(), isWriteLog);
                AdLoader neLoader = autoGetCache(baseLoader.isHighEcpmPoolCache());
                if (neLoader != null) {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode("") + neLoader.getPositionId(), isWriteLog);
                    deleteAdLoader(baseLoader);
                    insertFirstAdLoader(neLoader);
                    // The recursive call shows the replacement. The method then returns without
                    // reaching the entity path below for the old loader.
                    show(activity, showAdRate);
                } else {
                    LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
                    baseLoader.showFailStat(StringDecoder.decode(""));
                    onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                long e = System.currentTimeMillis();
                if (e - s > 1660044473011L) {
                    System.out.println((e - s) + "");
                }
                return;
            }
            // Display goes through a fresh entity built with this group's context, worker, params,
            // session and listener, not through baseLoader itself.
            AdLoader adLoader = baseLoader.toEntity(context, getTargetWorker(), params, sessionId, listener);
            adLoader.show(activity, showAdRate);
        } else {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""), isWriteLog);
            // With no succeeded loader, loadSucceed is cleared before the -500 failure is
            // reported.
            loadSucceed = false;
            onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
        long e = System.currentTimeMillis();
        if (e - s > 1660044473011L) {
            System.out.println((e - s) + "");
        }
    }

}
