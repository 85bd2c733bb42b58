/*
 * Loads one Kuaishou interstitial ad after SDK initialisation and later shows it on an Activity.
 * The request is handed to checkKsLoadManagerLoadAD with a scene from createScene(). On an error
 * or an empty result the loader calls loadNext() and then loadFailStat(). On success it keeps the
 * first ad, attaches an interaction listener that forwards click, close, show and skip events to
 * adListener, and then reports onAdLoaded(). doShow and getAdvertisersInformation both depend on a
 * load having succeeded first.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 说明：快手SDK，插屏广告
 */
public class KuaiShouLoader8 extends BaseKsLoader {

    public KuaiShouLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, adId);
    }

    /**
     * Holds only the first ad of the last successful load. It stays null until then, so doShow
     * returns early and getAdvertisersInformation throws.
     */
    private KsInterstitialAd mInsertAd;
   /**
    * Built on each successful load and kept so that doShow can attach the same listener again
    * before showing.
    */
   private KsInterstitialAd.AdInteractionListener adInteractionListener ;


    @Override
    public void loadAfterInitNormalOrS2S() {
        checkKsLoadManagerLoadAD(() -> KsAdSDK.getLoadManager().loadInterstitialAd(createScene().build(),
                new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                        // The next source is requested before the failure is recorded. The stat
                        // text is the SDK error code concatenated with its message.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode("") + s);
                    }

                    @Override
                    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + list);
                        // A null or empty list takes the same fail path as onError, so the chain
                        // still moves on to the next source.
                        if (list == null || list.size() == 0) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(""));
                            return;
                        }
                        // Any further ads in the list are ignored.
                        mInsertAd = list.get(0);

                        adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }


                            @Override
                            public void onAdClosed() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }

                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            // Page dismissal, video end, video error and video start are only
                            // logged. They never reach adListener, so callers see only click,
                            // close, show and skip.
                            @Override
                            public void onPageDismiss() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            }


                            @Override
                            public void onSkippedAd() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                            }
                        };


                        // The listener is attached before onAdLoaded() fires, so events are routed
                        // even if the caller shows the ad at once.
                        mInsertAd.setAdInteractionListener( adInteractionListener );
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + i);
                    }
                }));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        // Returns silently with no callback when nothing has loaded or the activity is null.
        if (mInsertAd == null || activity == null) {
            return;
        }
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        mInsertAd.setAdInteractionListener( adInteractionListener );
        // With 0 the SDK's own sound setting is kept. With 1 the sound is disabled. Any other
        // nonzero value enables sound; for example, mutedConfig 2 gives setVideoSoundEnable(true).
        if (mutedConfig != 0) {// 0 不修改声音设置，1 静音
            videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        }

        mInsertAd.showInterstitialAd(activity, videoPlayConfig);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Reads a private AdTemplate from a field declared on the ad's runtime class. This throws
        // if no field by that name is declared there, or if mInsertAd is still null.
        Field adTemplate = mInsertAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adTemplate.setAccessible(true);
        AdTemplate mTemplate = (AdTemplate) adTemplate.get(mInsertAd);
        AdInfo mAdInfo = null;
        // Returns null when the template is null or its adInfoList is empty; otherwise it returns
        // the first AdInfo.
        if (mTemplate != null && mTemplate.adInfoList.size() > 0) {
            mAdInfo = mTemplate.adInfoList.get(0);
        }
        return mAdInfo;
    }
}
