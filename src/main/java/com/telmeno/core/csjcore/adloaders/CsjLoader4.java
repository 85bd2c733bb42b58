/*
 * Loads one CSJ express feed ad, has the SDK render it, and reports it loaded only after rendering
 * succeeds. loadAfterInitNormalOrS2S asks the SDK for express ads, keeps the first one, attaches a
 * download listener and an interaction listener that forward clicks, shows and closes to
 * adListener, and then calls render(). A render success wraps the ad as ExpressAd in nativeAdData.
 * A load error, an empty list or a render failure each moves on with loadNext and records the
 * failure. doShow then draws nativeAdData through renderNativeView, and destroy frees the SDK ad.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.Collections;
import java.util.List;

/** The CSJ express feed ad: loaded and rendered by the SDK, then drawn into the app's container as a native ad. */
public class CsjLoader4 extends BaseCsjLoader {

    /** CSJ's ad type for a bidding token of a feed ad. */
    static final int CSJ_AD_TYPE_FEED = 5;
    /**
     * The first ad of the latest load; it is set before rendering so the render callback and
     * destroy can reach it.
     */
    private TTNativeExpressAd mExpressAd;

    public CsjLoader4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                      AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public String getBiddingToken() {
        // Builds a fresh default slot and asks the SDK for a bidding token typed as a feed ad (5),
        // passing true as the second argument.
        return TTAdSdk.getAdManager().getBiddingToken(createDefaultAdSlot(), true, CSJ_AD_TYPE_FEED);
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        createDefaultTTAdNative().loadNativeExpressAd(createDefaultAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The next source is tried first, then the failure is recorded as "code:message",
                // for example "40001:no fill".
                loadNext();
                loadFailStat(code + ":" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled like an SDK error: the next source is tried and
                // "no ad" is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat("no ad");
                    return;
                }
                // Only the first ad is used; any further ads in the list are not touched.
                mExpressAd = ads.get(0);
                // Hands the ad's extra media info to the base loader before rendering starts.
                setCSJMediaExtraInfo(mExpressAd.getMediaExtraInfo());
                mExpressAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader4.this));
                mExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adListener.onAdShowed();
                    }

                    @Override
                    public void onAdDismiss() {
                        adListener.onAdClosed();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // A render failure counts as a load failure, so this source gives way to
                        // the next even though the ad itself arrived.
                        loadNext();
                        loadFailStat(code + ":" + message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // nativeAdData is set only here, after rendering succeeds, so onAdLoaded
                        // never fires for an ad that has not rendered.
                        nativeAdData = new ExpressAd(mExpressAd, adListener);
                        adListener.onAdLoaded();
                    }
                });
                // The outcome comes back through onRenderSuccess or onRenderFail above.
                mExpressAd.render();
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // The activity is not used; the ad view is drawn through the base class's renderNativeView
        // from nativeAdData.
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The ad is null when no load ever delivered one, hence the check after the base cleanup.
        if (mExpressAd != null) mExpressAd.destroy();
    }

    /** The rendered express ad as a native ad: its view is all there is to draw. */
    static final class ExpressAd extends NativeAd<TTNativeExpressAd> {
        ExpressAd(TTNativeExpressAd ad, IAdListener listener) {
            super(ad, listener);
        }

        @Override public String getTitle() { return null; }
        @Override public String getDescription() { return null; }
        /**
         * Both the source and the source type are the fixed tag "csj".
         */
        @Override public String getSource() { return "csj"; }
        @Override public String getSourceType() { return "csj"; }
        @Override public String getIconUrl() { return null; }
        @Override public List<String> getImageUrlList() { return Collections.emptyList(); }
        @Override public boolean isIsApp() { return false; }
        @Override public String getBtnText() { return DEFAULT_BTN_TEXT; }
        /**
         * The SDK's rendered express view is the whole ad; the text getters return null and there
         * are no image urls, so a renderer has to use this view.
         */
        @Override public View getAdvancedView() { return mNativeAdObj.getExpressAdView(); }
        @Override public int getAdTag() { return 0; }
        /**
         * Does nothing; clicks are reported through the interaction listener set at load.
         */
        @Override public void unRegisterView() { }
    }
}
