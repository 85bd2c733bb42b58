/*
 * Loads one Baidu feed ad, wraps it as a video native ad, and renders it into the banner container
 * when shown. The constructor builds a BaiduNativeManager for the inherited positionId.
 * loadAfterInit requests a feed ad sized to the screen width at a 16:9 ratio, and its listener
 * stores the first response in mAdData and wraps it in nativeAdData. doShow expects that load to
 * have run: it installs a listener proxy that reports a bidding win on display, then renders.
 * biddingECPMLoss reports a loss against the same stored response, and every load failure goes
 * through loadFailStat and then loadNext.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduLoader5 extends BaseBaiduLoader {
    /**
     * Built once in the constructor and reused for the request made in loadAfterInit.
     */
    private final BaiduNativeManager mBaiduNativeManager;
    /**
     * First response from the latest successful load. It stays null until then, so the bidding win
     * and loss reports to the SDK are skipped when nothing has loaded.
     */
    private NativeResponse mAdData;

    public BaiduLoader5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // Uses positionId as the superclass constructor left it, because this line runs only after
        // super returns.
        this.mBaiduNativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    public void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs first. The SDK response is then told it lost, but only when
        // a response was actually loaded.
        super.biddingECPMLoss(adLoader);
        if (this.mAdData != null) {
            String lossMessage = formatLossMessage();
            LogUtils.logd(this.AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + lossMessage);
            // The loss message built by formatLossMessage is logged on the line above and then
            // passed to the SDK here.
            this.mAdData.biddingFail(lossMessage);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044474059L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without params or a banner container there is nowhere to render. The show is therefore
        // recorded as a load failure and the next source is tried instead.
        if (this.params == null || this.params.getBannerContainer() == null) {
            String message = StringDecoder.decode("");
            LogUtils.loge(this.AD_LOG_TAG, message);
            loadFailStat(message);
            loadNext();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044474060L) {
                System.out.println(currentTimeMillis2 + "");
            }
        } else {
            // nativeAdData is still null if no load succeeded. In that case no proxy is attached,
            // but renderNativeView is still called below.
            if (this.nativeAdData != null) {
                // The proxy forwards every callback to adListener and only adds work on top of
                // onAdShowed.
                this.nativeAdData.setAdListener(new SimpleAdListenerProxy(this.adListener, null) {

                    @Override // com.telmeno.core.adcore.ad.listener.SimpleAdListenerProxy
                    public void onAdShowed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        super.onAdShowed();
                        // The win is reported only once the ad is displayed, only in bidding mode,
                        // and only with a loaded response. The response's own ECPM level is sent
                        // back as the winning price.
                        if (BaiduLoader5.this.isBidding() && BaiduLoader5.this.mAdData != null) {
                            LogUtils.logd(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode("") + BaiduLoader5.this.getSource().getSourceType() + StringDecoder.decode("") + BaiduLoader5.this.positionId + StringDecoder.decode("") + BaiduLoader5.this.mAdData.getECPMLevel());
                            BaiduLoader5.this.mAdData.biddingSuccess(BaiduLoader5.this.mAdData.getECPMLevel());
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1660044474059L) {
                            System.out.println(currentTimeMillis2 + "");
                        }
                    }
                });
            }
            // Rendering runs whether or not a proxy listener was attached above.
            renderNativeView();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044474060L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044474060L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return isSupportCalculateECPM;
    }

    @Override
    public boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044474060L) {
            System.out.println(currentTimeMillis2 + "");
        }
        // This loader always reports its ads as video.
        return true;
    }

    @Override
    public void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        // Height is the width divided by 1.7777778, which gives a 16:9 box. For a 1080-pixel-wide
        // screen, 1080 / 1.7777778 ≈ 607.49998, and the int cast truncates this to 607.
        this.mBaiduNativeManager.loadFeedAd(new RequestParameters.Builder().setWidth(appScreenWidth).setHeight((int) (((float) appScreenWidth) / 1.7777778f)).build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error code and the SDK message are joined into one string, which is used for
                // both the log and the failure statistic.
                String str2 = i + StringDecoder.decode("") + str;
                LogUtils.loge(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode("") + str2);
                BaiduLoader5.this.loadFailStat(str2);
                BaiduLoader5.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // A no-fill result is handled exactly like onNativeFail: it is recorded as a
                // failure and the next source is tried.
                String str2 = i + StringDecoder.decode("") + str;
                LogUtils.loge(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode("") + str2);
                BaiduLoader5.this.loadFailStat(str2);
                BaiduLoader5.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list counts as a failure even though the SDK reported a load, so
                // the waterfall still moves on.
                if (list == null || list.size() == 0) {
                    String message = StringDecoder.decode("");
                    BaiduLoader5.this.loadFailStat(message);
                    BaiduLoader5.this.loadNext();
                } else {
                    // Only the first response is kept, and any further responses in the list are
                    // ignored.
                    BaiduLoader5.this.mAdData = list.get(0);
                    if (BaiduLoader5.this.isBidding()) {
                        // The bid price is recorded only in bidding mode. It is the ECPM level
                        // string from the response, converted by formatECPM.
                        BaiduLoader5.this.setCurADSourceEcpmPrice(Double.valueOf(BaiduLoader5.this.formatECPM(BaiduLoader5.this.mAdData.getECPMLevel())));
                    }
                    // The wrapper gets the loaded response and adListener. The next line casts the
                    // response to XAdNativeResponse to preload its video, so it assumes the SDK
                    // returns that type.
                    BaiduLoader5.this.nativeAdData = new BaiduVideoNativeAd(BaiduLoader5.this.context, BaiduLoader5.this.mAdData, BaiduLoader5.this.adListener);
                    ((XAdNativeResponse) BaiduLoader5.this.mAdData).preloadVideoMaterial();
                    // onAdLoaded fires only after nativeAdData is set, so a listener that shows
                    // the ad right away finds it ready. A null adListener is skipped.
                    if (BaiduLoader5.this.adListener != null) {
                        BaiduLoader5.this.adListener.onAdLoaded();
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode(""));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode(""));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged. The ad stays loaded, and neither
                // loadFailStat nor loadNext is called.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.logi(BaiduLoader5.this.AD_LOG_TAG, StringDecoder.decode(""));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1660044474059L) {
                    System.out.println(currentTimeMillis2 + "");
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044474059L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }
}
