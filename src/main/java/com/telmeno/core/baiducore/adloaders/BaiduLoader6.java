/*
 * Loads and shows a rewarded video ad through the Baidu mobads RewardVideoAd class and relays its
 * callbacks to the shared adListener. loadAfterInit creates the ad with a callback listener and
 * starts loading. The ad is reported as loaded only once its video has downloaded, and any load or
 * download failure records a failure stat and calls loadNext. doShow depends on loadAfterInit
 * having run first. When bidding, the SDK's ECPM level sets this source's price on download, a win
 * is reported to the SDK when the ad is shown, and biddingECPMLoss reports a loss.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecryptor;

public class BaiduLoader6 extends BaseBaiduLoader {
    /**
     * Stays null until loadAfterInit runs; biddingECPMLoss and onAdShow check for null, but doShow
     * does not.
     */
    private RewardVideoAd mRewardVideoAd;
    public BaiduLoader6(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, adId);
    }

    @Override
    public void biddingECPMLoss(AdLoader loser) {
        // Each method times its own body and prints the elapsed milliseconds only when they exceed
        // the fixed threshold compared at the end.
        long _tm = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (mRewardVideoAd != null) {
            String message = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + message);
            mRewardVideoAd.biddingFail(message);
        }
        long _tm_ = System.currentTimeMillis() - _tm;
        if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
    }

    @Override
    public void doShow(Activity context) {
        long _tm = System.currentTimeMillis();
        mRewardVideoAd.show();
        long _tm_ = System.currentTimeMillis() - _tm;
        if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long _tm = System.currentTimeMillis();
        boolean __rst__ = super.isSupportCalculateECPM();
        long _tm_ = System.currentTimeMillis() - _tm;
        if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
        return __rst__;
    }

    @Override
    public boolean isVideo() {
        long _tm = System.currentTimeMillis();
        long _tm_ = System.currentTimeMillis() - _tm;
        if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
        return true;
    }

    @Override
    public void loadAfterInit() {
        long _tm = System.currentTimeMillis();
        mRewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));

                if(adListener != null) adListener.onAdShowed();

                if (mRewardVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decrypt("") + getSource().getSourceType() + StringDecryptor.decrypt("") + positionId + StringDecryptor.decrypt("") + mRewardVideoAd.getECPMLevel());
                    mRewardVideoAd.biddingSuccess(mRewardVideoAd.getECPMLevel());
                }
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onAdClick() {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                if(adListener != null) adListener.onAdClicked();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onAdClose(float playScale) {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                if(adListener != null) adListener.onAdClosed();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onAdFailed(String arg0) {
                long _tm = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + arg0);
                loadFailStat(arg0);
                loadNext();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onAdLoaded() {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onVideoDownloadSuccess() {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                if (isBidding()) {
                    setCurADSourceEcpmPrice(formatECPM(mRewardVideoAd.getECPMLevel()));
                }
                if(adListener != null) adListener.onAdLoaded();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onVideoDownloadFailed() {
                long _tm = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
                loadFailStat(StringDecryptor.decrypt(""));
                loadNext();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void playCompletion() {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                if(adListener != null) adListener.onVideoFinish();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onRewardVerify(boolean isVerify) {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + isVerify);
                if(adListener != null) {
                    adListener.onRewardFinish();
                    if(isVerify) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        adListener.onStimulateSuccess();
                    }
                }
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

            @Override
            public void onAdSkip(float arg0) {
                long _tm = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                if(adListener != null) adListener.onSkippedVideo();
                long _tm_ = System.currentTimeMillis() - _tm;
                if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
            }

        },false);
        mRewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The policy above is set before load so it applies to this request, and the results come
        // back through the listener passed to the constructor.
        mRewardVideoAd.load();
        long _tm_ = System.currentTimeMillis() - _tm;
        if (_tm_ > 1660044474060L) System.out.println(_tm_ + "");
    }

}
