/*
 * Loads a GDT splash ad with SplashAD in two phases: loadAfterInitNormalOrS2S builds a listener
 * and fetches without showing, and doShow later draws the ad into the banner container from
 * params. The listener stores the ad's eCPM, sets hasLoaded and forwards load, show, click, close
 * and countdown events to adListener. The hasLoaded flag lets onNoAD tell a failed load, which
 * falls through to the next source, from a failed display. The bidding methods and the reflective
 * advertiser lookup all work on the mSplashAD created during loading.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader8 extends BaseGdtLoader {


    /**
     * Assigned only in loadAfterInitNormalOrS2S and null before that, which is why both bidding
     * methods check it.
     */
    private SplashAD mSplashAD;

    /**
     * Shows the ad only when params has a banner container, that container is attached to a
     * window, and the activity is non-null and not finishing. If any check fails, it reports a
     * show failure to adListener and to the show-fail stat instead of throwing.
     */
    private void checkAndShowAd(Activity activity) {
        long startMs = System.currentTimeMillis();
        boolean bShowAd = false;
        boolean hasBannerContainer = params != null && params.getBannerContainer() != null;
        boolean hasActivityContext = activity != null && !activity.isFinishing();
        // The short-circuit && evaluates isAttachedToWindow only after hasBannerContainer is true,
        // so getBannerContainer() cannot be null here.
        if(hasBannerContainer && params.getBannerContainer().isAttachedToWindow() && hasActivityContext) {
            bShowAd = true;
        }
        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("")+bShowAd);
        if(bShowAd) {
            mSplashAD.showAd(params.getBannerContainer());
        }
        else {
            LogUtils.loge(null, StringDecoder.decode(""));
            if(adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
    }

    /**
     * Delegates to checkAndShowAd, which relies on mSplashAD having been fetched by
     * loadAfterInitNormalOrS2S first.
     */
    @Override
    public void doShow(Activity activity) {
        long startMs = System.currentTimeMillis();
        checkAndShowAd(activity);
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
    }



    /**
     * Passes every argument to BaseGdtLoader. The s2sToken later decides which SplashAD
     * constructor loading uses.
     */
    public GdtLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String s2sToken) {
        super(context, adSource, positionConfigItem, adListener, params,s2sToken);
    }

    /**
     * Always true, so this loader counts as able to supply an eCPM, which onADLoaded reads from
     * SplashAD.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startMs = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
        return true;
    }

    @Override
    public void gdtBiddingECPMWin() {
        long startMs = System.currentTimeMillis();
        if(mSplashAD != null) {
            mSplashAD.sendWinNotification(lossAdLoaderEcpmFen);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
    }

    @Override
    public void gdtBiddingECPMLoss(String gdtLossWinType,int lossWinEcpm) {
        long startMs = System.currentTimeMillis();
        if(mSplashAD != null) {
            LogUtils.logd(AD_LOG_TAG,StringDecoder.decode("") + getSource().getSourceType()+StringDecoder.decode("")+positionId+StringDecoder.decode("")+gdtLossWinType+StringDecoder.decode("")+lossWinEcpm);
            mSplashAD.sendLossNotification(lossWinEcpm, 1,  gdtLossWinType);
        }
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
    }



    @Override
    public void loadAfterInitNormalOrS2S() {
        long startMs = System.currentTimeMillis();

        // The callbacks run after fetchAdOnly starts, and they read mSplashAD, which is assigned
        // below before the fetch begins.
        SplashADListener mSplashADListener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                long startMs = System.currentTimeMillis();
                // The price is stored before adListener.onAdLoaded runs, so handlers reacting to
                // the load can already read it.
                setGDTCurADSourceEcpmPrice(mSplashAD.getECPM(),mSplashAD.getECPMLevel());
                // From here on, a later onNoAD is treated as a display failure rather than a load
                // failure.
                hasLoaded = true;
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onADDismissed() {
                long startMs = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startMs = System.currentTimeMillis();
                // Without an AdError, the code defaults to 500 with an empty message.
                int errorCode = 500;
                String msg = "";
                if(adError != null) {
                    errorCode = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                LogUtils.loge(AD_LOG_TAG,StringDecoder.decode("")+errorCode+StringDecoder.decode("")+msg);
                // loadSucceed is cleared in both branches below.
                loadSucceed = false;
                // The ad had already loaded, so the failure happened during display: only the show
                // failure is reported, and no other source is tried.
                if(hasLoaded) {
                    if(adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode+StringDecoder.decode("")+msg);

                }
                else {
                    // On a load failure, it reports a bidding loss with arguments "", 0 and 3,
                    // records the load-fail stat, then calls loadNext so the next ad source can
                    // try.
                    biddingLossNotifyGdtServer("",0,3);
                    loadFailStat(errorCode+StringDecoder.decode("")+msg);
                    loadNext();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onADPresent() {
                long startMs = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long startMs = System.currentTimeMillis();
                // Fires onVideoFinish once, when the countdown first reports 900 ms or less, and
                // the flag blocks repeats. For example, with ticks of 1800, 900 and 0, only the
                // 900 tick notifies.
                if(millisUntilFinished <= 900 && adListener != null && !hadNotifySplashTimeout) {
                    LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("")+millisUntilFinished);
                    adListener.onVideoFinish();
                    hadNotifySplashTimeout = true;
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onADExposure() {
                long startMs = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }

            @Override
            public void onADClicked() {
                long startMs = System.currentTimeMillis();
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - startMs;
                if (cost > 1660044478362L) {
                    System.out.println("" + cost + "");
                }
            }
        };
        // A null or empty token uses the constructor without a token, otherwise the token is
        // passed. Both calls use the same value of 5000.
        if(TextUtils.isEmpty(s2sToken)) {
            mSplashAD = new SplashAD(context, getPositionId(), mSplashADListener,5000);
        }
        else {
            mSplashAD = new SplashAD(context, getPositionId(), mSplashADListener,5000,s2sToken);
        }
        // fetchAdOnly loads the ad without displaying it. Display waits for showAd in
        // checkAndShowAd.
        mSplashAD.fetchAdOnly();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        long startMs = System.currentTimeMillis();
        JSONObject obj = getAdvertisersInformation_2();
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
        return obj;
    }

    /**
     * Makes five chained reflective reads, starting from a field declared on SplashAD's
     * grandparent class and ending with a field declared on the superclass of the fourth object's
     * class. It requires a non-null mSplashAD, and a null link or missing field anywhere in the
     * chain throws.
     */
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        long startMs = System.currentTimeMillis();
        // Walks the SDK's internal object chain by reflection to reach the advertiser JSON.
        Object dataField = FieldHelp.getField(mSplashAD, mSplashAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // Each of the following reads looks up the field on the runtime class of the object
        // returned by the previous read.
        Object adField = FieldHelp.getField(dataField, dataField.getClass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(adField,adField.getClass(),StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2,field2.getClass(),StringDecoder.decode(""));
        JSONObject obj = (JSONObject) FieldHelp.getField(field3,field3.getClass().getSuperclass(),StringDecoder.decode(""));
        long cost = System.currentTimeMillis() - startMs;
        if (cost > 1660044478362L) {
            System.out.println("" + cost + "");
        }
        return obj;

    }

    /**
     * Starts false. It is set on the first onADTick at or under 900 ms.
     */
    private boolean hadNotifySplashTimeout;
    /**
     * Starts false and is set only in onADLoaded. It chooses the branch that onNoAD takes.
     */
    private boolean hasLoaded;
}
