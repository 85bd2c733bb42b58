/*
 * Loads one interaction-style express ad from the ByteDance open ad SDK, renders it, and shows it
 * as an interaction ad over an Activity. The constructor reads the ad style, which sets the
 * requested view height. The base class calls loadAfterInitNormalOrS2S, which builds the slot,
 * requests the ad, keeps the first result and renders it. A successful render reports the ad as
 * loaded, and doShow can then display it. The loaded ad is shared state in ttInteractionExpressAd:
 * getAdvertisersInformation reads it by reflection, and destroy releases it.
 */
package com.telmeno.core.csjcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleTTAppDownloadListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CsjLoader15 extends BaseCsjLoader {
    /**
     * The single loaded ad. It is null until the load callback receives a non-empty list, and null
     * again after destroy. doShow, destroy and the reflective reader all depend on it.
     */
    private TTNativeExpressAd ttInteractionExpressAd;
    /**
     * The style code taken from the position config when the object is built. It is used only to
     * choose the height ratio in getAdHeight.
     */
    private int mAdStyle;

    public CsjLoader15(Context ctx, final AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener loadListener, final AdWorkerParams extra, final String adViewTag) {
        super(ctx, source, position, loadListener, extra, adViewTag);
        mAdStyle = position.getAdStyle();
    }


    /**
     * Builds the request for exactly one express ad, 350 wide with a style-dependent height. Both
     * the bidding-token call and the real load use it, so the token and the load describe the same
     * slot. bidAdm is attached only when non-empty, so a load without bid markup sends a plain
     * request. checkFillAdSlotParam lets the base class add its own parameters before build.
     */
    private AdSlot creatAdSlot() {
         long timeBefore = System.currentTimeMillis();


        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, getAdHeight(350))
                .setImageAcceptedSize(640, 320);
        if(!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        checkFillAdSlotParam(builder);
        AdSlot slot = builder.build();
         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }


        return slot;
    }

    /**
     * Maps the style to a height using integer arithmetic, dividing before multiplying. For width
     * 350: style 52 gives 350 (square), style 53 gives 350/2*3 = 175*3 = 525, and style 54 gives
     * 350/3*2 = 116*2 = 232 rather than 233.
     */
    private int getAdHeight(int width) {
         long timeBefore = System.currentTimeMillis();


        if (mAdStyle == 52) {
             long timeAfter = System.currentTimeMillis();

             if((timeAfter - timeBefore) > 1660044471140L) {
                 System.out.println(("" + (timeAfter - timeBefore)));
             }


            return width;
        }
        if (mAdStyle == 53) {
            int result = width / 2 * 3;
             long timeAfter = System.currentTimeMillis();

             if((timeAfter - timeBefore) > 1660044471140L) {
                 System.out.println(("" + (timeAfter - timeBefore)));
             }


            return result;
        }
        if (mAdStyle == 54) {
            int result = width / 3 * 2;
             long timeAfter = System.currentTimeMillis();

             if((timeAfter - timeBefore) > 1660044471140L) {
                 System.out.println(("" + (timeAfter - timeBefore)));
             }


            return result;
        }
         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }


        // Any other style asks for a height of 0.
        return 0;
    }
    @Override
    public void destroy() {
         long timeBefore = System.currentTimeMillis();


        // The base class is torn down first. Nulling the ad afterwards turns a later doShow into a
        // no-op and lets the SDK object be released.
        super.destroy();
        if (ttInteractionExpressAd != null) {
            ttInteractionExpressAd.destroy();
            ttInteractionExpressAd = null;
        }

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }

    }



    @Override
    public void doShow(Activity activit) {
         long timeBefore = System.currentTimeMillis();


        // Showing needs both a loaded ad and a live Activity, otherwise nothing happens. The
        // download and interaction listeners are attached again just before display, so the ad
        // reports through the listener built during loading.
        if (ttInteractionExpressAd != null && activit != null) {
            ttInteractionExpressAd.setDownloadListener(new SimpleTTAppDownloadListener(this));
            ttInteractionExpressAd.setExpressInteractionListener(adInteractionListener);
            ttInteractionExpressAd.showInteractionExpressAd(activit);
        }

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }

    }
    /**
     * Created in the load callback and kept so doShow can attach it again. It forwards show, click
     * and dismiss events to adListener.
     */
    private TTNativeExpressAd.AdInteractionListener adInteractionListener;







    @Override
    public Object getAdvertisersInformation() throws Throwable {
         long timeBefore = System.currentTimeMillis();

        // Delegates to the reflective reader. With no loaded ad, its getClass call on the null
        // field throws NullPointerException, and that propagates to the caller.
        JSONObject information = getAdvertisersInformation_2();

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }


        return information;
    }

    @Override
    public String getBiddingToken() {
         long timeBefore = System.currentTimeMillis();


        // The token is requested for the same slot the load would use, including any bid markup
        // already set.
        String result = TTAdSdk.getAdManager().getBiddingToken(creatAdSlot(), true, 2);

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }


        return result;
    }



    @Override
    public void loadAfterInitNormalOrS2S() {
         long timeBefore = System.currentTimeMillis();

        // The slot is built before the request is sent. The load result arrives later in the
        // anonymous listener, not before this method returns.
        AdSlot adSlot = creatAdSlot();
        createDefaultTTAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                 long timeBefore = System.currentTimeMillis();

                // A load error is logged, recorded as a failure with code and message, and then
                // loadNext hands the request to the next source.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loadFailStat(code + StringDecoder.decode("") + msg);
                loadNext();

                 long timeAfter = System.currentTimeMillis();

                 if((timeAfter - timeBefore) > 1660044471139L) {
                     System.out.println(("" + (timeAfter - timeBefore)));
                 }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                 long timeBefore = System.currentTimeMillis();

                // A null or empty result is passed on to the next source without a failure stat.
                if(ads == null || ads.size() == 0){
                    loadNext();

                     long timeAfter = System.currentTimeMillis();

                     if((timeAfter - timeBefore) > 1660044471139L) {
                         System.out.println(("" + (timeAfter - timeBefore)));
                     }

                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1.
                ttInteractionExpressAd = ads.get(0);
                // The ad's media extra info is handed to the base class before rendering.
                setCSJMediaExtraInfo(ttInteractionExpressAd.getMediaExtraInfo());

                ttInteractionExpressAd.setDownloadListener(new SimpleTTAppDownloadListener(CsjLoader15.this));
                adInteractionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                         long timeBefore = System.currentTimeMillis();

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        // Each callback checks adListener for null, so a loader without a listener
                        // still renders and shows without errors.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                         long timeAfter = System.currentTimeMillis();

                         if((timeAfter - timeBefore) > 1660044471139L) {
                             System.out.println(("" + (timeAfter - timeBefore)));
                         }

                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                         long timeBefore = System.currentTimeMillis();

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                         long timeAfter = System.currentTimeMillis();

                         if((timeAfter - timeBefore) > 1660044471139L) {
                             System.out.println(("" + (timeAfter - timeBefore)));
                         }

                    }

                    @Override
                    public void onAdDismiss() {
                         long timeBefore = System.currentTimeMillis();

                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }

                         long timeAfter = System.currentTimeMillis();

                         if((timeAfter - timeBefore) > 1660044471139L) {
                             System.out.println(("" + (timeAfter - timeBefore)));
                         }

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                         long timeBefore = System.currentTimeMillis();


                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        // A render failure moves on to the next source. Unlike a load error, it
                        // records no failure stat.
                        loadNext();

                         long timeAfter = System.currentTimeMillis();

                         if((timeAfter - timeBefore) > 1660044471139L) {
                             System.out.println(("" + (timeAfter - timeBefore)));
                         }


                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                         long timeBefore = System.currentTimeMillis();

                        // Readiness is reported only after rendering succeeds, not when the ad
                        // data arrives. Callers therefore see onAdLoaded only for an ad that can
                        // actually be displayed.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                         long timeAfter = System.currentTimeMillis();

                         if((timeAfter - timeBefore) > 1660044471139L) {
                             System.out.println(("" + (timeAfter - timeBefore)));
                         }

                    }
                };
                // The interaction listener must be attached before render, or the render success
                // or failure callbacks would have nowhere to go.
                ttInteractionExpressAd.setExpressInteractionListener(adInteractionListener);
                ttInteractionExpressAd.render();

                 long timeAfter = System.currentTimeMillis();

                 if((timeAfter - timeBefore) > 1660044471139L) {
                     System.out.println(("" + (timeAfter - timeBefore)));
                 }

            }
        });

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }

    }








    // Reads the ad's internal entity by reflection and has it convert itself to JSON.
    public JSONObject getAdvertisersInformation_2() throws Throwable {
         long timeBefore = System.currentTimeMillis();

        // Requires a loaded ad. A missing field or method, or a failed access, surfaces as a
        // reflection exception through the method's throws clause.
        Field field = ttInteractionExpressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object mAppAdEntity = field.get(ttInteractionExpressAd);
        Method toJson = mAppAdEntity.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast assumes the entity's method returns a JSONObject; any other type throws
        // ClassCastException.
        JSONObject value = (JSONObject) toJson.invoke(mAppAdEntity);

         long timeAfter = System.currentTimeMillis();

         if((timeAfter - timeBefore) > 1660044471140L) {
             System.out.println(("" + (timeAfter - timeBefore)));
         }


        return value;
    }
}
