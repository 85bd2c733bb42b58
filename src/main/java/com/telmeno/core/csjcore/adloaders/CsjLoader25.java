/*
 * Loads and shows a full-screen video ad through the TTAdNative API and relays its lifecycle to
 * the shared IAdListener. loadAfterInitNormalOrS2S builds a slot with creatAdSlot and requests the
 * ad. On success it stores the ad and an interaction listener in fields, and doShow reuses both,
 * so showing only has an effect after a successful load. On failure the loader moves on with
 * loadNext and records the error. getBiddingToken uses the same slot builder, so bid requests and
 * normal loads describe the same position.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoAdFloatController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 *  csj 穿山甲 全屏视频
 */
public class CsjLoader25 extends BaseCsjLoader {

    /**
     * Assigned only in the load callback and null until then; doShow checks for null, but
     * getAdvertisersInformation_2 relies on it already being set.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Created on each successful load and attached again on every show, together with a new
     * download listener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;


    public CsjLoader25(Context context, AdSource sdkSource, PositionConfigBean.PositionConfigItem requestBean, IAdListener adListener, AdWorkerParams reqParam,String bidAdm){
        super(context,sdkSource,requestBean,adListener,reqParam,bidAdm);
    }

    @Override
    public void loadAfterInitNormalOrS2S(){
        AdSlot adSlot = creatAdSlot();
        createDefaultTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecryptor.decrypt("") +sceneAdId + StringDecryptor.decrypt("")+ positionId+ StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
                // Passes control to the next source in the chain, then reports the code and
                // message joined as one failure string.
                loadNext();
                loadFailStat( code + StringDecryptor.decrypt("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decrypt("") + sceneAdId + StringDecryptor.decrypt("")+ positionId );
                // Stored before any listener is wired, so the later show and the reflection lookup
                // act on this same ad.
                mttFullVideoAd = ttFullScreenVideoAd;
                setCSJMediaExtraInfo(mttFullVideoAd.getMediaExtraInfo());
                mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader25.this));
                fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("")+ sceneAdId+ StringDecryptor.decrypt("")+ positionId );
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // The floating tip gets the request's video tips text, or an empty string
                        // when params is null; it is hidden again on close or completion.
                        VideoAdFloatController.getIns(application).showTip(params !=null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") );
                        if(adListener != null){
                            // On close, onRewardFinish is sent before onAdClosed. Both are skipped
                            // when no listener is set, but the tip is still hidden.
                            adListener.onRewardFinish();
                            adListener.onAdClosed(  );
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }

                };
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                // onAdLoaded fires only after the interaction listener is attached, so a caller
                // that shows at once still receives the ad's events.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decrypt(""));
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }



    @Override
    public String getBiddingToken() {
        // The token is built from the same slot a normal load would use; the boolean and numeric
        // arguments are passed as given.
        return TTAdSdk.getAdManager().getBiddingToken(creatAdSlot(),true,8);
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersInformation_2();
    }
    // csj sdk 添加反射方法获取
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        // Precondition: a load must have succeeded, or mttFullVideoAd is null and this throws. A
        // missing field or method, or an access error, is propagated to the caller as a Throwable.
        Class startAppClass = mttFullVideoAd.getClass();
        Field innerFetchField  = startAppClass.getDeclaredField(StringDecryptor.decrypt(""));
        innerFetchField.setAccessible(true);
        Object adModel = innerFetchField.get(mttFullVideoAd);
        // Calls a no-argument method declared on the inner model's own class; the cast fails if
        // that method returns anything other than a JSONObject.
        Method method = adModel.getClass().getDeclaredMethod(StringDecryptor.decrypt(""));
        return (JSONObject)method.invoke(adModel);
    }

    @Override
    public void doShow(Activity activity) {
        // Does nothing, and sends no callback, when no ad is loaded or the activity is null.
        if(mttFullVideoAd != null && activity != null){
            mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader25.this));
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            // Shows the ad with the game-gift-bonus scene and no custom scene text.
            mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
    }
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    private  AdSlot creatAdSlot(){
        // Fixed 500 by 500 express size, deep links enabled, and orientation value 1 for every
        // request from this loader.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // Bid markup is attached only when present, so a null or empty bidAdm leaves a plain slot.
        if (!TextUtils.isEmpty(this.bidAdm)){
            builder.withBid(bidAdm);
        }
        // The base class adds its shared slot parameters before the slot is built.
        checkFillAdSlotParam(builder);
        return builder.build();
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
