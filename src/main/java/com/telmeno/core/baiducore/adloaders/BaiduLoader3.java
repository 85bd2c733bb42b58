/*
 * Loads one native feed ad through the SDK's BaiduNativeManager, wraps the first response it
 * returns as this loader's native ad, and reports bidding outcomes back to the SDK. loadAfterInit
 * starts the request. On success it stores the response in mAdData, records a converted price when
 * bidding, and calls adListener.onAdLoaded. On an empty or failed result it records the failure
 * and hands over to loadNext. doShow installs a listener that reports a bidding win when the ad is
 * shown, and biddingECPMLoss reports a loss, so both depend on mAdData being set by an earlier
 * successful load.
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

import unnamed.StringDecryptor;

/**
 * 百度 信息流广告
 */
public class BaiduLoader3 extends BaseBaiduLoader {

    /**
     * Created once in the constructor from the context and positionId, and used for every load
     * this loader makes.
     */
    private final BaiduNativeManager mBaiduNativeManager;
    /**
     * The first response from the latest successful load. It stays null until then, and while it
     * is null both bidding reports to the SDK are skipped.
     */
    private NativeResponse mAdData;


    public BaiduLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);

        // Reads positionId, which comes from the superclass, so this line has to stay after the
        // super(...) call.
        mBaiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public void biddingECPMLoss(AdLoader winAdLoader) {
        long curTime = System.currentTimeMillis();
        // The base loss handling always runs, but the SDK only hears about the loss if a response
        // was actually loaded.
        super.biddingECPMLoss(winAdLoader);
        if (mAdData != null) {
            String failMessage = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecryptor.decrypt("") + this.getSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + failMessage);
            // The SDK's loss report gets the same formatted message that was just logged.
            mAdData.biddingFail(failMessage);
        }
        long curCosted = System.currentTimeMillis() - curTime;
        if (curCosted > 1660044474058L) {
            System.out.println(curCosted + "");
        }
    }

    @Override
    public void doShow(Activity activity) {
        long curTime = System.currentTimeMillis();
        // If no ad has been wrapped yet, no show listener is installed, but renderNativeView is
        // still called.
        if (this.nativeAdData != null) {
            // The proxy forwards every callback to adListener and adds behaviour only to
            // onAdShowed.
            this.nativeAdData.setAdListener(new SimpleAdListenerProxy(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long curTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported when the ad is shown, not when it loads, and only for
                    // bidding loaders. The price sent is the response's raw ECPM level, not the
                    // formatted value stored at load time.
                    if (BaiduLoader3.this.isBidding()) {
                        if (mAdData != null) {
                            LogUtils.logd(AD_LOG_TAG, StringDecryptor.decrypt("") + BaiduLoader3.this.getSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + mAdData.getECPMLevel());
                            mAdData.biddingSuccess(mAdData.getECPMLevel());
                        }
                    }
                    long curCosted = System.currentTimeMillis() - curTime;
                    if (curCosted > 1660044474057L) {
                        System.out.println(curCosted + "");
                    }
                }
            });
        }
        renderNativeView();
        long curCosted = System.currentTimeMillis() - curTime;
        if (curCosted > 1660044474058L) {
            System.out.println(curCosted + "");
        }
    }


    /**
     * Adds nothing to the inherited answer and returns it unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long curTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long curCosted = System.currentTimeMillis() - curTime;
        if (curCosted > 1660044474058L) {
            System.out.println(curCosted + "");
        }
        return ret;
    }

    @Override
    public void loadAfterInit() {
        long curTime = System.currentTimeMillis();
        // Builds a request with the builder's defaults and no extra options.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            //请求成功后的广告物料信息
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long curTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                // A null or empty list counts as a failed request: the failure stat is recorded
                // and the next loader is tried, so onAdLoaded does not fire.
                if (list == null || list.size() == 0) {
                    String errMsg = StringDecryptor.decrypt("");
                    loadFailStat(errMsg);
                    loadNext();
                    long curCosted = System.currentTimeMillis() - curTime;
                    if (curCosted > 1660044474057L) {
                        System.out.println(curCosted + "");
                    }
                    return;
                }
                // Only the first response is kept, and any further entries in the list are
                // ignored.
                mAdData = list.get(0);
                if (isBidding()) {
                    // The raw level from the response is converted by formatECPM before being
                    // stored as this source's price for comparison with other sources.
                    double ecpmLevel = formatECPM(mAdData.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                //封装广告数据
                nativeAdData = new BaiduNativeAd(context, mAdData, adListener);
                // adListener may be null. The load still counts as done and nativeAdData is kept.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }

            //请求失败回调
            @Override
            public void onNoAd(int errorCode, String message) {
                long curTime = System.currentTimeMillis();
                // The error code and the SDK message are joined into one string, which is then
                // logged, recorded as the failure stat, and followed by loadNext.
                String errMsg = errorCode + StringDecryptor.decrypt("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }

            //请求失败回调
            @Override
            public void onNativeFail(int errorCode, String message) {
                // Takes the same path as onNoAd: it builds the same kind of message, records the
                // failure, and moves on to the next loader.
                long curTime = System.currentTimeMillis();
                String errMsg = errorCode + StringDecryptor.decrypt("") + message;
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }


            @Override
            public void onLpClosed() {
                long curTime = System.currentTimeMillis();
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long curTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long curTime = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
                long curCosted = System.currentTimeMillis() - curTime;
                if (curCosted > 1660044474057L) {
                    System.out.println(curCosted + "");
                }
            }
        });
        long curCosted = System.currentTimeMillis() - curTime;
        if (curCosted > 1660044474058L) {
            System.out.println(curCosted + "");
        }
    }
}
