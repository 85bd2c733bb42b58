/*
 * Loads a GDT rewarded video ad for one position, forwards the SDK's callbacks to the shared
 * IAdListener, and later shows the ad once, reports bidding results to the SDK and exposes
 * advertiser data. loadAfterInitNormalOrS2S builds the callback listener and starts the load;
 * onADLoad then records the eCPM and sets loadSucceed, and after that doShow can display the ad.
 * Two flags, mHasCallAdLoaded and mHasAdShow, block duplicate load callbacks and repeated shows.
 * onError uses mHasCallAdLoaded to decide whether an error is a show failure or a load failure.
 * Win and loss notices go through mRewardVideoAD, so they only take effect after a load has
 * created it.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public  class GdtLoader6 extends BaseGdtLoader {

    /**
     * Null until loadAfterInitNormalOrS2S creates it, and replaced on every load; most methods
     * check it for null, but getAdvertisersInformation_2 dereferences it directly, so a load must
     * have run first.
     */
    private  RewardVideoAD mRewardVideoAD;

    /**
     * Set by the first onADLoad so later onADLoad calls do nothing and onAdLoaded fires at most
     * once; onError also reads it to tell show errors from load errors.
     */
    private boolean mHasCallAdLoaded;

    /**
     * Set by doShow just before showAD; it blocks a second show and makes isShow true even before
     * the SDK's own hasShown reports it.
     */
    private boolean mHasAdShow;

    public GdtLoader6(Context context, AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener, AdWorkerParams adWorkerParams, String s2sToken) {
        super(context, adSource, positionConfigItem,
                adListener, adWorkerParams, s2sToken);
        mHasCallAdLoaded = false;
        mHasAdShow = false;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        long startTime = System.currentTimeMillis();

        // Every callback logs first, then forwards to adListener only when it is non-null, so a
        // missing listener silently drops events.
        RewardVideoADListener listener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")+ positionId);
                // A repeated load callback returns here, before the eCPM, loadSucceed or the
                // listener are touched.
                if(mHasCallAdLoaded){
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1660044478360L) {
                        System.out.println((endTime - startTime) + "");
                    }
                    return;
                }
                mHasCallAdLoaded = true;
                // The price and its level are passed on before loadSucceed is set and onAdLoaded
                // fires, so whatever reacts to the load event runs after the price is recorded.
                setGDTCurADSourceEcpmPrice(mRewardVideoAD.getECPM(), mRewardVideoAD.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")+ positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")+ positionId);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onReward(Map<String, Object> configMap) {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode(""));
                // configMap is dereferenced without a null check. The reward value is only logged,
                // and onStimulateSuccess fires whatever that value is.
                Object reward = configMap.get(StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + reward);

                if (adListener != null) {
                    adListener.onStimulateSuccess(); // 表示激励视频在播放完成之后可以给用户发放奖励
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish(); // 视频播放完成回调
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    // Every close sends onRewardFinish and then onAdClosed, in that order, whether
                    // or not onReward ran earlier.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();// 激励视频在关闭时调用
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                LogUtils.logd(AD_LOG_TAG, GdtLoader6.this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")+ positionId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                // A null error is only logged: neither onAdShowFailed nor loadNext is called, so
                // the loader chain does not advance from this callback.
                if (adError != null) {
                    // After a successful load, an error counts as a show failure and is reported
                    // with the code and message. Before a load, it is treated as a load failure: a
                    // bidding loss is sent with an empty winner, price 0 and reason 3, then the
                    // failure is recorded and loadNext passes the request on.
                    if(mHasCallAdLoaded){
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        biddingLossNotifyGdtServer("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1660044478360L) {
                    System.out.println((endTime - startTime) + "");
                }
            }
        };
        // The field must be assigned before loadAD runs, because onADLoad reads the eCPM from it.
        // The ad is built with the application context rather than the constructor's context.
        mRewardVideoAD = createRewardVideoAD(application, positionId, listener, s2sToken);
        mRewardVideoAD.loadAD();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    // Reads the advertiser JSON through the SDK's internal field chain via reflection
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each hop reads one named field at a fixed class level: the ad's grandparent class, then
        // the object's own class, then its superclass twice. A change to the SDK's class layout or
        // field names makes FieldHelp fail, and a final value that is not a JSONObject throws
        // ClassCastException. Any such Throwable reaches the caller.
        Object rewardVideoAD = FieldHelp.getField(mRewardVideoAD,mRewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object rewardVideoADImpl = FieldHelp.getField(rewardVideoAD,rewardVideoAD.getClass(),StringDecoder.decode(""));
        Object rewardVideoADUnifiedInternal = FieldHelp.getField(rewardVideoADImpl, rewardVideoADImpl.getClass().getSuperclass(), StringDecoder.decode(""));
        JSONObject nativeADDelegate = (JSONObject) FieldHelp.getField(rewardVideoADUnifiedInternal, rewardVideoADUnifiedInternal.getClass().getSuperclass(), StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
        return nativeADDelegate;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
        return true;
    }

    @Override
    public void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second call only logs a warning and returns; the ad is shown at most once per loader.
        if(mHasAdShow){
            LogUtils.logw(null,StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1660044478361L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        // With no ad object nothing happens and mHasAdShow stays false, so a later call after a
        // load can still show it.
        if (mRewardVideoAD != null) {
            if (!mRewardVideoAD.hasShown()) {//广告展示检查1
                // The flag is set before showAD, so it stays true even if showAD throws, and any
                // later doShow is refused.
                mHasAdShow = true;
                mRewardVideoAD.showAD();

            } else {
                // If the SDK already reports the ad as shown, only a warning is logged and
                // mHasAdShow is left unchanged.
                LogUtils.logw(null,StringDecoder.decode(""));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void gdtBiddingECPMWin() {
        long startTime = System.currentTimeMillis();
        if (mRewardVideoAD != null) {
            // Sends the inherited lossAdLoaderEcpmFen value with the win notice; before any load
            // this call does nothing.
            mRewardVideoAD.sendWinNotification(lossAdLoaderEcpmFen);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void gdtBiddingECPMLoss(String winAdSourceName, int ecpm) {
        long startTime = System.currentTimeMillis();
        if (mRewardVideoAD != null) {
            // The log records the source type, position, winner and price before the loss is sent
            // to the SDK.
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winAdSourceName + StringDecoder.decode("") + ecpm);
            // The winning price and source name are forwarded with reason code 1; with no ad
            // object the loss is neither logged nor sent.
            mRewardVideoAD.sendLossNotification(ecpm, 1, winAdSourceName);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        // True if this loader asked to show the ad or the SDK reports it shown. For example, after
        // doShow runs with a null ad, both parts are false and isShow returns false.
        boolean rv = (mHasAdShow || (mRewardVideoAD != null && mRewardVideoAD.hasShown()));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }

        return rv;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044478361L) {
            System.out.println((endTime - startTime) + "");
        }

        // Always true, so this loader always reports its ad as a video.
        return true;
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
       long startTime = System.currentTimeMillis();
       // Delegates to getAdvertisersInformation_2; any reflection failure propagates as a
       // Throwable rather than being caught here.
       Object rv = getAdvertisersInformation_2();
       long endTime = System.currentTimeMillis();
       if (endTime - startTime > 1660044478361L) {
           System.out.println((endTime - startTime) + "");
       }

       return rv;
    }
}
