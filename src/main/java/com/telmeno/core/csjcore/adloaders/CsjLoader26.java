/*
 * Loads and shows a full-screen video ad from the ByteDance open-ad SDK inside the shared loader
 * framework, and reports it as an interaction source rather than a video. loadAfterInitNormalOrS2S
 * requests the ad. On error it logs, hands off to the next source with loadNext and records the
 * failure. On success it stores the ad and passes its media extra info up. It then wires an
 * interaction listener that forwards click, show, close, skip and completion to adListener and
 * shows or hides the floating tip, and only then reports onAdLoaded. doShow depends on that stored
 * ad, and destroy releases it.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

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

public class CsjLoader26 extends BaseCsjLoader{
    /**
     * Set only by a successful load. It is null before that and after destroy, and doShow and
     * getAdvertisersInformation_2 both read it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    public CsjLoader26(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, position, listener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        		// The elapsed time of the body is measured and printed only if it exceeds the
        		// constant below; every method here repeats this pattern.
        		long start = System.currentTimeMillis();
        // The base class is torn down first, then the ad reference is dropped.
        super.destroy();
        if (mttFullVideoAd != null) {
            // After this, doShow does nothing until another load succeeds.
            mttFullVideoAd = null;
        }
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
    }

    /**
     * Built in onFullScreenVideoAdLoad and kept here so that doShow can attach the same instance
     * again before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    @Override
    public void doShow(Activity activity) {
        		long start = System.currentTimeMillis();
        // Without a loaded ad or an activity, the call silently does nothing and fires no
        // callbacks.
        if (mttFullVideoAd !=null && activity!=null) {
            // A fresh download listener bound to this loader is attached on every show.
            mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader26.this));
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            // Shows the ad under the GAME_GIFT_BONUS scene, with null in place of a custom scene
            // name.
            mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
    }

    @Override
    public AdSourceType getAdSourceType() {
        		long start = System.currentTimeMillis();
        // The ad is classed as an interaction ad even though the SDK object is a full-screen
        // video.
        AdSourceType inv = AdSourceType.INTERACTION;
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
        return inv;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        		long start = System.currentTimeMillis();
        // Widens the JSONObject to Object for the base-class contract, so any reflection error
        // from the helper reaches the caller.
        JSONObject object = getAdvertisersInformation_2();
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
        return object;
    }
    
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        		long start = System.currentTimeMillis();
        // Needs a loaded ad. It looks up a field declared directly on the ad's runtime class, by a
        // name produced by StringDecryptor.
        Field aClass = mttFullVideoAd.getClass().getDeclaredField(StringDecryptor.decryptString(""));
        // Required to read the field if it is not public.
        aClass.setAccessible(true);
        Object o = aClass.get(mttFullVideoAd);
        // getDeclaredMethod finds only methods declared on the inner object's own class, not
        // inherited ones.
        Method getMediaExtra = o.getClass().getDeclaredMethod(StringDecryptor.decryptString(""));
        // The invoked method's result must be a JSONObject, or the cast throws ClassCastException.
        JSONObject jsonObject = (JSONObject) getMediaExtra.invoke(o);
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
        return jsonObject;
    }

    @Override
    public boolean isVideo() {
        		long start = System.currentTimeMillis();
        // Always false, matching the INTERACTION type above.
        boolean aFalse = false;
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
        return aFalse;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        		long start = System.currentTimeMillis();
        // A new TTAdNative and a default slot from the base class are created for every load.
        TTAdNative mTTAdNative = createDefaultTTAdNative();
        mTTAdNative.loadFullScreenVideoAd(createDefaultAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int error, String msg) {
                        		long start = System.currentTimeMillis();
                // The log message joins the scene ad id, position id, error code and message with
                // separator strings.
                LogUtils.loge(AD_LOG_TAG, toString()+StringDecryptor.decryptString("")+ sceneAdId +
                        StringDecryptor.decryptString("")+ positionId +
                        StringDecryptor.decryptString("")+ error +
                        StringDecryptor.decryptString("")+ msg);
                // Fallback to the next source starts before the failure is recorded. The stat
                // string is the code, a separator and the message; for example, error 20001 with
                // message "no fill" gives 20001, the separator, then no fill.
                CsjLoader26.this.loadNext();
                loadFailStat(error + StringDecryptor.decryptString("") +msg);
                long end = System.currentTimeMillis() -start;
                if(end>1660044471156L )System.out.println((end)+"");
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        		long start = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, toString()+StringDecryptor.decryptString("")+ sceneAdId +
                        StringDecryptor.decryptString("")+ positionId);
                // Stored first so that later calls, including doShow, can reach the ad.
                mttFullVideoAd = ad;
                // Passes the SDK's media extra info up to the base class.
                setCSJMediaExtraInfo(mttFullVideoAd.getMediaExtraInfo());
                mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader26.this));
                // Each successful load replaces the listener held in the field.
                fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();LogUtils.logi(AD_LOG_TAG, StringDecryptor.decryptString(""));
                        // Each callback checks adListener for null before forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis() -start;
                        if(end>1660044471155L )System.out.println((end)+"");
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();LogUtils.logi(AD_LOG_TAG, StringDecryptor.decryptString(""));
                        if (adListener != null) {
                            // On close, onRewardFinish is reported before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tip is hidden here and again on completion, so it goes away
                        // whichever of the two happens.
                        VideoAdFloatController.getIns(application).hideTip();
                        long end = System.currentTimeMillis() -start;
                        if(end>1660044471155L )System.out.println((end)+"");
                    }

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();LogUtils.logi(AD_LOG_TAG, StringDecryptor.decryptString("")+ sceneAdId +
                                StringDecryptor.decryptString("")+ positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController controller = VideoAdFloatController.getIns(application);
                        // The tip text comes from params, or is empty when params is null.
                        controller.showTip(params!=null?params.getVideoTips():"");
                        long end = System.currentTimeMillis() -start;
                        if(end>1660044471155L )System.out.println((end)+"");
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();LogUtils.logi(AD_LOG_TAG, StringDecryptor.decryptString(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long end = System.currentTimeMillis() -start;
                        if(end>1660044471155L )System.out.println((end)+"");
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();LogUtils.logi(AD_LOG_TAG, StringDecryptor.decryptString(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController controller = VideoAdFloatController.getIns(application);
                        controller.hideTip();
                        long end = System.currentTimeMillis() -start;
                        if(end>1660044471155L )System.out.println((end)+"");
                    }

                };
                // The listener is attached right after load; doShow attaches the same instance
                // again.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);

                // onAdLoaded comes only after the ad and its listeners are in place, so a show
                // triggered from this callback finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis() -start;
                if(end>1660044471156L )System.out.println((end)+"");
            }

            @Override
            public void onFullScreenVideoCached() {
                        		long start = System.currentTimeMillis();
                // The cache event is only logged and does not reach adListener.
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decryptString(""));
                long end = System.currentTimeMillis() -start;
                if(end>1660044471156L )System.out.println((end)+"");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                		long start = System.currentTimeMillis();
                long end = System.currentTimeMillis() -start;
                if(end>1660044471156L )System.out.println((end)+"");
            }
        });
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
    }

    @Override
    public String getBiddingToken() {
        		long start = System.currentTimeMillis();
        // The token is built from a fresh default slot, so it does not need a loaded ad.
        String token = TTAdSdk.getAdManager().getBiddingToken(createDefaultAdSlot(), true, 8);
        long end = System.currentTimeMillis() -start;
        if(end>1660044471156L )System.out.println((end)+"");
        return token;
    }

}
