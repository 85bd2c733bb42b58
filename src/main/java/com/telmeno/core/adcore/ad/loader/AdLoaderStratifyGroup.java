/*
 * Builds a chain of groups that isReady and show walk one link at a time. Each asks
 * getCurrentGroupSucceedLoader for this group's loader and moves on to nextAdLoaderStratifyGroup
 * only when that returns null. Both methods replace a cache, V-position or high-eCPM pool loader
 * with isHasTransferShow() true by the autoGetCache result of the same pool kind, then retry on
 * the new head. Loading is not overridden here, so it comes from
 * AbstractAdLoaderCompareBiddingStratifyGroup.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * AdLoader分层组类
 */
public class AdLoaderStratifyGroup extends AbstractAdLoaderCompareBiddingStratifyGroup {

    public AdLoaderStratifyGroup(ParameterAdLoaderStratifyGroup parameter) {
        super(parameter);
        // Unlike the cache group's tag, this one has no request-mode segment.
        AD_STRATIFY_TAG = StringDecoder.decode("") + adPositionID + StringDecoder.decode("") + parameter.getStgId() + StringDecoder.decode("") + priorityS + StringDecoder.decode("");
    }

    /**
     * Checks this group first. A non-null loader makes the result true, even a used cache-type
     * loader with no replacement, which show then fails. The result is false only when this group
     * and every later group have no loader.
     */
    @Override
    public boolean isReady() {
        long startTimme = System.currentTimeMillis();
        AdLoader bestAdLoader = getCurrentGroupSucceedLoader();
        if (bestAdLoader != null) {
            //已展示过的缓存广告，尝试换用下一个预加载广告
            if ((bestAdLoader.isCache() || bestAdLoader.isVADPosIdRequest()|| bestAdLoader.isHighEcpmPoolCache()) && bestAdLoader.isHasTransferShow()) {
                AdLoader nextAdLoader = autoGetCache(bestAdLoader.isHighEcpmPoolCache());
                if (nextAdLoader != null) {
                    LogUtils.logi(AD_LOG_TAG,
                            AD_STRATIFY_TAG + StringDecoder.decode("") + nextAdLoader.getPositionId(),
                            isWriteLog);
                    deleteAdLoader(bestAdLoader);
                    insertFirstAdLoader(nextAdLoader);
                    // Recursion stops once the head is not a used cache-type loader or
                    // autoGetCache returns null.
                    boolean isReady = isReady();
                    long costTimme = System.currentTimeMillis() - startTimme;
                    if(costTimme>1660044473014L){
                        System.out.println(costTimme+"");
                    }
                    return isReady;
                }
            }
            long costTimme = System.currentTimeMillis() - startTimme;
            if(costTimme>1660044473014L){
                System.out.println(costTimme+"");
            }
            return true;
        } else {
            // The chain is followed only when this group has no succeed loader. A used loader here
            // never falls through to later groups.
            if (nextAdLoaderStratifyGroup != null) {
                boolean isReady = nextAdLoaderStratifyGroup.isReady();
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473014L){
                    System.out.println(costTimme+"");
                }
                return isReady;
            }
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473014L){
            System.out.println(costTimme+"");
        }
        return false;
    }


    @Override
    public void show(Activity activity, int totalACount) {
        long startTimme = System.currentTimeMillis();
        LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
        // Failures in this class call listener.onAdShowFailed() without an ErrorInfo, so no error
        // code reaches the listener, unlike the cache group.
        AdLoader adLoader = getCurrentGroupSucceedLoader();
        if (adLoader != null) {
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
            if ((adLoader.isCache() || adLoader.isVADPosIdRequest()|| adLoader.isHighEcpmPoolCache()) && adLoader.isHasTransferShow()) {
                LogUtils.logi(AD_LOG_TAG,
                        AD_STRATIFY_TAG + StringDecoder.decode("") + adLoader.getPositionId());
                AdLoader nextAdLoader = autoGetCache(adLoader.isHighEcpmPoolCache());

                if (nextAdLoader != null) {
                    LogUtils.logi(AD_LOG_TAG,
                            AD_STRATIFY_TAG + StringDecoder.decode("") + nextAdLoader.getPositionId());
                    // Deleting first and then inserting makes the replacement the loader that
                    // getCurrentGroupSucceedLoader finds on the recursive show.
                    deleteAdLoader(adLoader);
                    insertFirstAdLoader(nextAdLoader);
                    show(activity, totalACount);
                } else {
                    LogUtils.logi(AD_LOG_TAG,
                            AD_STRATIFY_TAG + StringDecoder.decode(""));
                    adLoader.showFailStat(StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
                long costTimme = System.currentTimeMillis() - startTimme;
                if(costTimme>1660044473014L){
                    System.out.println(costTimme+"");
                }
                return;
            }
            adLoader.toEntity(context, getTargetWorker(), params, sessionId, listener).show(activity, totalACount);
        } else if (nextAdLoaderStratifyGroup != null) {
            //尝试执行下一分层组的show方法
            LogUtils.logi(AD_LOG_TAG,
                    AD_STRATIFY_TAG + StringDecoder.decode(""));
            // The next group runs its own show and handles its own success or failure, so this
            // group's loadSucceed is left unchanged.
            nextAdLoaderStratifyGroup.show(activity, totalACount);
        } else {
            //无广告，执行失败回调
            LogUtils.logi(AD_LOG_TAG, AD_STRATIFY_TAG + StringDecoder.decode(""));
            // Only the last group in the chain reaches this branch, and only its own loadSucceed
            // is cleared. Earlier groups that delegated keep their flags.
            loadSucceed = false;
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
        long costTimme = System.currentTimeMillis() - startTimme;
        if(costTimme>1660044473014L){
            System.out.println(costTimme+"");
        }
    }
}
