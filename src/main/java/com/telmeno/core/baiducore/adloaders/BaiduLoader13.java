/*
 * Loads one Baidu native feed ad for a single ad position and feeds it into the shared loader
 * flow. The constructor builds a native manager for positionId. loadAfterInit then requests feed
 * ads: on success it keeps the first response in mAdData, wraps it as nativeAdData and notifies
 * adListener; on failure it records a stat and calls loadNext. In bidding mode the response's ECPM
 * level sets this source's price, and the response is told of a bidding win when the ad is shown
 * or of a loss when another loader wins. doShow relies on nativeAdData from a prior successful
 * load; without it, only adStyle and renderNativeView are applied.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import unnamed.StringDecoder;

public class BaiduLoader13 extends BaseBaiduLoader{

    /**
     * Created once per loader and bound to the construction context and positionId; every request
     * from this loader goes through it.
     */
    private final BaiduNativeManager mBaiduNativeManager;
    /**
     * Response from the last successful load. It stays null until onNativeLoad receives a
     * non-empty list, which is why the bidding win and loss paths check it for null.
     */
    private NativeResponse mAdData;

    public BaiduLoader13(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adModule) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adModule);
        // Reads positionId right after the super call, so it relies on the base constructor having
        // filled that field.
        mBaiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        boolean it = super.isSupportCalculateECPM();
        long b = System.currentTimeMillis();
        if (b-a > 1660044474055L) {
            System.out.println((b-a)+"");
        }
        return it;
    }

    @Override
    public void loadAfterInit(){
        long a = System.currentTimeMillis();
        // Default request parameters with no custom options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                long a = System.currentTimeMillis();
                String error = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("")+error);
                loadFailStat(error);
                loadNext();
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long a = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is handled as a failure, taking the same stat and loadNext
                // path as onNativeFail.
                if (list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    long b = System.currentTimeMillis();
                    if (b-a > 1660044474055L) {
                        System.out.println((b-a)+"");
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                mAdData = list.get(0);
                // The price is set only when bidding; formatECPM turns the SDK's ECPM level into
                // the value stored for this source.
                if (isBidding()){
                    double price = formatECPM(mAdData.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Wrapping happens before onAdLoaded, so anything reacting to that callback
                // already finds nativeAdData set.
                nativeAdData = new BaiduNativeAd(context, mAdData, adListener);
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }

            @Override
            public void onLpClosed() {
                long a = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }

            @Override
            public void onNoAd(int error, String message) {
                long a = System.currentTimeMillis();
                String err = error +  StringDecoder.decode("") + message;
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("") + err);
                loadFailStat(err);
                loadNext();
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long a = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long a = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode(""));
                long b = System.currentTimeMillis();
                if (b-a > 1660044474055L) {
                    System.out.println((b-a)+"");
                }
            }
        });
        long b = System.currentTimeMillis();
        if (b-a > 1660044474055L) {
            System.out.println((b-a)+"");
        }
    }

    @Override
    public void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if (nativeAdData != null){
            // Replaces the ad's listener with a proxy over adListener, so the show event still
            // reaches adListener through super.onAdShowed and also triggers the bidding win
            // report.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null){
                @Override
                public void onAdShowed() {
                    long a = System.currentTimeMillis();
                    super.onAdShowed();
                    if (isBidding() && mAdData != null) {
                        LogUtils.logd(AD_LOG_TAG,StringDecoder.decode("")
                                +getSource().getSourceType()+StringDecoder.decode("")
                                +positionId+StringDecoder.decode("")+mAdData.getECPMLevel());
                        // Reports the win using the response's own ECPM level as the price, and
                        // only when bidding and a response exists.
                        mAdData.biddingSuccess(mAdData.getECPMLevel());
                    }
                    long b = System.currentTimeMillis();
                    if (b-a > 1660044474055L) {
                        System.out.println((b-a)+"");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long b = System.currentTimeMillis();
        if (b-a > 1660044474055L) {
            System.out.println((b-a)+"");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        AdSourceType it = AdSourceType.FEED;
        long b = System.currentTimeMillis();
        if (b-a > 1660044474055L) {
            System.out.println((b-a)+"");
        }
        return it;
    }

    @Override
    public void biddingECPMLoss(AdLoader winLoader) {
        long a = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (mAdData != null) {
            String res = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+positionId+StringDecoder.decode("")+res);
            mAdData.biddingFail(res);
        }
        long b = System.currentTimeMillis();
        if (b-a > 1660044474055L) {
            System.out.println((b-a)+"");
        }
    }
}
