/*
 * Loads one Baidu express ad for a feed position, renders it, and attaches the rendered view to
 * the caller's banner container when shown. loadAfterInit sends a request through the manager
 * built in the constructor, and the first ad returned is kept in expressAd, which the exposure
 * callback, biddingECPMLoss and doShow read later. The ad is reported as loaded only after it
 * renders. An empty list, a no-ad reply, a native failure or a render failure each record the
 * failure with loadFailStat and move on to the next source with loadNext. doShow expects a
 * successful load first; otherwise it reports a show failure with code -100.
 */
package com.telmeno.core.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

import unnamed.StringDecoder;

/**
 * Takes positionId, params, adListener and the bidding helpers from BaseBaiduLoader and adds only
 * the express-ad request, render and show flow.
 */
public class BaiduLoader4 extends BaseBaiduLoader {

    /**
     * Compared with getStyleType() in doShow: an ad of this style gets a container width of three
     * quarters of the screen instead of the full parent width.
     */
    private static final int VERTICAL_VIDEO_STYLE = 41;
    /**
     * Created once per loader from the context and positionId, and reused for every request this
     * loader makes.
     */
    private final BaiduNativeManager mBaiduNativeManager;
    /**
     * Holds the first ad of the latest non-empty response and stays null until one arrives, so
     * every later reader checks it for null.
     */
    private ExpressResponse expressAd;


    public BaiduLoader4(Context mContext, final AdSource source, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener listener, final AdWorkerParams params, String positionId) {
        super(mContext, source, positionConfigItem, listener, params, positionId);
        // Uses the positionId field assigned by the base constructor, not the parameter of the
        // same name.
        mBaiduNativeManager = new BaiduNativeManager(mContext, this.positionId);
    }

    @Override
    public void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Builds request parameters with no options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The request is asynchronous: this method returns right after sending it, and every
        // outcome arrives later on the listener below.
        mBaiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list counts as a load failure, so the next source is tried
                // instead of waiting for a render that would never start.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1660044474058L) {
                        System.out.println(elapsed + "");
                    }
                    // Returning here is required, because list.get(0) below would throw on an
                    // empty list.
                    return;
                }
                // Only the first ad is used, and any further ads in the response are dropped.
                expressAd = list.get(0);
                // In bidding mode, formatECPM converts the ad's own eCPM level and the result is
                // recorded as this source's current price.
                if (isBidding()) {
                    double price = formatECPM(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // The listener is attached before render() is called, so the render success and
                // failure callbacks have somewhere to go.
                expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1660044474058L) {
                            System.out.println(elapsed + "");
                        }
                    }


                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long startTime = System.currentTimeMillis();
                        String msg = code + StringDecoder.decode("") + reason;
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        loadFailStat(msg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1660044474058L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        if (expressAd != null) {

                            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")
                                    + getSource().getSourceType()
                                    + StringDecoder.decode("") + positionId
                                    + StringDecoder.decode("") + expressAd.getECPMLevel());

                            expressAd.biddingSuccess(expressAd.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1660044474058L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1660044474058L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1660044474058L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                // Starts rendering; the result comes back through onAdRenderSuccess or
                // onAdRenderFail on the listener set above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAd(int code, String reason) {
                long startTime = System.currentTimeMillis();
                String msg = code + StringDecoder.decode("") + reason;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long startTime = System.currentTimeMillis();
                String msg = code + StringDecoder.decode("") + reason;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660044474058L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474059L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474059L) {
            System.out.println(elapsed + "");
        }
        return supportCalculateECPM;
    }

    @Override
    public void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if(expressAd != null) {
            String winerSource = formatLossMessage();
            LogUtils.logd(AD_LOG_TAG,StringDecoder.decode("")
                    + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + winerSource);
            expressAd.biddingFail(winerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474059L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports the FEED source type.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474059L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    @Override
    public void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressAd != null && expressAd.isAdAvailable()) {
            View adView = expressAd.getExpressAdView();
            if (params.getBannerContainer() != null && adView != null) {
                ViewGroup adContainer = params.getBannerContainer();
                ViewGroup.LayoutParams lp;
                if (expressAd.getStyleType() == VERTICAL_VIDEO_STYLE) {
                    // Integer math truncates the width: a 1080-pixel screen gives 1080 * 3 / 4 =
                    // 810, and a 1081-pixel screen gives 3243 / 4 = 810 as well.
                    int w = ScreenUtils.getScreenWidth() * 3 / 4;
                    lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // Other styles fill the container's width; both branches let the height wrap
                    // the content.
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // Binds the showing activity to the ad before its view goes into the container.
                expressAd.bindInteractionActivity(activity);
                adContainer.addView(adView, lp);
            } else {
                onAdShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            onAdShowFailed(-100, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044474059L) {
            System.out.println(elapsed + "");
        }
    }
}
