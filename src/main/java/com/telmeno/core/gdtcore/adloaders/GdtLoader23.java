/*
 * Loads a full-screen video ad through UnifiedInterstitialAD and passes its SDK callbacks on to
 * the shared IAdListener, reporting itself as a reward-video source that supports eCPM.
 * loadAfterInitNormalOrS2S builds the callback object, creates the ad with or without the
 * server-to-server token, applies the mute setting and starts the load. onADReceive records the
 * price and marks the load successful, while onNoAD moves on to the next source and records the
 * failure. doShow and the bidding win and loss calls skip their work while interstitialAD2 is
 * still null, and the advertiser-data method reads nested SDK fields by reflection.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader23 extends BaseGdtLoader {

    /**
     * Assigned only in loadAfterInitNormalOrS2S, so it stays null until a load has been attempted.
     */
    private UnifiedInterstitialAD interstitialAD2;

    public GdtLoader23(Context context, AdSource sdkParams, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String abtest) {
        super(context, sdkParams, config,listener,params,abtest);
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        // The SDK constructor below casts loadActivity to Activity, so without one the load fails
        // at once: the next source is tried, the failure is recorded, and debug builds also show a
        // toast that includes sceneAdId.
        if(loadActivity == null) {
            String errMsg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errMsg);
            loadNext();
            loadFailStat(errMsg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Most callbacks only log; the ones that matter here forward load, click, exposure and
        // close events to adListener, each guarded against a null listener.
        UnifiedInterstitialADListener interVideoAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null,StringDecoder.decode(""));
                // The eCPM and its level are stored before loadSucceed is set and onAdLoaded
                // fires, so the price is already in place when the listener hears of the load.
                setGDTCurADSourceEcpmPrice(interstitialAD2.getECPM(), interstitialAD2.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has arrived; of its callbacks
                // only onVideoComplete reaches adListener, as onVideoFinish.
                interstitialAD2.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }
                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long harrivls) {
                        LogUtils.logi(null,StringDecoder.decode("")+ harrivls);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error message and code are appended only when adError is non-null;
                        // otherwise an empty string is added.
                        LogUtils.logi(null,StringDecoder.decode("")+(adError != null ? StringDecoder.decode("")+adError.getErrorMsg()+StringDecoder.decode("")+adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null,StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                // A loss is reported for this request with an empty ad id and the arguments 0 and
                // 3, and only then does control move on to the next source.
                biddingLossNotifyGdtServer("",0, 3);
                LogUtils.logi(null,StringDecoder.decode("")+adError.getErrorMsg());
                loadNext();
                // The recorded failure joins the SDK error code and message into one string.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") +adError.getErrorMsg());
            }
            @Override
            public void onADClicked() {
                LogUtils.logi(null,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null,StringDecoder.decode(""));
                if(adListener != null) {
                    // onRewardFinish is sent on every close, whether or not onVideoComplete ran,
                    // and always comes before onAdClosed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null,StringDecoder.decode(""));

            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }


        };

        // A null or empty s2sToken selects the plain constructor; any other value goes to the
        // server-to-server constructor with null as its fourth argument.
        if(TextUtils.isEmpty(s2sToken)) {
            interstitialAD2 = new UnifiedInterstitialAD((Activity) loadActivity, positionId, interVideoAdListener);
        }else {
            interstitialAD2 = new UnifiedInterstitialAD((Activity) loadActivity, positionId, interVideoAdListener, null,s2sToken);
        }
        // 注意：该方法需要在loadAD前调用
        configMuted();
        interstitialAD2.loadFullScreenAD();

    }


    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Although the SDK object is an interstitial, the loader reports the reward-video type, in
        // line with isVideo returning true.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    public void doShow(Activity topActivity) {
        if(interstitialAD2 != null) {
            // The ad is shown on the Activity passed in here, which can differ from the one used
            // to load it.
            interstitialAD2.showFullScreenAD(topActivity);
        }
    }

    @Override
    public void gdtBiddingECPMLoss(String lossAdId, int currentApp2ServiceEcpmFen) {
        if(interstitialAD2 != null){
            LogUtils.logd(AD_LOG_TAG,
                    StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("") +positionId+StringDecoder.decode("")+lossAdId+StringDecoder.decode("")+currentApp2ServiceEcpmFen);
            // The competing price in fen, the fixed value 1 and the winning ad id are sent to the
            // SDK as a loss notice.
            interstitialAD2.sendLossNotification(currentApp2ServiceEcpmFen, 1, lossAdId);
        }
    }

    @Override
    public void gdtBiddingECPMWin() {
        if(interstitialAD2 != null){
            // The win notice carries lossAdLoaderEcpmFen, a value held outside this class.
            interstitialAD2.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }


    // 0 keeps the SDK default, 1 mutes, any other value plays with sound
    private void configMuted() {

        // Worked cases: mutedConfig 1 gives isMute true, muting both autoplay and the detail page;
        // 2 gives false for both; 0 leaves the SDK's VideoOption untouched.
        if (interstitialAD2 != null && mutedConfig != 0) {
            boolean isMute = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isMute)
                    .setDetailPageMuted(isMute)
                    .build();
            interstitialAD2.setVideoOption(videoOption);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if a load ever created it.
        super.destroy();
        if(interstitialAD2 != null) {
             interstitialAD2.destroy();
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable{
        // The result is the JSONObject built by getAdvertisersInformation_2.
        return getAdvertisersInformation_2();
    }

    // Reads the ad's raw JSON data from the SDK's internal objects by reflection
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        // Each step reads one field from the object found in the step before: the first lookup
        // starts two superclasses above the ad's class, and the last reads from the adapter's
        // superclass. Nothing is caught here, so any failure reaches the caller as the declared
        // Throwable.
        Object interstitialADDelegate = FieldHelp.getField(interstitialAD2, interstitialAD2.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(""));
        Object interstitialADDataWrap = FieldHelp.getField(interstitialADDelegate,interstitialADDelegate.getClass(),StringDecoder.decode(""));
        Object interstitialADData = FieldHelp.getField(interstitialADDataWrap,interstitialADDataWrap.getClass(),StringDecoder.decode(""));
        Object interstitialADDataAdapter = FieldHelp.getField(interstitialADData,interstitialADData.getClass(),StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(interstitialADDataAdapter,interstitialADDataAdapter.getClass().getSuperclass(),StringDecoder.decode(""));
        return jsonObject;
    }
}
