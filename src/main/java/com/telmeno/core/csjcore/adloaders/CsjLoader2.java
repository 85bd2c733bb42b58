/*
 * Loads and shows a rewarded video ad through the ad SDK's TTAdNative and TTAdSdk API, and
 * forwards the ad's lifecycle events to an IAdListener. loadAfterInitNormalOrS2S sends the
 * request. Its success callback stores the ad and builds the interaction listener that doShow
 * attaches again just before showing, so doShow does nothing until a load has succeeded. A failed
 * load hands off to loadNext and records the failure. A floating tip from VideoAdFloatController
 * is shown when the ad appears and hidden on close, completion or video error.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoAdFloatController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CsjLoader2 extends BaseCsjLoader {
    /**
     * Null until onRewardVideoAdLoad runs. doShow skips showing while it is null, and
     * getAdvertisersInformation_2 needs it to be set.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Built anew on each successful load. It is set on the ad at load time and set again in doShow
     * right before the ad is shown.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;

    /**
     * Passes every argument unchanged to BaseCsjLoader. Names used below but not declared here,
     * such as sceneAdId, positionId, adListener, params and application, are inherited from that
     * base class.
     */
    public CsjLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad is loaded or the activity is null, this returns without showing and without
        // raising any failure callback.
        if (mttRewardVideoAd != null)  {
            if (activity != null) {
                mttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
                mttRewardVideoAd.showRewardVideoAd(activity);
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to getAdvertisersInformation_2. Any reflection failure there propagates to the
        // caller as a Throwable.
        JSONObject jSONObject = getAdvertisersInformation_2();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
        return jSONObject;
    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // Builds the token from the same default ad slot used for loading. The arguments true and
        // 7 are passed straight to the SDK manager.
        String str = TTAdSdk.getAdManager().getBiddingToken(createDefaultAdSlot(), true, 7);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
        return str;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
        // Always true, so callers treat this loader as a video format.
        return true;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous. This method returns right after issuing the request, and the
        // outcome arrives only through the listener below.
        createDefaultTTAdNative().loadRewardVideoAd(createDefaultAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, CsjLoader2.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext runs before loadFailStat, so the next source is asked to load before
                // the failure is recorded. The stat text joins the code and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1660044471146L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1660044471146L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                //缓存到本地的穿山甲激励视频回调
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1660044471146L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, CsjLoader2.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored and its listeners are attached before adListener.onAdLoaded
                // fires. A caller that calls doShow from within onAdLoaded therefore finds
                // mttRewardVideoAd already set.
                mttRewardVideoAd = ad;
                setCSJMediaExtraInfo(mttRewardVideoAd.getMediaExtraInfo());
                // The download listener gets this loader, so download events of the ad can be tied
                // back to it.
                mttRewardVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader2.this));
                rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null)
                            adListener.onAdShowed();
                        // Uses the tip text from params, or an empty string when params is null.
                        // The tip stays up until onAdClose, onVideoComplete or onVideoError hides
                        // it.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null)
                            adListener.onAdClicked();
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, CsjLoader2.this.toString() + StringDecoder.decode(""));
                        // onRewardFinish is always sent before onAdClosed, and both are skipped
                        // when there is no listener. The tip is hidden either way.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, CsjLoader2.this.toString() + StringDecoder.decode(""));
                        if (adListener != null)
                            adListener.onVideoFinish();
                        // The tip is hidden here on completion and again in onAdClose, so a normal
                        // watch-then-close sequence calls hideTip twice.
                        VideoAdFloatController.getIns(application).hideTip();
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, CsjLoader2.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error records a show failure and reports onAdShowFailed. No
                        // retry or reload is attempted from here.
                        showFailStat(StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // The reward is granted only when rewardVerify is true. rewardAmount,
                            // rewardName and the error fields are not used. Because
                            // onRewardArrived below is empty, this deprecated callback is the only
                            // path that produces onStimulateSuccess.
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            }
                        }
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null)
                            adListener.onSkippedVideo();
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1660044471145L) {
                            System.out.println(cost + "");
                        }
                    }
                };
                // Attaching here means the callbacks are in place even before doShow attaches them
                // again.
                mttRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);

                if (adListener != null)
                    adListener.onAdLoaded();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1660044471146L) {
                    System.out.println(cost + "");
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Precondition: mttRewardVideoAd must be set, otherwise getClass throws NullPointerException.
     * The method reads a private field of the ad's concrete class by name, then invokes a
     * no-argument method on that field's value and casts the result to JSONObject. A missing field
     * or method, or a result of another type, raises NoSuchFieldException, NoSuchMethodException
     * or ClassCastException to the caller.
     */
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the SDK's internal ad object reflectively to obtain its advertiser data
        Field declaredField = mttRewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // The field is private to the SDK class, so without setAccessible the get below would
        // throw IllegalAccessException.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(mttRewardVideoAd);
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(obj);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1660044471146L) {
            System.out.println(cost + "");
        }
        return jSONObject;
    }
}
