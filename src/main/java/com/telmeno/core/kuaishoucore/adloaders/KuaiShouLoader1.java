/*
 * Loads and shows Kuaishou rewarded video ads through the Kuaishou ad SDK, reporting events to the
 * shared IAdListener. loadAfterInitNormalOrS2S requests an ad, keeps the first result in
 * ksRewardVideoAd and reports onAdLoaded; any failure calls loadNext and records a load-failure
 * stat. doShow and getAdvertisersInformation both depend on that stored ad, so a load must succeed
 * before either is called. doShow attaches a listener that turns SDK playback callbacks into
 * IAdListener events, then plays the ad in portrait.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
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

/**
 * Loads and shows Kuaishou rewarded video ads.
 */
public class KuaiShouLoader1 extends BaseKsLoader {

    /**
     * Null until a load callback assigns the first ad from the SDK's list; read by doShow and
     * getAdvertisersInformation.
     */
    private KsRewardVideoAd ksRewardVideoAd;

    public KuaiShouLoader1(Context context, AdSource loadParam, PositionConfigBean.PositionConfigItem position, IAdListener amsRequestListener, AdWorkerParams params, String strategyId) {
        super(context, loadParam, position, amsRequestListener, params, strategyId);
    }

    @Override
    public void doShow(Activity activity) {
        // If the ad is missing, the SDK says it is not enabled, or activity is null, nothing is
        // shown and no listener callback fires.
        if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached on each show, before showRewardVideoAd, so that every
            // playback event reaches adListener.
            ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        // A dismissed page reports reward finish and then close, whether or not
                        // onRewardVerify ran.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                    // Records a show-failure stat built from the SDK's what and extra codes, then
                    // reports onAdShowFailed.
                    showFailStat(what + StringDecoder.decode("") + extra);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        // The start of video playback is what counts as the ad being shown.
                        adListener.onAdShowed();
                    }

                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    if (adListener != null) {
                        // Reward verification from the SDK is passed on as onStimulateSuccess.
                        adListener.onStimulateSuccess();
                    }

                }

                // Per-step reward checks are ignored.
                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // showLandscape(false) makes the ad play in portrait.
            KsVideoPlayConfig config = builder.showLandscape(false).build();
            // 0 leaves the SDK default; 1 means muted
            if (mutedConfig != 0) {
                // With mutedConfig 1, sound is disabled (1 != 1 is false); with any other nonzero
                // value, such as 2, sound is enabled.
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            ksRewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    @Override
    public boolean isVideo() {
        // Always true, marking this loader as a video ad type.
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's private info field by reflection
        Class clazz = ksRewardVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself and throws NoSuchFieldException
        // if the field is absent; with no loaded ad, getClass throws NullPointerException first.
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo.
        return (AdInfo) field.get(ksRewardVideoAd);
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        // The SDK request is made only when checkKsLoadManagerLoadAD invokes loadAD.
        checkKsLoadManagerLoadAD(new IKsLoadManagerCallback() {
            @Override
            public void loadAD() {
                // A fresh scene is built from createScene on every load request.
                KsAdSDK.getLoadManager().loadRewardVideoAd(createScene().build(), new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        // loadNext moves on to the next source, and then the failure stat is
                        // recorded with the SDK's code and message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        // Only the first ad is used; a null or empty list, or a null first entry,
                        // is handled like an onError.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            ksRewardVideoAd = list.get(0);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                    }
                });
            }
        });
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, marking this ad source as supporting eCPM calculation.
        return true;
    }
}
