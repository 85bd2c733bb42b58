/*
 * Loads and shows a full-screen video ad through the ByteDance ad SDK, reporting it as a reward
 * video source. loadAfterInitNormalOrS2S builds an AdSlot and requests the ad. On success it keeps
 * the ad and attaches a listener that forwards show, click, close, completion and skip events to
 * adListener; on error it calls loadNext and records the failure. doShow does nothing until a load
 * has succeeded. getBiddingToken reuses the same slot settings, and getAdvertisersInformation
 * reads data from the loaded ad object.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.app.Application;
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

import unnamed.StringDecoder;

public class CsjLoader27 extends BaseCsjLoader{
    /**
     * Assigned only in onFullScreenVideoAdLoad and null before that, so doShow and
     * getAdvertisersInformation_2 depend on a finished load.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Built once for each successful load and attached again in doShow before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    public CsjLoader27(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(ctx, adSource, positionConfig, adListener, params, sceneId);
    }

    @Override
    public void doShow(Activity activity) {
            // If no ad has loaded yet or the activity is null, nothing is shown and no adListener
            // callback fires.
            if (mttFullVideoAd != null && activity != null) {
                //设置ritScenes
                mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(this));
                // Attaches the listener built at load time again, so show events still reach
                // adListener if the ad's listeners were replaced after loading.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
    }

    @Override
    public AdSourceType getAdSourceType() {
            // The source type is REWARD_VIDEO even though the SDK object is a full-screen video
            // ad.
            return AdSourceType.REWARD_VIDEO;
    }

    private AdSlot creatAdSlot() {
            // Uses a fixed 500 by 500 express size and vertical orientation, with deep links
            // enabled.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL);
            // A slot with no bid payload is a normal request; when bidAdm holds a payload, the
            // slot carries it through withBid.
            if(!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // The base-class hook gets the builder after the bid is attached, so its changes go
            // into the slot that build returns.
            checkFillAdSlotParam(builder);
            return builder.build();
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        AdSlot adSlot = creatAdSlot();

        createDefaultTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code
                        + StringDecoder.decode("") + message);
                // Passes control to the next source first, then records the failure as the code
                // joined to the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId);
                mttFullVideoAd = ad;
                // Hands the ad's media extra info to the base class as soon as the ad arrives.
                setCSJMediaExtraInfo(mttFullVideoAd.getMediaExtraInfo());
                mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader27.this));
                fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId
                                + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The floating tip text comes from params, or is empty when params is
                        // null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // onRewardFinish fires before onAdClosed on every close; nothing here
                            // checks that the video completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tip is hidden both on close and on completion, so either event
                        // removes it.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listener is attached before onAdLoaded, so a caller that shows the ad right
                // away already has its events wired.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode(""));
            }

            // This overload, which also receives the ad, does nothing, because the ad is already
            // stored from onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });


    }

    @Override
    public String getBiddingToken() {
        // Builds a new slot with the same settings as a load, so a bidAdm held at this moment goes
        // into the token request.
        return TTAdSdk.getAdManager().getBiddingToken(creatAdSlot(),true,8);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersInformation_2();
    }

/**
 * Needs a loaded ad, because it reads a private field of the SDK ad object, then calls a declared
 * no-argument method on that field's value and casts the result to JSONObject. Any reflection or
 * cast failure goes to the caller through throws Throwable.
 */
public JSONObject getAdvertisersInformation_2() throws Throwable {

    // reads the ad's internal stat info via reflection
    Field field = mttFullVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
    // The field is private, so it has to be made accessible before get can read it.
    field.setAccessible(true);
    Object value = field.get(this.mttFullVideoAd);
    Method method = value.getClass().getDeclaredMethod(StringDecoder.decode(""));
    JSONObject advertisers = (JSONObject) method.invoke(value);
    return advertisers;
}
}
