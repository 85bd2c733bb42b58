/*
 * Requests one native express ad from the com.qq.e SDK, sized to the banner container, and turns
 * the SDK's callbacks into calls on the shared IAdListener. A loaded ad's view is kept in a field
 * that later steps read. Those steps are showing it inside the banner container, sending bidding
 * win or loss notices, and reading advertiser data by reflection. An empty result or a no-ad error
 * hands control to loadNext. Because the later steps depend on the field, loadAfterInitNormalOrS2S
 * must complete with onADLoaded before doShow, the bidding methods or getAdvertisersInformation
 * have anything to act on.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.controller.AdViewRemoveHandle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.utils.FieldHelp;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class GdtLoader3 extends BaseGdtLoader {


    /**
     * First ad view from the most recent successful load, shared by doShow, both bidding methods
     * and the reflection lookup. Each later successful load replaces it, and it stays null until
     * the first one.
     */
    private NativeExpressADView mNativeExpressADView;

    public GdtLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adType) {
        super(context, adSource, positionConfigItem, adListener, params, adType);
    }

    /**
     * Builds the SDK request and its listener, then starts an asynchronous load. Results arrive
     * only through the listener callbacks, not as a return value.
     */
    @Override
    public void loadAfterInitNormalOrS2S() {
        long elapsed = System.currentTimeMillis();



        // Callbacks are invoked by the SDK after loadAD. Only load, exposure, click, close and
        // no-ad events reach adListener; render and left-application events are only logged.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // A null or empty list gets the same handling as having no ad: loadNext runs and
                // adListener hears nothing.
                if (adList != null && !adList.isEmpty()) {
                    // Only the first entry is used, which matches the single ad requested by
                    // loadAD(1).
                    mNativeExpressADView = adList.get(0);
                    AdData boundData = mNativeExpressADView.getBoundData();
                    // eCPM is recorded only when the SDK bound data to the view; otherwise the
                    // price stays unset for bidding.
                    if(boundData!=null){
                        setGDTCurADSourceEcpmPrice(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    // Set before notifying the listener, so the flag is already true when
                    // onAdLoaded runs.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            // The SDK's exposure event is what is reported as onAdShowed, not the moment the view
            // is attached in doShow.
            @Override
            public void onADExposure(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }

            // Reports a bidding loss and moves on to loadNext before recording the failure. The
            // failure text joins the error code and message around a decoded separator.
            @Override
            public void onNoAD(AdError adError) {
                long elapsed = System.currentTimeMillis();



                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                biddingLossNotifyGdtServer("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                long diffElapsed = System.currentTimeMillis() - elapsed;
                if (diffElapsed > 1660044478359L) {
       System.out.println(diffElapsed + "");

       }

            }
        };





        NativeExpressAD mADManager = null;
        // Uses the loading activity as the context when one is set, and otherwise falls back to
        // the application, so a request can still be built without an activity.
        Application app = application;
        ContextWrapper actitityWrapper = loadActivity;
        if (loadActivity == null) {
            actitityWrapper = app;
        }


        // Ad width in dp: the container's inner width if known, otherwise 320
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // Padding is subtracted so the ad fits the container's content area. For example, 1080
            // px wide with 30 px padding on each side gives 1020 px, which px2dp turns into 340 dp
            // at a density of 3. A zero width, such as before layout, keeps the 320 default.
            int w = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (w > 0) {
                width = SizeUtils.px2dp(w);
            }
        }
        // Without a server-to-server token a plain request is built. With one, the token goes to
        // the five-argument constructor so the load uses that bid.
        if (TextUtils.isEmpty(s2sToken)) {
            mADManager =new NativeExpressAD(actitityWrapper, new ADSize(width, ADSize.AUTO_HEIGHT), positionId,listener);
        }else{
            mADManager =new NativeExpressAD(actitityWrapper, new ADSize(width, ADSize.AUTO_HEIGHT), positionId,listener, s2sToken);
        }

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true)// 自动播放时为静音
                .build();

        mADManager.setVideoOption(videoOption);

        // Requests exactly one ad.
        mADManager.loadAD(1);





        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }

    }




    /**
     * Sends the win notice only if an ad view was loaded. The price passed is the inherited
     * lossAdLoaderEcpmFen value.
     */
    @Override
    public void gdtBiddingECPMWin() {
        long elapsed = System.currentTimeMillis();
        if (mNativeExpressADView != null) {
            mNativeExpressADView.sendWinNotification(lossAdLoaderEcpmFen);
        }

        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }

    }

    /**
     * Tells the SDK which platform won and at what eCPM. This is skipped entirely, including the
     * log line, when no ad view is held.
     */
    @Override
    public void gdtBiddingECPMLoss(String winnerPlatform, int winnerEcpm) {
        long elapsed = System.currentTimeMillis();
        if (mNativeExpressADView != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + winnerPlatform + StringDecoder.decode("") + winnerEcpm);
            mNativeExpressADView.sendLossNotification(winnerEcpm, 1, winnerPlatform);
        }

        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }

    }

    /**
     * Attaches the loaded ad to the banner container at most once. It does nothing if there is no
     * ad, no params, no container, or the view already has a parent.
     */
    @Override
    public void doShow(Activity activity) {
        long elapsed = System.currentTimeMillis();
        // The parent check keeps a second call from adding a view that is already attached, which
        // Android would reject.
        if (mNativeExpressADView != null && mNativeExpressADView.getParent() == null) {
            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                if (container != null) {
                    // Rendering is started before attaching. Its outcome only reaches
                    // onRenderSuccess or onRenderFail, which just log.
                    mNativeExpressADView.render();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The wrapper spans the
                    // container's width, and the ad view inside it wraps its content and is
                    // centered.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -2);
                    FrameLayout layout = new FrameLayout(activity);
                    params1.gravity = Gravity.CENTER ;
                    container.addView(layout, params1);
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(-2, -2);
                    params2.gravity = Gravity.CENTER ;
                    layout.addView(mNativeExpressADView,params2);


                    // Destroy the ad view once its wrapper is removed
                    AdViewRemoveHandle.regAdView(layout, mNativeExpressADView, () -> {
                        long removeElapsed = System.currentTimeMillis();
                        // Checked again because the callback runs later, at removal time.
                        if (mNativeExpressADView != null) {
                            mNativeExpressADView.destroy();
                        }

                        long removeDiffElapsed = System.currentTimeMillis() - removeElapsed;
                        if (removeDiffElapsed > 1660044478360L) {
       System.out.println(removeDiffElapsed + "");

       }

                    });

                }
            }
        }

        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }

    }

    /**
     * Returns the JSONObject from getAdvertisersInformation_2 typed as Object, and passes on any
     * exception it throws.
     */
    @Override
    public Object getAdvertisersInformation() throws Throwable {
        long elapsed = System.currentTimeMillis();

        Object r = getAdvertisersInformation_2();

        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }
        
        return r;

    }

    /**
     * Follows three private fields from the ad view, then one more field to reach a JSONObject.
     * Field names are produced at runtime by StringDecoder. It requires a loaded ad: with a null
     * view, getClass throws NullPointerException, and a null value at any step fails the same way.
     */
    public JSONObject getAdvertisersInformation_2() throws Throwable {
        long elapsed = System.currentTimeMillis();

        // Reads the advertiser JSON through a chain of private fields of the ad view
        Object viewData = null;

        viewData = FieldHelp.getField(mNativeExpressADView, mNativeExpressADView.getClass(), StringDecoder.decode(""));


        Object nestedData = FieldHelp.getField(viewData, viewData.getClass(), StringDecoder.decode(""));

        Object innerData = FieldHelp.getField(nestedData, nestedData.getClass(), StringDecoder.decode(""));

        // This field is looked up on the superclass of the third object's runtime class. The cast
        // throws ClassCastException if the field holds something other than a JSONObject.
        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(innerData, innerData.getClass().getSuperclass(), StringDecoder.decode(""));

        long diffElapsed = System.currentTimeMillis() - elapsed;
        if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }
        
        return advertiserInfo;



        } 

        /**
         * Always reports true, so callers treat this loader as able to supply an eCPM, taken from
         * the bound data recorded in onADLoaded.
         */
        @Override
        public boolean isSupportCalculateECPM(){
            long elapsed = System.currentTimeMillis();
            long diffElapsed = System.currentTimeMillis() - elapsed;
            if (diffElapsed > 1660044478360L) {
       System.out.println(diffElapsed + "");

       }
            
            return true;

        }


    }
