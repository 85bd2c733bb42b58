/*
 * Loads and shows a GDT unified banner ad, passing each SDK event on to the shared IAdListener and
 * to the base loader's load-next and fail-stat chain. loadAfterInitNormalOrS2S must run first: it
 * builds the UnifiedBannerView, with the S2S token when one is set, and starts the load. doShow
 * then attaches that view to the banner container from params, and destroy releases it. The same
 * view field also serves the bidding win and loss notices and the reflection lookup of the ad's
 * raw data, so these do nothing or fail until a load has created it.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.AdViewRemoveHandle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader10 extends BaseGdtLoader {
    private UnifiedBannerView unifiedBannerView;
    /**
     * Makes repeated onNoAD callbacks run the loss notice, loadNext and the fail stat only once
     * per instance; it is never reset.
     */
    private boolean hasFailStatCallBack;

    public GdtLoader10(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The price comes from the banner view in onADReceive, where it is stored on the current
        // source.
        return true;
    }

    @Override
    public void loadAfterInitNormalOrS2S() {
        // Without an activity the banner view cannot be built, so the loader logs the error, moves
        // to the next source, records the failure and, in debug mode only, shows a toast that
        // includes sceneAdId.
        if (loadActivity == null) {
            String errorInfo = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + error.getErrorCode());
                if (!hasFailStatCallBack) {
                    // Sends a bidding loss notice with an empty first argument and a price of 0
                    // before handing over to the next source.
                    biddingLossNotifyGdtServer("", 0, 3);
                    loadNext();
                    loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                    hasFailStatCallBack = true;
                }
            }

            @Override
            public void onADReceive() {
                // The price and level are stored before onAdLoaded, so listeners that read the
                // ECPM during that callback already see it.
                setGDTCurADSourceEcpmPrice(unifiedBannerView.getECPM(), unifiedBannerView.getECPMLevel());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };

        // A null or empty token selects the plain constructor; otherwise the token is passed, with
        // null as the fourth argument.
        if (TextUtils.isEmpty(s2sToken)) {
            unifiedBannerView = new UnifiedBannerView(loadActivity, positionId, unifiedBannerADListener);
        } else {
            unifiedBannerView = new UnifiedBannerView(loadActivity, positionId, unifiedBannerADListener, null, s2sToken);
        }
        unifiedBannerView.setRefresh(0);
        unifiedBannerView.loadAD();
    }

    @Override
    public void doShow(Activity loadActivity) {
        if (null != unifiedBannerView) {
            if (null != params && null != params.getBannerContainer()) {
                // Checking for a parent keeps repeated doShow calls from adding the view twice,
                // since Android's addView throws for a child that already has a parent.
                // Registration lets the container's removal call destroy.
                if (unifiedBannerView.getParent() == null) {
                    params.getBannerContainer().addView(unifiedBannerView);
                    AdViewRemoveHandle.regAdView(params.getBannerContainer(), unifiedBannerView, this::destroy);
                }
            }
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersInformation_2();
    }

    // Walks the SDK's internal objects by reflection down to the ad's raw JSON data.
    public JSONObject getAdvertisersInformation_2()throws Throwable {
        // Each step reads one named field at a fixed level of the class hierarchy: the object's
        // own class, or one or two superclasses up. If any link is null, the next getClass call
        // throws, and the exception reaches the caller through throws Throwable.
        Object context = FieldHelp.getField(unifiedBannerView, unifiedBannerView.getClass(), StringDecoder.decode(""));
        Object context2 = FieldHelp.getField(context, context.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object context3 = FieldHelp.getField(context2, context2.getClass(), StringDecoder.decode(""));
        Object context4 = FieldHelp.getField(context3, context3.getClass(), StringDecoder.decode(""));
        Object context5 = FieldHelp.getField(context4, context4.getClass().getSuperclass(), StringDecoder.decode(""));
        Object context6 = FieldHelp.getField(context5, context5.getClass(), StringDecoder.decode(""));
        Object context7 = FieldHelp.getField(context6, context6.getClass(), StringDecoder.decode(""));
        Object context8 = FieldHelp.getField(context7, context7.getClass(), StringDecoder.decode(""));
        Object context9 = FieldHelp.getField(context8, context8.getClass(), StringDecoder.decode(""));
        JSONObject context10 = (JSONObject) FieldHelp.getField(context9, context9.getClass(), StringDecoder.decode(""));
        return context10;
    }

    @Override
    public void destroy() {
        // The field is not cleared here, so later win or loss calls still reach the destroyed
        // view.
        super.destroy();
        LogUtils.logi(null, StringDecoder.decode(""));
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
    }

    @Override
    public void gdtBiddingECPMWin() {
        if (unifiedBannerView != null) {
            // Reports the win with the base class's lossAdLoaderEcpmFen as the price.
            unifiedBannerView.sendWinNotification(lossAdLoaderEcpmFen);
        }
    }

    @Override
    public void gdtBiddingECPMLoss(String winerAdNetworkId, int winerEcpmFen) {
        if (unifiedBannerView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + winerAdNetworkId + StringDecoder.decode("") + winerEcpmFen);
            // Reports the loss with the winner's price in fen, reason code 1 and the winner's
            // network id.
            unifiedBannerView.sendLossNotification(winerEcpmFen, 1, winerAdNetworkId);
        }
    }
}
