/*
 * Loads a full-screen video ad through the ad SDK, keeps it in a field and shows it later in a
 * given activity. The load callback stores the ad, builds the interaction listener and only then
 * signals onAdLoaded. That listener forwards show, click, close, completion and skip events to the
 * ad listener and shows or hides the floating video tip. doShow and the reflection-based metadata
 * reader both depend on a load having succeeded. A failed load moves on to the next source and
 * records the failure.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoAdFloatController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CsjLoader5 extends BaseCsjLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs, so every use of it depends on a successful load
     * first.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Rebuilt on each successful load and reattached in doShow before the ad is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;
    public CsjLoader5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId){
        super(context,adSource,positionConfigItem, adListener, params,adId);
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad or an activity, the call returns without showing anything.
        if (mttFullVideoAd != null && activity != null) {
            //step6:在获取到广告后展示
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            mttFullVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable{
        return getAdvertisersInformation_2();
    }
    // Reads the ad's material metadata through reflection on the SDK's internal object
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        // Reflects on the ad's runtime class. A missing field raises NoSuchFieldException, and a
        // null ad raises NullPointerException; both reach the caller through the throws clause.
        Field videoModel = mttFullVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        videoModel.setAccessible(true);
        Object vm = videoModel.get(mttFullVideoAd);
        // The invoked method's result is cast to JSONObject, so any other return type throws
        // ClassCastException.
        Method getMaterialMeta = vm.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getMaterialMeta.invoke(vm);
    }
    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        //step2:创建TTAdNative对象
        TTAdNative mTTAdNative = createDefaultTTAdNative();
        //step4:请求广告，调用全屏视频广告异步请求接口
        mTTAdNative.loadFullScreenVideoAd(createDefaultAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the failure, then calls loadNext before loadFailStat, so the next source is
                // started before the failure is recorded; the stat text is the code joined to the
                // message.
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNext();
                loadFailStat( code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);

                // The ad is stored before onAdLoaded fires, so a caller can call doShow straight
                // from that event.
                mttFullVideoAd = ad;
                // Hands the ad's media extra info to the base loader before any event is reported.
                setCSJMediaExtraInfo(mttFullVideoAd.getMediaExtraInfo());
                mttFullVideoAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader5.this));

                fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tip text from params, or an empty string when params is null.
                        VideoAdFloatController.getIns(application).showTip(params!=null?params.getVideoTips():"");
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
                        if(adListener != null) {
                            // Every close reports onRewardFinish just before onAdClosed, whether
                            // or not the video played to the end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tip is hidden both on close and on completion, whichever comes
                        // first.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    //视频播放完成回调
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
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                //step5:设置广告互动监听回调
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);

                // Reported only after the interaction listener is attached, so later events are
                // not lost.
                if(adListener !=null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cached callback only logs; the overload that receives the ad
                // does nothing.
                LogUtils.logi(AD_LOG_TAG, toString() +  StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullVideo) {
            }
        });
    }

    @Override
    public String getBiddingToken() {
        // Builds a fresh default ad slot for the token request instead of reusing the one from
        // loading.
        return TTAdSdk.getAdManager().getBiddingToken(createDefaultAdSlot(), true, 8);
    }
}
