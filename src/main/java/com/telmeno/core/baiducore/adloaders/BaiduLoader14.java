/*
 * Loads and shows a full-screen video ad through the SDK's FullScreenVideoAd, and adapts its
 * callbacks to the shared loader flow. loadAfterInit creates the ad with a listener and starts
 * loading. A successful video download marks the ad as loaded, first storing a formatted eCPM when
 * bidding. A failed load or download records the failure and passes control to the next loader.
 * doShow plays the ad, and the show, click, skip, finish and close events are forwarded to
 * adListener.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 百度的全屏视频广告
 */
public class BaiduLoader14  extends BaseBaiduLoader{

    /**
     * Assigned only in loadAfterInit, and read by doShow and every SDK callback, so loadAfterInit
     * must run before showing.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduLoader14(Context ctx, AdSource adsortid, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
            listener, AdWorkerParams requestInfo, String adPlatConfigId) {
        super(ctx, adsortid, positionConfigItem, listener, requestInfo, adPlatConfigId);

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + positionId + StringDecoder.decode("")
                            + fullScreenVideoAd.getECPMLevel());
                    // When bidding is settled this way, the ad's own eCPM level is reported as the
                    // winning price once the ad is actually displayed.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());//参与比较的价格
                }
            }

            @Override
            public void onAdClose(float v) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + s);
                // Both failure paths record the reason and then call loadNext, so the loader chain
                // carries on past this source instead of stopping.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The price is stored only in bidding mode, and before onAdLoaded fires, so
                // listeners reacting to the load can already read it.
                if (isBidding()) {
                    double price = formatECPM(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onAdLoaded() {
                // This SDK callback only logs. Readiness is signalled to adListener later, when
                // the video download succeeds.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }, false);
        // The field is assigned before load starts, so callbacks that read fullScreenVideoAd see
        // the created instance.
        fullScreenVideoAd.load();

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    public void doShow(Activity activity) {
        // There is no null check here, so calling this before loadAfterInit has created the ad
        // throws a NullPointerException.
        fullScreenVideoAd.show();
    }

    @Override
    public void biddingECPMLoss(AdLoader winBy) {
        // The base loss handling runs first. Then the SDK receives the formatted loss reason,
        // which is skipped when the ad was never created.
        super.biddingECPMLoss(winBy);
        if(fullScreenVideoAd != null) {
            String reason = formatLossMessage();
            fullScreenVideoAd.biddingFail(reason);
        }
    }
}
