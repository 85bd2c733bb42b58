/*
 * Loads and shows a Baidu splash ad for one ad position and turns the SDK's callbacks into the
 * shared IAdListener events. loadAfterInit builds the request, creates the SplashAd with a
 * callback listener and starts the load. When the ad is cached, the listener records the bid price
 * in bidding mode and reports the ad as loaded. When loading fails, it records the failure and
 * hands over to the next loader. doShow, biddingECPMLoss and destroy all work on the same
 * mSplashAd, so they depend on loadAfterInit having run first.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class BaiduLoader1 extends BaseBaiduLoader {

    /**
     * Assigned only in loadAfterInit and read by the callbacks, doShow, biddingECPMLoss and
     * destroy.
     */
    private SplashAd mSplashAd;

    public BaiduLoader1(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    public void loadAfterInit() {
        long currentTime = System.currentTimeMillis();
        // The requested size is the screen size in density-independent pixels (screenWidthDp and
        // screenHeightDp), not in physical pixels.
        RequestParameters.Builder builder = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        // Uses the application context rather than the loader's context, so the SDK object is not
        // tied to the lifetime of one screen.
        mSplashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {

            // Reports nothing. The loaded event is sent only from onAdCacheSuccess, once the ad is
            // cached and ready to show.
            @Override
            public void onADLoaded() {
                long currentTime = System.currentTimeMillis();
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTime = System.currentTimeMillis();
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long currentTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Only in bidding mode does the SDK's ECPM level become this source's price,
                // through formatECPM. That lets the caller compare it with other sources before
                // any onAdLoaded handler runs.
                if (isBidding()) {
                    double ecpmPrice = formatECPM(mSplashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            @Override
            public void onAdClick() {
                long currentTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            @Override
            public void onAdDismissed() {
                long currentTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            // The failure is recorded first, and then loadNext passes control to the next source.
            // The listener gets no failure call from here.
            @Override
            public void onAdFailed(String reason) {
                long currentTime = System.currentTimeMillis();
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadFailStat(reason);
                loadNext();
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            @Override
            public void onAdPresent() {
                long currentTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // After the ad is shown, the SDK is told it won the bid, using its own ECPM level
                // as the price.
                if (mSplashAd != null) {
                    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + mSplashAd.getECPMLevel());
                    mSplashAd.biddingSuccess(mSplashAd.getECPMLevel());
                }
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }

            // Landing-page closure is only logged and not forwarded to the listener.
            @Override
            public void onLpClosed() {
                long currentTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long timeUse = System.currentTimeMillis() - currentTime;
                if (timeUse > 1660044474052L) {
                    System.out.println(timeUse + "");
                }
            }
        });
        // Loading runs asynchronously. Results arrive only through the listener above, not as a
        // return value.
        mSplashAd.load();
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044474052L) {
            System.out.println(timeUse + "");
        }
    }

    /**
     * Must be called after loadAfterInit, because mSplashAd is only created there.
     */
    @Override
    public void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // Without a container from the worker params there is nowhere to draw the splash, so the
        // method logs, shows a debug toast and returns without showing anything.
        if (params.getBannerContainer() == null) {
            String loadFail = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, loadFail);
            debugToast(loadFail);
            long timeUse = System.currentTimeMillis() - currentTime;
            if (timeUse > 1660044474052L) {
                System.out.println(timeUse + "");
            }
            return;
        }
        mSplashAd.show(params.getBannerContainer());
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044474052L) {
            System.out.println(timeUse + "");
        }
    }

    /**
     * Only defers to the base class; the result is the same as the parent's.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044474052L) {
            System.out.println(timeUse + "");
        }
        return isSupport;
    }

    /**
     * Runs the base-class loss handling first, then sends the SDK the loss reason built by
     * formatLossMessage. The SDK is notified only if an ad object exists.
     */
    @Override
    public void biddingECPMLoss(AdLoader winSource) {
        long currentTime = System.currentTimeMillis();
        super.biddingECPMLoss(winSource);
        if (mSplashAd != null) {
            String lossReason = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + lossReason);
            mSplashAd.biddingFail(lossReason);
        }
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044474052L) {
            System.out.println(timeUse + "");
        }
    }

    /**
     * Base-class cleanup runs before the SDK ad is destroyed. If loading never started, mSplashAd
     * is null and only the base cleanup happens.
     */
    @Override
    public void destroy() {
        long currentTime = System.currentTimeMillis();
        super.destroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044474052L) {
            System.out.println(timeUse + "");
        }
    }
}
