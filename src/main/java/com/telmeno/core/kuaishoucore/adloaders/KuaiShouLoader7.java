/*
 * Loads a Kuaishou splash-screen ad through the SDK load manager, stores the loaded ad in a field,
 * and later places its view into the banner container from the worker params. Load results go to
 * the shared listener, and failures also go to the base loader's loadNext and loadFailStat.
 * Display events map to onAdShowed, onAdClicked and onAdClosed. doShow and
 * getAdvertisersInformation both rely on an ad stored by an earlier successful load.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import unnamed.StringDecoder;

public class KuaiShouLoader7 extends BaseKsLoader {

    /**
     * Set only by a load callback that delivers a non-null ad, and null before that, which turns
     * doShow into a no-op.
     */
    private KsSplashScreenAd ksSplashScreenAd;

    public KuaiShouLoader7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String loadStats) {
        super(context, adSource, positionConfigItem, adListener, params, loadStats);

    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        // The request is issued inside checkKsLoadManagerLoadAD's callback, and createScene
        // supplies the scene for it.
        checkKsLoadManagerLoadAD(() -> {
            KsAdSDK.getLoadManager().loadSplashScreenAd(createScene().build(), new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                    // The next source is asked for an ad before the failure is recorded with the
                    // code and message joined together.
                    loadNext();
                    loadFailStat(i + StringDecoder.decode("") + s);
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {

                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + ksSplashScreenAd);
                    // A null ad takes the same failure path as onError, so the listener's
                    // onAdLoaded is never called for it.
                    if (ksSplashScreenAd == null) {
                        loadNext();
                        loadFailStat(StringDecoder.decode(""));
                        return;
                    }
                    KuaiShouLoader7.this.ksSplashScreenAd = ksSplashScreenAd;
                    if (adListener != null)
                        adListener.onAdLoaded();
                }
            });
        });

    }

    @Override
    public void doShow(Activity activity) {
        // Returns without telling the listener anything when no ad has loaded, the params are
        // missing or there is no container.
        if (ksSplashScreenAd == null || params == null || params.getBannerContainer()==null) {
            return;
        }
        ViewGroup vp = params.getBannerContainer();
        setShowListener(activity, vp);
    }

    private void setShowListener(Activity activity, ViewGroup vp) {
        // The interaction listener passed here forwards the SDK's display events to adListener for
        // the lifetime of this view.
        View splashView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    // A natural end and a skip are both reported as onAdClosed, so the listener
                    // cannot tell them apart.
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                // Display errors are only logged and are never passed to adListener.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // When getView returns null, nothing is added to the container.
        if (splashView != null) {
            vp.addView(splashView);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // Needs an ad from a successful load, because otherwise ks is null and the getClass call
        // throws to the caller.
        KsSplashScreenAd ks = ksSplashScreenAd;
        // Reads the ad template held by the SDK's splash ad object through reflection
        Class<?> clazz = ks.getClass();
        // getDeclaredField searches only the runtime class's own fields and throws
        // NoSuchFieldException when the named field is absent.
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate template = (AdTemplate) field.get(ks);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned, and a null template or an empty list gives null.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }

        return adInfo;
    }

}
