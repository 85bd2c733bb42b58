/*
 * Requests one vivo native feed ad and wraps the response in the framework's VivoNativeAd result.
 * It relays the SDK's load, show, click and failure events to adListener and to the loadNext
 * fallback. The pause, resume and destroy hooks pause or start the ad's video when its advanced
 * view is a NativeVideoView. loadAfterInit must have set nativeAdData before the show and click
 * callbacks arrive.
 */
package com.telmeno.core.vivocore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

import unnamed.StringDecoder;

/**
 * 信息流
 *
 */
public class VivoLoader4 extends BaseVivoLoader {

    /**
     * SDK request object. A new one is created on each loadAfterInit and used to start the load.
     */
    private VivoNativeAd mNativeAd;
    /**
     * STATE_START and STATE_PAUSE are the only codes changeVideoView acts on. Any other value does
     * nothing.
     */
    private final int STATE_START = 1;
    private final int STATE_PAUSE = 2;

    public VivoLoader4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adUnit, IAdListener listener, AdWorkerParams adWorkerParams, String sAppId) {
        super(context, adSource, adUnit, listener, adWorkerParams, sAppId);
    }

    /**
     * Does nothing when no ad has loaded yet or when the advanced view is not a NativeVideoView.
     * Only video views are started or paused.
     */
    private void changeVideoView(int state) {

        long startTime = System.currentTimeMillis();
if (nativeAdData == null) {
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

            return;
        }
        View advancedView = nativeAdData.getAdvancedView();
        if (advancedView != null && advancedView instanceof NativeVideoView) {
            if (state == STATE_START) {
                ((NativeVideoView) advancedView).start();
            } else if (state == STATE_PAUSE) {
                ((NativeVideoView) advancedView).pause();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

    }

    @Override
    public void destroy() {

        long startTime = System.currentTimeMillis();
// The base destroy runs first, then the video is paused. Nothing here starts it again.
super.destroy();
changeVideoView(STATE_PAUSE);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

    }

    @Override
    public void onPause() {

        long startTime = System.currentTimeMillis();
super.onPause();
// Pauses video playback along with the host pause. onResume starts it again.
changeVideoView(STATE_PAUSE);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

    }

    @Override
    public void onResume() {

        long startTime = System.currentTimeMillis();
super.onResume();
changeVideoView(STATE_START);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

    }

    @Override
    public void doShow(Activity activity) {

        long startTime = System.currentTimeMillis();
// Renders through the base renderNativeView. The activity argument is not used here.
renderNativeView();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

    }

    @Override
    public AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();
com.telmeno.core.adcore.global.AdSourceType adSourceType = AdSourceType.FEED;


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470296L) {
System.out.println(elapsed + "");
}

        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {

        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}


        // No eCPM is computed for this source, for any ad.
        return false;
    }

    @Override
    public void loadAfterInit() {

        long startTime = System.currentTimeMillis();
// positionId comes from the base loader. The count of 1 means at most one response is expected,
// which is why only list.get(0) is read.
NativeAdParams.Builder builder = new NativeAdParams.Builder(positionId);
builder.setAdCount(1);
// loadActivity may be null when the base constructor found no Activity.
mNativeAd = new VivoNativeAd(loadActivity, builder.build(), new NativeAdListener() {
@Override
public void onADLoaded(List<NativeResponse> list) {

long startTime = System.currentTimeMillis();
// A null list, an empty list or a null first element counts as a failed load. loadNext moves on to
// the next source, then the failure stat is recorded.
if (list != null && !list.isEmpty() && list.get(0) != null) {
// The listener is passed into the wrapper so that the notifyAdShow and notifyAdClick calls below
// can reach it.
nativeAdData = new com.telmeno.core.adcore.ad.data.result.VivoNativeAd(list.get(0), adListener);
if (adListener != null) {
adListener.onAdLoaded();
}
} else {
loadNext();
loadFailStat(StringDecoder.decode(""));
}

long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

}

      @Override
      /** 广告展示 */
      public void onAdShow(NativeResponse nativeResponse){

          long startTime = System.currentTimeMillis();
// Depends on onADLoaded having set nativeAdData before the SDK reports a show.
nativeAdData.notifyAdShow();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

      }

@Override
public void onNoAD(AdError adError) {

long startTime = System.currentTimeMillis();
// The error code and message are logged, then the same pair is sent with the failure stat after
// falling through to the next source.
LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
loadNext();
loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

}

@Override
public void onClick(NativeResponse response) {

long startTime = System.currentTimeMillis();
// Like onAdShow, this needs the nativeAdData set when the ad loaded.
nativeAdData.notifyAdClick();

long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

}
});
// Starts the request. The result arrives later through the listener above.
mNativeAd.loadAd();

long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470295L) {
System.out.println(elapsed + "");
}

    }

}
