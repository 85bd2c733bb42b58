/*
 * Loads one full-screen video ad through the KuaiShou SDK (KsAdSDK), keeps it in
 * ksFullScreenVideoAd, and shows it later, passing the SDK's playback events on to the shared
 * IAdListener. The stored ad links the three stages: loadAfterInitNormalOrS2S fills it, and doShow
 * and getAdvertisersInformation read it, so a load must succeed before either of those is useful.
 * A failed or empty load calls loadNext and then loadFailStat instead of storing anything.
 * getAdvertisersInformation reads the ad's AdInfo out of a private field by reflection.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.StringDecoder;

public class KuaiShouLoader2 extends BaseKsLoader {

    /**
     * Stays null until onFullScreenVideoAdLoad receives a list with a non-null first entry. A
     * later successful load overwrites it, so only the most recent ad can be shown.
     */
    private KsFullScreenVideoAd ksFullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    /**
     * Passes every argument through to BaseKsLoader unchanged and adds no state of its own.
     */
    public KuaiShouLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    /**
     * The SDK request is built inside the callback handed to checkKsLoadManagerLoadAD, so it runs
     * only when that base-class check invokes it. The scene passed to loadFullScreenVideoAd comes
     * from the base class's createScene().
     */
    @Override
    public void loadAfterInitNormalOrS2S() {
        long startTime = System.currentTimeMillis();
        checkKsLoadManagerLoadAD(() -> {
            long lambdaStartTime = System.currentTimeMillis();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(createScene().build(), new KsLoadManager.FullScreenVideoAdListener() {

                // Logs the code and message, then calls loadNext before loadFailStat. The failure
                // reason given to loadFailStat joins the code and the message into one string.
                @Override
                public void onError(int code, String msg) {
                    long callbackStartTime = System.currentTimeMillis();
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                    loadNext();
                    loadFailStat(code + StringDecoder.decode("") + msg);
                    long elapsed = System.currentTimeMillis() - callbackStartTime;
                    if (elapsed > 1660044474041L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    long callbackStartTime = System.currentTimeMillis();
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                    // A null list, an empty list and a list whose first entry is null all take the
                    // failure branch. When the SDK returns several ads, for example three, only
                    // index 0 is kept and the rest are dropped.
                    if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                        ksFullScreenVideoAd = adList.get(0);
                        // The listener hears about a successful load only after the ad has been
                        // stored, so a show triggered from onAdLoaded already finds it.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(StringDecoder.decode(""));
                    }
                    long elapsed = System.currentTimeMillis() - callbackStartTime;
                    if (elapsed > 1660044474041L) {
                        System.out.println(elapsed + "");
                    }
                }

                // The ad list here is ignored. Only onFullScreenVideoAdLoad stores an ad or
                // reports success or failure.
                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                    long callbackStartTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStartTime;
                    if (elapsed > 1660044474041L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
            long lambdaElapsed = System.currentTimeMillis() - lambdaStartTime;
            if (lambdaElapsed > 1660044474041L) {
                System.out.println(lambdaElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474041L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing happens if no ad is stored, if isAdEnable returns false, or if activity is null.
        // In each of these cases no listener callback fires either.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
            if (activity != null) {
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();//是否是横版视频播放样式
                // A new interaction listener is attached on every show, just before the
                // showFullScreenVideoAd call below. This is what turns the SDK's playback events
                // into IAdListener calls.
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long callbackStartTime = System.currentTimeMillis();
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1660044474041L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                ksFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474041L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474041L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474041L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field declaredField = ksFullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(ksFullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474041L) {
            System.out.println(elapsed + "");
        }
        return adInfo;
    }
}
