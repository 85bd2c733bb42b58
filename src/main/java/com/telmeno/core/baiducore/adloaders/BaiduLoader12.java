/*
 * Loads a single Baidu feed ad for one position and wraps it as either a video ad or an express
 * native ad. On failure it hands the request to the next source. The constructor binds a
 * BaiduNativeManager to positionId, and loadAfterInit starts an asynchronous request whose
 * listener fills mAdData and nativeAdData. Every failure path (an empty result, onNativeFail,
 * onNoAd) records the failure with loadFailStat and then calls loadNext. doShow and
 * biddingECPMLoss read the stored mAdData, so they only report bidding results to the SDK after a
 * load has succeeded.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import unnamed.StringDecryptor;

public class BaiduLoader12 extends BaseBaiduLoader {

    /**
     * Created once in the constructor and reused for each load of this loader.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * The first response from the latest successful load, or null if no load has succeeded. It is
     * shared by the load callback, the show-time listener and the loss report.
     */
    private NativeResponse mAdData;

    public BaiduLoader12(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, params, adSourceId);
        // Uses the positionId held by the base loader, so the request targets that ad slot.
        mBaiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAfterInit() {
        long startLine = System.currentTimeMillis();
        // Default request parameters, since nothing is set on the builder.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        // The call returns at once, and results arrive later through one of the listener methods
        // below.
        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startLine = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                // A null list and an empty list both drop through to the same failure handling as
                // an SDK error.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept, and any others in the list are ignored.
                    mAdData = list.get(0);
                    // For bidding sources, formatECPM converts the SDK's ECPM level into a number,
                    // which is stored as this source's current price.
                    if (isBidding()) {
                        double ecpm = formatECPM(mAdData.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);//竞价广告ECMP价格数据保存
                    }

                    // style type 37 is a video feed ad
                    if (mAdData.getStyleType() == 37) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        // The cast on the next line requires a style-37 response to be an
                        // XAdNativeResponse. Preloading starts the video download, and its outcome
                        // only reaches the two download callbacks, which just log.
                        nativeAdData = new BaiduVideoNativeAd(context, mAdData, adListener);
                        ((XAdNativeResponse) mAdData).preloadVideoMaterial();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        nativeAdData = new BaiduNativeExpressAd(mAdData, adListener);
                    }

                    // A loaded ad is only announced when a listener exists, and nativeAdData is
                    // kept either way.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsedTime = System.currentTimeMillis() - startLine;
                    if (elapsedTime > 1660044474054L) {
                        System.out.println("" + elapsedTime);
                    }
                    // Returning here keeps a successful load from also running the failure path
                    // below.
                    return;

                }
                // Reached only when the list was null or empty.
                loadFailStat(StringDecryptor.decode(""));
                loadNext();
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startLine = System.currentTimeMillis();
                // The error code and text are joined into one message, which is used for both the
                // log and the failure stat.
                String msg = i + StringDecryptor.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }

            // Closing the landing page only produces a log entry.
            @Override
            public void onLpClosed() {
                long startLine = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }

            // No fill is treated exactly like a load error: it records the stat and moves on to
            // the next source.
            @Override
            public void onNoAd(int i, String s) {
                long startLine = System.currentTimeMillis();
                String msg = i + StringDecryptor.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startLine = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startLine = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                long elapsedTime = System.currentTimeMillis() - startLine;
                if (elapsedTime > 1660044474054L) {
                    System.out.println("" + elapsedTime);
                }
            }
        });
        long elapsedTime = System.currentTimeMillis() - startLine;
        if (elapsedTime > 1660044474054L) {
            System.out.println("" + elapsedTime);
        }
    }

    @Override
    public void doShow(Activity activity) {
        long startLine = System.currentTimeMillis();
        // If no ad has loaded, the listener is left unchanged, but adStyle is still set and
        // renderNativeView still runs.
        if (nativeAdData != null) {
            // The proxy forwards events to adListener and, for bidding sources, adds a win report
            // when the ad is shown.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {

                @Override
                public void onAdShowed() {
                    long startLine = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported with the same ECPM level the SDK returned. It is skipped
                    // for non-bidding sources or when no response is stored.
                    if (isBidding() && mAdData != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode("") + getSource().getSourceType()
                                 + StringDecryptor.decode("") + positionId + StringDecryptor.decode("") + mAdData.getECPMLevel());
                        mAdData.biddingSuccess(mAdData.getECPMLevel());//广告展示后上报竞价成功
                    }
                    long elapsedTime = System.currentTimeMillis() - startLine;
                    if (elapsedTime > 1660044474054L) {
                        System.out.println("" + elapsedTime);
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        long elapsedTime = System.currentTimeMillis() - startLine;
        if (elapsedTime > 1660044474054L) {
            System.out.println("" + elapsedTime);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startLine = System.currentTimeMillis();
        // Every feed loader from this class reports the same fixed type.
        AdSourceType retVal = AdSourceType.FEED;
        long elapsedTime = System.currentTimeMillis() - startLine;
        if (elapsedTime > 1660044474054L) {
            System.out.println("" + elapsedTime);
        }
        return retVal;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startLine = System.currentTimeMillis();
        // Adds nothing to the base decision; it returns the inherited result.
        boolean retVal = super.isSupportCalculateECPM();
        long elapsedTime = System.currentTimeMillis() - startLine;
        if (elapsedTime > 1660044474054L) {
            System.out.println("" + elapsedTime);
        }
        return retVal;
    }

    @Override
    public void biddingECPMLoss(AdLoader curAd) {
        long startLine = System.currentTimeMillis();
        // The base loss handling runs first, and the SDK notice follows only if a response exists.
        super.biddingECPMLoss(curAd);
        // If no load succeeded, the SDK gets no loss notice, and only the base handling above has
        // run.
        if (mAdData != null) {
            // The same loss message is both logged and passed to biddingFail, so the log matches
            // what the SDK receives.
            String winnerNotice = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode("") + getSource().getSourceType()
                     + StringDecryptor.decode("") + positionId + StringDecryptor.decode("") + winnerNotice);

            mAdData.biddingFail(winnerNotice);//广告竞败后上报
        }
        long elapsedTime = System.currentTimeMillis() - startLine;
        if (elapsedTime > 1660044474054L) {
            System.out.println("" + elapsedTime);
        }
    }
}
