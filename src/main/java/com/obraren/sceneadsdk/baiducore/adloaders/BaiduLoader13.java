/*
 * Loads one Baidu feed ad for this loader's position and keeps the first response it returns. In
 * bidding mode that response's eCPM level becomes this source's price. A successful load wraps the
 * response as native ad data and tells the listener. An empty list, a failure or a no-ad callback
 * records a failure stat and calls loadNext. doShow reports a bidding win through the response
 * once the ad is shown, and biddingECPMLoss reports a loss to the same stored response.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

import unnamed.BaiduBaseLoader;
import unnamed.BaiduNativeAdData;
import unnamed.StringDecoder;

/**
 * 百度Feed广告加载器
 */
public class BaiduLoader13 extends BaiduBaseLoader {

    /**
     * Created once in the constructor and reused by each call to loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until a load returns a non-empty list; doShow and biddingECPMLoss both skip Baidu
     * bidding reports while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader13(Context context, AdSource adSource,
                         PositionConfigBean.PositionConfigItem model, IAdListener adListenerWorker,
                         AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, model, adListenerWorker, adWorkerParams, positionId);
        // the position id field set by the superclass, not the constructor argument
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void loadAfterInit() {
        // No options are set, so the feed request uses the builder's defaults.
        RequestParameters requestParameters = new RequestParameters.Builder()
            .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null list and an empty list are both handled as a failed load.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any others in the list are ignored.
                    NativeResponse nativeResponse = list.get(0);
                    // The qualified name is needed because the local variable hides the field.
                    BaiduLoader13.this.nativeResponse = nativeResponse;
                    if (isBiddingMode()) {
                        // The eCPM level comes from the response and is turned into a number by
                        // parseEcpmLevel, so bidding can compare this source by price.
                        double price = parseEcpmLevel(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // The wrapper is built before onAdLoaded, so a listener acting on that call
                    // finds the data already in place.
                    nativeAdData = new BaiduNativeAdData(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // Code and message are joined into one text, which is used both for the error log
                // and the failure stat.
                String sourceId = reason + StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sourceId);
                loadFailStat(sourceId);
                loadNext();
            }

            // A no-ad result is handled exactly like a load failure.
            @Override
            public void onNoAd(int i, String s) {
                String sourceId = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + sourceId);
                loadFailStat(sourceId);
                loadNext();
            }

            // Video download results are only logged and do not change the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is passed on to the listener as an ad close.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }


    @Override
    public void doShow(Activity activity) {
        // With no loaded data the listener is not wrapped, but the style is still set and
        // rendering still runs.
        NativeAd data = nativeAdData;
        if (data != null) {
            // The proxy forwards events to adListener and adds the bidding-win report when the ad
            // is shown.
            data.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    // 竞价胜利
                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        // The win is reported using the response's own eCPM level.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });

        }

        adStyle = 2;

        renderNativeView();
    }

    @Override
    public void biddingECPMLoss(AdLoader winner) {
        // The base loss handling runs first; Baidu is told of the loss only if a response was
        // loaded.
        super.biddingECPMLoss(winner);

        if (nativeResponse != null) {
            String msg = getBiddingFailMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + msg);
            nativeResponse.biddingFail(msg);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

}
