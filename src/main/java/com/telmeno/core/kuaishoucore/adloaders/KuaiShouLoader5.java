/*
 * Loads a single Kuaishou draw ad through the SDK load manager. It keeps the first ad returned,
 * together with a listener that forwards click and show events to adListener, and later adds the
 * ad's view to the banner container in params. An empty result or an SDK error calls loadNext and
 * then records a load failure. The fields written on a successful load are read by doShow and
 * getAdvertisersInformation, so both depend on a load having succeeded first.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.StringDecoder;

public class KuaiShouLoader5 extends BaseKsLoader {

    /**
     * Built once per successful load and reused by doShow, so the same callbacks stay attached
     * when the view is shown.
     */
    private KsDrawAd.AdInteractionListener adInteractionListener;
    /**
     * Stays null until onDrawAdLoad receives a usable ad; doShow checks for that null, while
     * getAdvertisersInformation does not.
     */
    private KsDrawAd ksDrawAd;

    public KuaiShouLoader5(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String type) {
        super(ctx, adSource, positionConfigItem, adListener, params, type);
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        // The load request is wrapped in checkKsLoadManagerLoadAD, and the scene built by
        // createScene decides which position is requested.
        checkKsLoadManagerLoadAD(() -> KsAdSDK.getLoadManager().loadDrawAd(createScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                // A null list, an empty list and a null first entry all take the failure branch;
                // with three ads returned, only index 0 is kept and the rest are dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    ksDrawAd = list.get(0);
                    // Only click and show reach adListener; the video playback callbacks below
                    // only write a log line.
                    adInteractionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        }
                    };
                    // The listener is registered before onAdLoaded fires, so a caller that shows
                    // the ad straight away still gets click and show events.
                    ksDrawAd.setAdInteractionListener(adInteractionListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // loadNext runs before the failure is recorded, both here and in onError.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
            }

            @Override
            public void onError(int i, String s) {
                // The error code and message are joined into the log text, and the same pair is
                // passed to loadFailStat below.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }
        }));
    }

    @Override
    public void doShow(Activity activity) {
        if(ksDrawAd != null && activity != null){
            // A view that already has a parent is not added again, so repeated doShow calls leave
            // a single copy in the container; Android's addView would throw for a child that is
            // already attached.
            if (ksDrawAd.getDrawView(activity).getParent() == null){
                if(params != null && params.getBannerContainer() != null){
                    // The stored listener is set again just before the view is attached to the
                    // container.
                    ksDrawAd.setAdInteractionListener(adInteractionListener);
                    params.getBannerContainer().addView(ksDrawAd.getDrawView(activity));
                }
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true whether or not an ad has loaded.
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        // The ad template is not exposed by the SDK, so it is read via reflection
        Field ksDrawAdField = ksDrawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        // Without setAccessible the read of the non-public field would throw
        // IllegalAccessException; if ksDrawAd is still null, getClass above already throws
        // NullPointerException.
        ksDrawAdField.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) ksDrawAdField.get(ksDrawAd);

        AdInfo mAdTemplateAdInfo = null;
        // With no template or an empty adInfoList, the method returns null rather than throwing.
        if(mAdTemplate != null && mAdTemplate.adInfoList.size() > 0){
            mAdTemplateAdInfo =  mAdTemplate.adInfoList.get(0);
        }

        return mAdTemplateAdInfo;
    }
}
