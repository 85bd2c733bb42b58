/*
 * Loads and shows a reward video ad through the Baidu mobile ads SDK's RewardVideoAd, and turns
 * its callbacks into the shared IAdListener events and loader bookkeeping. loadAfterInit builds
 * the SDK ad with an anonymous listener and starts the load. That listener reports the ad as
 * loaded only once the video has downloaded. On a load failure or a download failure, it records
 * the failure and hands over to the next source through loadNext. When bidding, the download
 * callback stores the ad's ECPM as this source's price, and the win or loss is later reported back
 * to the SDK from onAdShow or biddingECPMLoss.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class BaiduLoader11 extends BaseBaiduLoader {
    /**
     * The SDK ad object. It is null until loadAfterInit runs, and the callbacks, the bidding
     * methods and doShow all read it.
     */
    private RewardVideoAd mRewardVideoAd;

    /**
     * All arguments go straight to BaseBaiduLoader, which holds the context, position id and
     * listener used below.
     */
    public BaiduLoader11(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String from) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, from);
    }

    /**
     * Creates a new RewardVideoAd for positionId on every call, replacing any earlier one, then
     * configures it and starts the load. Results arrive later through the listener, not as a
     * return value.
     */
    @Override
    public void loadAfterInit() {
        long currentCostTime = System.currentTimeMillis();
        mRewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void playCompletion() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }

            }

            // The SDK's skip callback is forwarded to the listener as onSkippedVideo.
            @Override
            public void onAdSkip(float skipTime) {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }

            }

            // Besides reporting the show, this callback reports the bidding win. If the ad exists,
            // biddingSuccess is called with the ad's own ECPM level, which is logged just before
            // together with the source type and position id.
            @Override
            public void onAdShow() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (mRewardVideoAd != null) {
                    LogUtils.logd(AD_LOG_TAG,
                            StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + mRewardVideoAd.getECPMLevel());
                    mRewardVideoAd.biddingSuccess(mRewardVideoAd.getECPMLevel());
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }

            }

            @Override
            public void onAdClose(float playScale) {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

            // A load failure is counted with its reason, then loadNext moves on to the next ad
            // source, so this loader never sends onAdLoaded for this attempt.
            @Override
            public void onAdFailed(String reason) {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadFailStat(reason);
                loadNext();
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

            // Only logs. The ad is not reported as loaded here, because its video may still need
            // to download; see onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onAdClick() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

            // A video that fails to download is handled like a load failure: it is recorded and
            // the next source is tried.
            @Override
            public void onVideoDownloadFailed() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }

            }

            // This callback, not onAdLoaded, is the one that tells the listener the ad is ready to
            // show.
            @Override
            public void onVideoDownloadSuccess() {
                long currentCostTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // In bidding mode, the SDK's ECPM level is converted by formatECPM and stored as
                // the current source's price before onAdLoaded fires. Listeners reacting to the
                // load therefore already see the price.
                if (isBidding()) {
                    final double price = formatECPM(mRewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long currentCostTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - currentCostTime;
                if (costTime > 1660044474053L) {
                    System.out.println(costTime + "");
                }
            }

        }, false);
        // The download-confirmation policy is set before load() is called, so it applies to this
        // ad.
        mRewardVideoAd.setDownloadAppConfirmPolicy(3);
        mRewardVideoAd.load();
        long costTime = System.currentTimeMillis() - currentCostTime;
        if (costTime > 1660044474054L) {
            System.out.println(costTime + "");
        }
    }



    /**
     * Adds nothing to the base class; the result is whatever BaseBaiduLoader returns.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentCostTime = System.currentTimeMillis();
        boolean ret =  super.isSupportCalculateECPM();
        long costTime = System.currentTimeMillis() - currentCostTime;
        if (costTime > 1660044474054L) {
            System.out.println(costTime + "");
        }
        return ret;
    }


    /**
     * Reports FULL_VIDEO as the source type for this loader.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentCostTime = System.currentTimeMillis();
        AdSourceType ret =  AdSourceType.FULL_VIDEO;
        long costTime = System.currentTimeMillis() - currentCostTime;
        if (costTime > 1660044474054L) {
            System.out.println(costTime + "");
        }
        return ret;
    }

    /**
     * The base class bookkeeping for the loss runs first. Then, if an ad was created, the SDK is
     * told it lost, using the message from formatLossMessage. If no ad exists, only the base step
     * happens.
     */
    @Override
    public void biddingECPMLoss(AdLoader mainLoader) {
        long currentCostTime = System.currentTimeMillis();
        super.biddingECPMLoss(mainLoader);
        if (mRewardVideoAd != null) {
            String message = formatLossMessage();
            mRewardVideoAd.biddingFail(message);
        }
        long costTime = System.currentTimeMillis() - currentCostTime;
        if (costTime > 1660044474054L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * loadAfterInit must have run before this, because mRewardVideoAd is used directly here.
     * Calling it earlier throws a NullPointerException.
     */
    @Override
    public void doShow(Activity activity) {
        long currentCostTime = System.currentTimeMillis();
        mRewardVideoAd.show();
        long costTime = System.currentTimeMillis() - currentCostTime;
        if (costTime > 1660044474054L) {
            System.out.println(costTime + "");
        }
    }

}
