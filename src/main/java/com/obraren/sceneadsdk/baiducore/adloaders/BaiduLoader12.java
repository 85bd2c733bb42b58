/*
 * Loads a Baidu feed ad for one position, wraps the first response as a video or feed native ad,
 * and reports bidding results back to that response. The constructor creates a BaiduNativeManager
 * for positionId. loadAfterInit requests feed ads and, in bidding mode, records the first
 * response's eCPM level as the current price. Failures, empty results and no-fill all record a
 * failure stat and move on through loadNext. biddingECPMLoss tells a losing response the next
 * eCPM, and doShow wraps the listener so a shown bidding ad reports success at its own eCPM.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import unnamed.BaiduFeedNativeAd;
import unnamed.BaiduVideoNativeAd;
import unnamed.BaseBaiduLoader;
import unnamed.StringDecoder;

public class BaiduLoader12 extends BaseBaiduLoader {
    /**
     * Created once in the constructor and reused for this loader's request.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the last successful load. The bidding-loss and show paths read it and skip
     * reporting while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader12(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionType) {
        super(context, source, positionConfigItem, adListener, params, positionType);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAfterInit() {
        // The request uses default parameters.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is treated like onNativeFail: the stat is recorded and the
                // next source is tried.
                if (responses == null || responses.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others are ignored.
                nativeResponse = responses.get(0);
                if (isBiddingMode()) {
                    // The ECPM level string goes through parseEcpm before it becomes the current
                    // source price.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // 37 为视频素材样式
                if (nativeResponse.getStyleType() == 37) {
                    //video
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    // Video responses get a video wrapper, and the cast to XAdNativeResponse then
                    // starts preloading the video material.
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    //预加载视频
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    // feed
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduFeedNativeAd(nativeResponse, adListener);
                }

                // onAdLoaded fires only after nativeAdData is set, so doShow can rely on it once
                // the listener has been told.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // onNativeFail and onNoAd behave the same way. Each joins the error code and
                // message, logs them, records the failure stat and calls loadNext.
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String message) {

                String errorMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            // The video download and landing-page close events are only logged.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * After the base class handles the loss, the loaded response is told it lost, with the next
     * eCPM as the price. Nothing is sent if no response was loaded.
     */
    @Override
    public void biddingECPMLoss(AdLoader nextLoader) {
        super.biddingECPMLoss(nextLoader);
        if (nativeResponse != null) {
            String nextEcpm = getNextEcpm();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")
                    + getSource().getSourceType()
                    + StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + nextEcpm);
            nativeResponse.biddingFail(nextEcpm);
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The proxy forwards events to the original listener and adds the bidding success
            // report when the ad is shown.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")
                                + getSource().getSourceType()
                                + StringDecoder.decode("")
                                + positionId
                                + StringDecoder.decode("")
                                + nativeResponse.getECPMLevel());
                        // Success is reported with the response's own ECPM level as the winning
                        // price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        // adStyle is set and rendering runs whether or not nativeAdData exists.
        adStyle = 2;
        renderNativeView();
    }
}
