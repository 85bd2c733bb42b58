/*
 * Loads an interactive ad from HdAdManager for this loader's position id and wraps the result as
 * an HdNativeAd. Load success goes to the listener. A load failure is recorded and the loader
 * moves on to the next source. Showing renders it like any native ad. The static sRewardFinish
 * flag links the interactive page to the close callback: it is cleared on show, and on close it is
 * read and cleared, so onRewardFinish fires before onAdClosed at most once per close.
 */
package com.telmeno.core.adcore.ad.loader.hd;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.controller.HdAdManager;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.listener.IHdAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.HdNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/** The interactive ("hudong") ad: an own-server ad whose page rewards the user; shown as a native ad in the container. */
public class HdAdLoader extends AdLoader {

    /** The interactive page reported its reward. */
    public static volatile boolean sRewardFinish;

    public HdAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                      AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        // The listener below outlives this call and receives load, click and close events.
        HdAdManager.getIns(application).loadAd(positionId, new IHdAdListener() {
            @Override
            public void onLoad(HdAdData data) {
                nativeAdData = new HdNativeAd(data, adListener);
                adListener.onAdLoaded();
            }

            @Override
            public void onFail(String msg) {
                // The failure is recorded before loadNext, which hands the request on to the next
                // source.
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onAdClick() {
                adListener.onAdClicked();
            }

            @Override
            public void onClose() {
                // Read and clear, so a second close without a new reward does not report it again.
                boolean finished = sRewardFinish;
                sRewardFinish = false;
                if (finished) adListener.onRewardFinish();
                adListener.onAdClosed();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Cleared so a reward reported for an earlier show is not counted for this one.
        sRewardFinish = false;
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reported as FEED because the ad is shown through the native render path.
        return AdSourceType.FEED;
    }
}
