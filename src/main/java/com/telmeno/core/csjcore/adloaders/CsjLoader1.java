/*
 * Loads an interaction ad from TTAdSdk for this loader's position and shows it later on request.
 * loadAfterInitNormalOrS2S builds the ad native and slot with helpers from BaseCsjLoader and
 * requests the ad asynchronously. A failure passes control to loadNext and records a failure stat.
 * A success stores the ad, builds the listener that forwards clicks, dismissals and shows to
 * adListener, and then reports onAdLoaded. doShow reads the stored ad and listener, and
 * getBiddingToken asks the SDK for a token built from the same default slot.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class CsjLoader1 extends BaseCsjLoader {
    /**
     * Set only in onInteractionAdLoad, so it stays null until a load succeeds and doShow does
     * nothing before then.
     */
    private TTInteractionAd mttInteractionAd;
    public CsjLoader1(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public void doShow(Activity activity) {
        long s = System.currentTimeMillis();
        // A show request made before a successful load, or made with no activity, is dropped
        // silently and adListener hears nothing.
        if (mttInteractionAd != null && activity != null) {
            // Attaches the listener built at load time again before each show.
            mttInteractionAd.setAdInteractionListener(adInteractionListener);
            mttInteractionAd.showInteractionAd(activity);
        }
        long e = System.currentTimeMillis();
        long c =  e-s;
        if(c > 1660044471137L){
             System.out.println(c+"");
        }
    }
    @Override
    public String getBiddingToken() {
        long s = System.currentTimeMillis();
        // Uses the same default slot as loading, so the token matches the ad that would be
        // requested; the true and 2 arguments go to the SDK as written.
        String bi = TTAdSdk.getAdManager().getBiddingToken(createDefaultAdSlot(),true,2);
        long e = System.currentTimeMillis();
        long c =  e-s;
        if(c > 1660044471137L){
             System.out.println(c+"");
        }
        return bi;
    }
    @Override
    public void loadAfterInitNormalOrS2S() {
        long s = System.currentTimeMillis();
        // The result comes back through the listener below, so this method returns before the ad
        // has loaded.
        TTAdNative mttAdNative = createDefaultTTAdNative();
        AdSlot adSlot = createDefaultAdSlot();
        mttAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId+StringDecoder.decode("")+i+StringDecoder.decode("")+s);
                // Hands off to the next source first, then records the failure with the error code
                // and message joined into one string.
                loadNext();
                loadFailStat(i+StringDecoder.decode("")+s);
                long e = System.currentTimeMillis();
                long c =  e-start;
                if(c > 1660044471137L){
                     System.out.println(c+"");
                }

            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                long s = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId );
                // Kept so that doShow can display the ad later.
                mttInteractionAd = ad;
                setCSJMediaExtraInfo(mttInteractionAd.getMediaExtraInfo());
                // Download events from the ad are routed through a listener that wraps this
                // loader.
                mttInteractionAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader1.this));
                // Each callback checks adListener for null before forwarding click, dismiss and
                // show as onAdClicked, onAdClosed and onAdShowed.
                adInteractionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long s = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long e = System.currentTimeMillis();
                        long c =  e-s;
                        if(c > 1660044471136L){
                             System.out.println(c+"");
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long s = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long e = System.currentTimeMillis();
                        long c =  e-s;
                        if(c > 1660044471136L){
                             System.out.println(c+"");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long s = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long e = System.currentTimeMillis();
                        long c =  e-s;
                        if(c > 1660044471136L){
                             System.out.println(c+"");
                        }
                    }
                };
                mttInteractionAd.setAdInteractionListener(adInteractionListener);
                // Called only after the ad and its listeners are in place, so a caller can call
                // doShow as soon as it hears this.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long e = System.currentTimeMillis();
                long c =  e-s;
                if(c > 1660044471137L){
                     System.out.println(c+"");
                }
            }
        });
        long e = System.currentTimeMillis();
        long c =  e-s;
        if(c > 1660044471137L){
             System.out.println(c+"");
        }

    }
    /**
     * Assigned in the same success callback as mttInteractionAd, so it is non-null whenever
     * doShow's null check on the ad passes.
     */
    private TTInteractionAd.AdInteractionListener adInteractionListener;

}
