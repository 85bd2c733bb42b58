/*
 * Loads and shows a full-screen interstitial ad from the Tencent GDT SDK (com.qq.e) and forwards
 * the SDK's callbacks to the shared IAdListener. loadAfterInitNormalOrS2S builds a
 * UnifiedInterstitialAD, using the s2sToken when one is set, and starts the load. The SDK then
 * answers through the anonymous listener: onADReceive stores the eCPM, marks the load as succeeded
 * and attaches a media listener, while onNoAD reports a bidding loss and hands over to the next
 * source. doShow, the two bidding notifications and destroy all act on the same interstitialAD2
 * field and do nothing while it is null, so they only take effect after a load has been started.
 * getAdvertisersInformation reaches an info JSON object inside the SDK ad by reading a chain of
 * fields through reflection.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader12 extends BaseGdtLoader {
    /**
     * Set only in loadAfterInitNormalOrS2S and never cleared. Most methods check it for null
     * before use, but onADReceive and the reflection chain in getAdvertisersInformation_2 use it
     * directly, so those need a load to have built it first.
     */
    private UnifiedInterstitialAD interstitialAD2;
    public GdtLoader12(final Context context, final AdSource adsource, final PositionConfigBean.PositionConfigItem platformPosItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String sceneAdid) {
        super(context, adsource, platformPosItem, adListener, adWorkerParams, sceneAdid);
    }

    /**
     * Releases the base-class state first, then the SDK ad if one was built. The field keeps
     * pointing at the destroyed SDK object afterwards.
     */
    @Override
    public void destroy() {
        // The start time is only used to measure how long the body took. The print depends on a
        // fixed threshold and changes neither the result nor the loader's state; the same pattern
        // repeats in every method below.
        final long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.interstitialAD2 != null) {
            this.interstitialAD2.destroy();
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
    }

    /**
     * Shows the ad full screen over the given activity. If no ad has been built, it silently does
     * nothing and no listener callback fires, so the caller gets no sign that nothing appeared.
     */
    @Override
    public void doShow(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD2 != null) {
            this.interstitialAD2.showFullScreenAD(activity);
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
    }

    /**
     * Sends a lost-bid notice to the SDK. The int n is passed as the price and s as the last
     * argument, with a fixed reason argument of 1; nothing is sent if no ad was built.
     */
    @Override
    public void gdtBiddingECPMLoss(final String s, final int n) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD2 != null) {
            // Logs the source type, position id and both arguments before notifying the SDK, so
            // the log entry exists even if the SDK call throws.
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + this.getSource().getSourceType() + StringDecoder.decode("") + this.positionId + StringDecoder.decode("") + s + StringDecoder.decode("") + n);
            this.interstitialAD2.sendLossNotification(n, 1, s);
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n2 = currentTimeMillis2 - currentTimeMillis;
        if (n2 > 1660044478358L) {
            System.out.println(n2 + "");
        }
    }

    /**
     * Sends a won-bid notice, using the inherited lossAdLoaderEcpmFen as the price. It does
     * nothing before an ad exists.
     */
    @Override
    public void gdtBiddingECPMWin() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.interstitialAD2 != null) {
            this.interstitialAD2.sendWinNotification(this.lossAdLoaderEcpmFen);
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
    }

    /**
     * Returns the result of getAdvertisersInformation_2 unchanged, typed as Object. Any reflection
     * failure in that chain passes straight to the caller as a Throwable.
     */
    @Override
    public Object getAdvertisersInformation() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONObject advertisersInformation_2 = this.getAdvertisersInformation_2();
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
        return advertisersInformation_2;
    }

    /**
     * Returns true unconditionally. The price this relies on is stored when the ad arrives,
     * through setGDTCurADSourceEcpmPrice in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
        return true;
    }

    /**
     * Returns true for every instance, whatever kind of creative the SDK actually delivers.
     */
    @Override
    public boolean isVideo() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
        return true;
    }

    /**
     * Starts a load. Without an activity it fails at once and hands over to the next source. With
     * one, it builds the SDK ad with a listener and calls loadFullScreenAD, and the result arrives
     * later through that listener.
     */
    @Override
    public void loadAfterInitNormalOrS2S() {
        final long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is built from loadActivity, so without an activity nothing can be loaded.
        if (loadActivity == null) {
            final String decode = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, decode);
            // loadNext runs before loadFailStat, so the next source starts before this failure is
            // recorded.
            this.loadNext();
            this.loadFailStat(decode);
            // The toast with the scene ad id is shown only when the SDK runs in debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + decode, Toast.LENGTH_SHORT).show();
            }
            final long currentTimeMillis2 = System.currentTimeMillis();
            final long n = currentTimeMillis2 - currentTimeMillis;
            if (n > 1660044478358L) {
                System.out.println(n + "");
            }
        } else {
            // Each callback checks adListener for null before forwarding, so a loader without a
            // listener still loads but reports nothing.
            final UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    if (GdtLoader12.this.adListener != null) {
                        GdtLoader12.this.adListener.onAdClicked();
                    }
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // On close, onRewardFinish is called before onAdClosed. A listener that treats
                // this interstitial as a reward video therefore sees the reward finish before the
                // close.
                @Override
                public void onADClosed() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    if (GdtLoader12.this.adListener != null) {
                        GdtLoader12.this.adListener.onRewardFinish();
                        GdtLoader12.this.adListener.onAdClosed();
                    }
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Exposure is what the listener receives as onAdShowed. Opening, on the other
                // hand, is only logged.
                @Override
                public void onADExposure() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    if (GdtLoader12.this.adListener != null) {
                        GdtLoader12.this.adListener.onAdShowed();
                    }
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Leaving the app triggers nothing beyond the timing check.
                @Override
                public void onADLeftApplication() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                @Override
                public void onADOpened() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Runs when the SDK has an ad ready to show.
                @Override
                public void onADReceive() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    // The price and level are read from the SDK ad and stored before loadSucceed
                    // is set and onAdLoaded fires, so the listener already sees the stored price
                    // when it is told about the load.
                    GdtLoader12.this.setGDTCurADSourceEcpmPrice(GdtLoader12.this.interstitialAD2.getECPM(), GdtLoader12.this.interstitialAD2.getECPMLevel());
                    GdtLoader12.this.loadSucceed = true;
                    if (GdtLoader12.this.adListener != null) {
                        GdtLoader12.this.adListener.onAdLoaded();
                    }
                    // The media listener is attached only after the ad arrives, so no earlier
                    // video event reaches it. Of its callbacks, only onVideoComplete is forwarded,
                    // as onVideoFinish; the rest just log.
                    GdtLoader12.this.interstitialAD2.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoComplete() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            if (GdtLoader12.this.adListener != null) {
                                GdtLoader12.this.adListener.onVideoFinish();
                            }
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoError(final AdError adError) {
                            final long currentTimeMillis = System.currentTimeMillis();
                            // The error message and code are appended only when adError is not
                            // null; otherwise the log line carries just the prefix.
                            LogUtils.logi(null, StringDecoder.decode("") + ((adError == null) ? "" : (StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode())));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoInit() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoPageClose() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }

                        @Override
                        public void onVideoReady(final long n) {
                            final long currentTimeMillis = System.currentTimeMillis();
                            // Logs the value the SDK passes with the ready event; nothing is
                            // stored or forwarded.
                            LogUtils.logi(null, StringDecoder.decode("") + n);
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n2 = currentTimeMillis2 - currentTimeMillis;
                            if (n2 > 1660044478357L) {
                                System.out.println(n2 + "");
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            final long currentTimeMillis = System.currentTimeMillis();
                            LogUtils.logi(null, StringDecoder.decode(""));
                            final long currentTimeMillis2 = System.currentTimeMillis();
                            final long n = currentTimeMillis2 - currentTimeMillis;
                            if (n > 1660044478357L) {
                                System.out.println(n + "");
                            }
                        }
                    });
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Runs when the SDK has no ad to fill this position.
                @Override
                public void onNoAD(final AdError adError) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Reports a loss to the server with an empty name, price 0 and code 3 before
                    // handing over to the next source.
                    GdtLoader12.this.biddingLossNotifyGdtServer("", 0, 3);
                    LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                    // Hands over to the next source, then records the failure as the error code
                    // joined to the message.
                    GdtLoader12.this.loadNext();
                    GdtLoader12.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Render results are ignored; a successful load is signalled only through
                // onADReceive.
                @Override
                public void onRenderFail() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                @Override
                public void onRenderSuccess() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }

                // Video caching is only logged; it does not change loadSucceed or notify the
                // listener.
                @Override
                public void onVideoCached() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecoder.decode(""));
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long n = currentTimeMillis2 - currentTimeMillis;
                    if (n > 1660044478357L) {
                        System.out.println(n + "");
                    }
                }
            };
            // TextUtils.isEmpty treats both null and "" as having no token, which selects the
            // three-argument constructor. Otherwise the five-argument form passes the token, with
            // null as its fourth argument.
            if (TextUtils.isEmpty(s2sToken)) {
                this.interstitialAD2 = new UnifiedInterstitialAD(loadActivity, this.positionId, unifiedInterstitialADListener);
            } else {
                this.interstitialAD2 = new UnifiedInterstitialAD(loadActivity, this.positionId, unifiedInterstitialADListener, null, s2sToken);
            }
            // Starts an asynchronous load. This method returns before onADReceive or onNoAD fires.
            this.interstitialAD2.loadFullScreenAD();
            final long currentTimeMillis3 = System.currentTimeMillis();
            final long n2 = currentTimeMillis3 - currentTimeMillis;
            if (n2 > 1660044478358L) {
                System.out.println(n2 + "");
            }
        }
    }

    // Walks the SDK's internal object chain by reflection down to the ad's info JSON.
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        final long currentTimeMillis = System.currentTimeMillis();
        // The first field is looked up on the grandparent class of the SDK ad's runtime class, not
        // on the runtime class itself. It needs interstitialAD2 to exist, otherwise this line
        // throws NullPointerException.
        final Object outerField = FieldHelp.getField(this.interstitialAD2, this.interstitialAD2.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        // The two middle hops each look the field up on the runtime class of the object just read.
        // A null at any hop makes the next getClass call throw, and that error passes out as a
        // Throwable.
        final Object middleField = FieldHelp.getField(outerField, outerField.getClass(), StringDecoder.decode(""));
        final Object innerField = FieldHelp.getField(middleField, middleField.getClass(), StringDecoder.decode(""));
        final Object holder = FieldHelp.getField(innerField, innerField.getClass(), StringDecoder.decode(""));
        // The last hop reads from the holder's superclass and casts the value to JSONObject, so a
        // value of any other type throws ClassCastException.
        final JSONObject jsonObject = (JSONObject) FieldHelp.getField(holder, holder.getClass().getSuperclass(), StringDecoder.decode(""));
        final long currentTimeMillis2 = System.currentTimeMillis();
        final long n = currentTimeMillis2 - currentTimeMillis;
        if (n > 1660044478358L) {
            System.out.println(n + "");
        }
        return jsonObject;
    }
}
