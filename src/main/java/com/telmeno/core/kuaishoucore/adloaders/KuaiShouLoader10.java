/*
 * Loads one full-screen video ad through the KuaiShou SDK, then shows it and passes the SDK's
 * playback events on to the shared ad listener. Loading goes through checkKsLoadManagerLoadAD. A
 * successful result stores the first ad in a field that doShow, getAdvertisersInformation and the
 * eCPM price all depend on, so a load must succeed before the ad can be shown. A failed or empty
 * load hands control to loadNext and records the failure. The source reports itself as a reward
 * video type.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.StringDecoder;

public class KuaiShouLoader10 extends BaseKsLoader {

    /**
     * Set only by a successful load and null until then, so doShow does nothing and
     * getAdvertisersInformation cannot read ad info before that.
     */
    private KsFullScreenVideoAd ksFullScreenVideoAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    public KuaiShouLoader10(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String downId) {
        super( context,  sourceConfig,  configItem,  adListener, adWorkerParams, downId);
    }


    @Override
    public void doShow(Activity activity) {
        // Showing needs a loaded ad that the SDK still reports as enabled and a non-null activity;
        // otherwise the method returns without showing anything and no listener event fires.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable() && activity != null) {
            ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    // A dismissal is reported as a reward finish and then a close, so closing the
                    // page counts as finishing the reward even when the video was skipped.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) adListener.onSkippedVideo();

                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) adListener.onVideoFinish();
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged, with both SDK codes, and no listener
                    // callback fires.
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt("") + i + StringDecoder.decrypt("") + i1);

                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            });
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A mutedConfig of 0 keeps the SDK's default sound setting, 1 turns sound off, and any
            // other nonzero value turns sound on.
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig == 1 ? false : true);
            }
            ksFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable{
        // the SDK keeps its ad info in a private field, read via reflection
        Field field = ksFullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decrypt(""));
        field.setAccessible(true);
        // Valid only after a successful load, because the lookup starts from the stored ad's
        // class.
        return (AdInfo) field.get(ksFullScreenVideoAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {

        checkKsLoadManagerLoadAD(() -> {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(createScene().build(), new KsLoadManager.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decrypt("") + code + StringDecoder.decrypt("") + msg);
                    // loadNext is called before loadFailStat, so the next source starts loading
                    // before this failure is recorded.
                    loadNext();
                    loadFailStat(code + StringDecoder.decrypt("") + msg);
                }

                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decrypt(""));
                    // Only the first ad is kept; a null list, an empty list or a null first
                    // element is treated the same as a load error.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        ksFullScreenVideoAd = list.get(0);
                        if (ksFullScreenVideoAd.getECPM() > 0) {
                            // The SDK value is divided by 100 before it is stored; for example,
                            // 1250 becomes 12.5. A zero or negative eCPM leaves the price unset.
                            setCurADSourceEcpmPrice(ksFullScreenVideoAd.getECPM() / 100.0);
                        }
                        if (adListener != null) {
                            // onAdLoaded fires whether or not a price was set.
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(StringDecoder.decrypt(""));
                    }
                }
            });
        });

    }

}
