/*
 * Loads and shows a GDT unified interstitial ad for one ad position and relays its load, exposure,
 * click and close events to the shared ad listener. Loading is started by
 * loadAfterInitNormalOrS2S, which needs a load activity and builds the SDK ad either normally or
 * with a server-to-server token. The resulting interstitialAD2 instance is shared by the later
 * bidding notifications, doShow, destroy and the reflective advertiser lookup, so each of these
 * does nothing or fails before a load has created it. Mute settings are applied both before
 * loading and again before showing.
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
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader9 extends BaseGdtLoader {
    public GdtLoader9(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s2sToken) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,s2sToken);
    }
    private UnifiedInterstitialAD interstitialAD2;

    @Override
    public void gdtBiddingECPMWin(){
        // Only an ad that was created by a load can report a bidding win; the price sent is the
        // base loader's lossAdLoaderEcpmFen value.
        if(interstitialAD2 != null){
            interstitialAD2.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }
    @Override
    public void gdtBiddingECPMLoss(String winnerPlatformTag,int winnerPlatformPrice){
        if(interstitialAD2 != null){
            LogUtils.logd(AD_LOG_TAG,StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winnerPlatformTag + StringDecoder.decode("") + winnerPlatformPrice);
            // Forwards the winner's price and platform tag unchanged, with a fixed reason argument
            // of 1.
            interstitialAD2.sendLossNotification(winnerPlatformPrice,1,winnerPlatformTag);
        }
    }
    @Override
    public void loadAfterInitNormalOrS2S() {
        // The interstitial constructor needs an Activity, so without one this source fails at once
        // and the waterfall moves on to the next loader before the failure is recorded.
        if(loadActivity == null){
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG,msg);
            loadNext();
            loadFailStat(msg);
            if(SceneAdSdk.getParams().isDebug()){
                Toast.makeText(context,StringDecoder.decode("") + sceneAdId + " " + msg,Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("") );

                // Stores the SDK's eCPM and eCPM level on the loader before success is flagged, so
                // listeners reacting to onAdLoaded can read the price.
                GdtLoader9.this.setGDTCurADSourceEcpmPrice(interstitialAD2.getECPM(),interstitialAD2.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("") + adError.getErrorMsg());
                // 当加载广告失败时的回调，参数为对应的错误信息
                biddingLossNotifyGdtServer("",0,3);
                loadNext();
                // The failure stat joins the SDK error code and message so both can be traced.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                //广告被点击的回调
                LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // 当广告页面关闭时的回调
                LogUtils.logi(null,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the normal
        // constructor; any other token builds the server-to-server variant with a null fourth
        // argument.
        if(TextUtils.isEmpty(s2sToken)) {
            interstitialAD2 = new UnifiedInterstitialAD(loadActivity, positionId, interstitialADListener);
        }else{
            interstitialAD2 = new UnifiedInterstitialAD(loadActivity, positionId, interstitialADListener,null, s2sToken);
        }
        // Video options are set after construction and before loadAD so that they apply to this
        // load.
        configMuted();
        interstitialAD2.loadAD();
    }

    @Override
    public void doShow(Activity activity) {
        // Showing before a load has created the ad is silently ignored.
        if(interstitialAD2 != null){
            // Mute settings are reapplied right before showing.
            configMuted();
            interstitialAD2.show(activity);
        }
    }

    @Override
    public boolean isSupportCalculateECPM(){
        return true;
    }

    @Override
    public void destroy(){
        // Base cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if(interstitialAD2 != null) {
            interstitialAD2.destroy();
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersInformation_2();
    }

    public JSONObject getAdvertisersInformation_2() throws Throwable {
        //通过反射逐层读取广告内部对象，取得广告主信息
        Object adDelegate = FieldHelp.getField(interstitialAD2,interstitialAD2.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(""));
        Object adImpl = FieldHelp.getField(adDelegate,adDelegate.getClass(),StringDecoder.decode(""));
        Object adController = FieldHelp.getField(adImpl,adImpl.getClass(),StringDecoder.decode(""));
        Object adHolder = FieldHelp.getField(adController,adController.getClass(),StringDecoder.decode(""));
        Object adData = FieldHelp.getField(adHolder,adHolder.getClass(),StringDecoder.decode(""));
        Object adEntity = FieldHelp.getField(adData,adData.getClass(),StringDecoder.decode(""));
        JSONObject result = (JSONObject) FieldHelp.getField(adEntity,adEntity.getClass().getSuperclass(),StringDecoder.decode(""));
        return result;
    }

    private void configMuted() {
        // A mutedConfig of 0 leaves the SDK's own video defaults untouched. A value of 1 mutes
        // both autoplay and the detail page, and any other nonzero value, for example 2, sets both
        // to unmuted.
        if(interstitialAD2 != null && (mutedConfig != 0 )){
            boolean mutedVal = false;
            if(mutedConfig == 1){
                mutedVal = true;
            }
            interstitialAD2.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayMuted(mutedVal)
                    .setDetailPageMuted(mutedVal)
                    .build());
        }
    }
}
