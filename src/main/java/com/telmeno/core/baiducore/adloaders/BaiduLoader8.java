/*
 * Native feed loader for the Baidu ad SDK that also takes part in eCPM bidding. The constructor
 * builds a BaiduNativeManager for positionId. loadAfterInit requests feed ads sized to the banner
 * container width when that width is known. The listener keeps the first response in mAdData,
 * wraps it in a video or express NativeAd stored in nativeAdData, then notifies adListener, while
 * empty results, no-ad and failure callbacks record a failure stat and call loadNext. doShow wraps
 * the listener so a show in bidding mode reports a bid win, and biddingECPMLoss reports a loss to
 * the same response.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.telmeno.core.ad.data.result.BaiduNativeExpressAd;
import com.telmeno.core.ad.data.result.BaiduVideoNativeAd;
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

public class BaiduLoader8 extends BaseBaiduLoader {

    /**
     * Created once in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * First response of the latest successful load; it stays null until onNativeLoad receives a
     * non-empty list, and both bidding reports are skipped while it is null.
     */
    private NativeResponse mAdData;

    public BaiduLoader8(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkParam, String posId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkParam, posId);
        mBaiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long sysTime=System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
        return supportCalculateECPM;
    }

    /**
     * The base class bookkeeping runs first. The loss reaches the SDK only when a response exists,
     * because without mAdData there is nothing to notify. formatLossMessage builds the text that
     * is both logged and passed to biddingFail.
     */
    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        long sysTime=System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (mAdData != null) {
            String lossMsg = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + lossMsg);
            mAdData.biddingFail(lossMsg);
        }
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }

    @Override
    public void loadAfterInit() {
        long sysTime=System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        AdWorkerParams param = this.params;
        // Stays 0 when params or its container is missing, or when the container has not been laid
        // out yet (getWidth is 0 before layout). In that case no width is set, so the SDK uses its
        // own size; for example, a container laid out 1080 px wide gives setWidth(1080).
        int bannerWidth =0;
        if (param != null) {
            ViewGroup container = param.getBannerContainer();
            if (container != null) {
                bannerWidth = container.getWidth();
            }
        }
        if (bannerWidth> 0) {
            builder.setWidth(bannerWidth);
        }
        // The result comes back through this listener rather than as a return value; every outcome
        // below either stores an ad and calls onAdLoaded or records a failure and calls loadNext,
        // apart from the video download and landing page callbacks, which only log.
        mBaiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long sysTime=System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list is handled like onNoAd: it records a failure and advances
                // the chain, so mAdData keeps its previous value.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    long cost =System.currentTimeMillis()-sysTime;
                    if(cost>1660044474061L){System.out.println(cost+"");}
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                mAdData = list.get(0);
                // The price is set only in bidding mode, where formatECPM turns the response's
                // eCPM level into the number compared against other sources.
                if (isBidding()) {
                    double price =  formatECPM(mAdData.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // 37 为视频样式
                if (mAdData.getStyleType()==37){
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduVideoNativeAd(context, mAdData, adListener);
                    ((XAdNativeResponse)mAdData).preloadVideoMaterial();
                }else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                    nativeAdData = new BaiduNativeExpressAd(mAdData, adListener);
                }
                // Called only after nativeAdData is assigned, so a listener that shows the ad as
                // soon as it loads finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long sysTime=System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }

            @Override
            public void onVideoDownloadFailed() {
                long sysTime=System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }

            @Override
            public void onNoAd(int i, String s) {
                long sysTime=System.currentTimeMillis();
                // Joins the SDK error code and text into one message that is used for both the
                // error log and the failure stat; onNativeFail below builds it the same way.
                String msg = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }

            @Override
            public void onNativeFail(int i, String s) {
                long sysTime=System.currentTimeMillis();
                String msg = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }

            @Override
            public void onLpClosed() {
                long sysTime=System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long cost =System.currentTimeMillis()-sysTime;
                if(cost>1660044474061L){System.out.println(cost+"");}
            }
        });
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }

    @Override
    public void doShow(Activity activity) {
        long sysTime=System.currentTimeMillis();
        // Reads the field once into a local so that the null check and the later use see the same
        // object.
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // The proxy passes every event on to adListener and overrides only onAdShowed. The bid
            // win is therefore reported at show time rather than at load time, using the
            // response's own eCPM level as the winning price.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    long sysTime=System.currentTimeMillis();
                    super.onAdShowed();
                    if (isBidding() && mAdData != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                                + positionId + StringDecoder.decode("") + mAdData.getECPMLevel());
                        mAdData.biddingSuccess(mAdData.getECPMLevel());

                    }
                    long cost =System.currentTimeMillis()-sysTime;
                    if(cost>1660044474061L){System.out.println(cost+"");}
                }
            });
        }
        // Called after the proxy listener is set, so show events raised during rendering go
        // through it.
        renderNativeView();
        long cost =System.currentTimeMillis()-sysTime;
        if(cost>1660044474061L){System.out.println(cost+"");}
    }
}
