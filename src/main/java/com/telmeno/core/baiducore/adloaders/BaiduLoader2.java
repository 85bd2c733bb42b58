/*
 * Loads a Baidu feed ad for one placement, keeps the first response and wraps it as this loader's
 * native ad. It also reports the bidding result back to that response. loadAfterInit asks the
 * manager built in the constructor for ads. Its listener either stores the response and signals a
 * load, or records the failure and hands over to the next loader. doShow and biddingECPMLoss read
 * the response stored by a successful load, so they only notify Baidu after one.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.telmeno.core.ad.data.result.BaiduNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.listener.SimpleAdListenerProxy;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import unnamed.StringDecoder;

public class BaiduLoader2 extends BaseBaiduLoader {

    /**
     * First response from the latest successful load, null until then; doShow and biddingECPMLoss
     * send bidding notices through it.
     */
    private NativeResponse mAdData;
    /**
     * Bound to the base class's positionId at construction and reused by each load.
     */
    private final BaiduNativeManager mBaiduNativeManager;

    public BaiduLoader2(Context context,
                        AdSource adsource,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams adWorkerParams,
                        String adSdkManagerClassName) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams, adSdkManagerClassName);
        mBaiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAfterInit() {

        // Default request with no custom parameters set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is handled like onNativeFail: the failure is recorded, the
                // next loader is tried, and onAdLoaded is not called.
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others are dropped.
                mAdData = ads.get(0);
                // In bidding mode the response's eCPM level is converted by formatECPM and stored
                // as this source's price for comparison with other sources.
                if (isBidding()) {
                    double eCPMLevel = formatECPM(mAdData.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                NativeAd ad = new BaiduNativeAd(context,mAdData, adListener);
                // Set before onAdLoaded fires so the listener can already read the loaded ad.
                nativeAdData = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Code and message are joined into one string for both the log and the failure
                // statistics.
                String errInfo = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errInfo);
                loadFailStat(errInfo);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                // No-fill is handled exactly like onNativeFail.
                String errInfo = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + errInfo);
                loadFailStat(errInfo);
                loadNext();
            }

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
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Without a loaded ad the listener is not wrapped, but rendering is still attempted.
        if(nativeAdData!=null) {
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener,null) {
                @Override
                public void onAdShowed() {

                    super.onAdShowed();

                    // The win is reported on showing, not on load, and sends the raw eCPM level
                    // rather than the formatted price.
                    if (isBidding() && null != mAdData) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")+getSource().getSourceType() + StringDecoder.decode("")+positionId+StringDecoder.decode("") + mAdData.getECPMLevel());
                        mAdData.biddingSuccess(mAdData.getECPMLevel());
                    }
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    public void biddingECPMLoss(AdLoader highECPMAdLoader) {
        super.biddingECPMLoss(highECPMAdLoader);

        // The loss notice is only sent when a response was loaded.
        if (null != mAdData) {
            String lossNotice = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossNotice);
            mAdData.biddingFail(lossNotice);
        }

    }


    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }
}
