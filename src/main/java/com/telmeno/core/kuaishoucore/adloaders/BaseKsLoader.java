/*
 * Loads Kuaishou ads on top of ABIDAdLoader, in either plain mode or server-to-server bidding
 * mode. In bidding mode, loadAfterInit gets a bid token from the Kuaishou load manager for the
 * scene built by createScene and sends it through S2SBidNetController. On a usable first bid it
 * stores the serialized response in ksOriginResponseJson and passes the price and win URL to
 * loadAfterInitS2S, and later createScene calls attach that JSON as the bid response. Each bidding
 * failure path goes through dealFail; outside bidding mode, loading goes straight to
 * loadAfterInitNormalOrS2S.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.ABIDAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.kuaishoucore.bidding.S2SBidNetController;
import com.telmeno.core.kuaishoucore.bidding.S2SResponse;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Base loader for Kuaishou ads, with optional server-to-server bidding.
 */
public abstract class BaseKsLoader extends ABIDAdLoader {
    /**
     * Serialized Kuaishou bid response from the last successful S2S bid; while it is null or
     * empty, createScene sets no bid response.
     */
    public String ksOriginResponseJson;

    public BaseKsLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String adCacheKey) {
        super(context, adSource, positionConfigItem, requestListener,
                adWorkerParams, adCacheKey);
    }

    @Override
    public void biddingWinNotifyServer() {
        // A win notice is sent only when a win URL is set. A StringDecoder token in it is replaced
        // by getEcpmByProperty(), then a GET is fired whose success or failure is only logged.
        if(winNotifyUrl != null) {
            String url =  winNotifyUrl.replace(StringDecoder.decode(""),String.valueOf(getEcpmByProperty()));
            LogUtils.logd(AD_LOG_TAG+StringDecoder.decode(""), StringDecoder.decode("")+url);
            GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(url)
                    .Success(result -> LogUtils.logd(AD_LOG_TAG+StringDecoder.decode(""), StringDecoder.decode("")))
                    .Fail(failedB -> LogUtils.logd(AD_LOG_TAG+StringDecoder.decode(""), StringDecoder.decode("")))
                    .build();
           getNetRequest.request();
        }
    }

    @Override
    public void biddingLossNotifyServer() {
        // No loss notification is sent for this source.
    }

    /**
     * Runs the load only when the Kuaishou SDK has a load manager; otherwise it moves to the next
     * source and records a load failure without calling the runnable.
     */
    public void checkKsLoadManagerLoadAD(Runnable runnable) {
        if(KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    public KsScene.Builder createScene() {
        // positionId must parse as a long, or Long.parseLong throws here.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        // The reward callback user id and extra data go to the SDK as a two-entry map.
        Map<String,String> rewardMap = new HashMap<>();
        rewardMap.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        rewardMap.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardMap);
        if(!TextUtils.isEmpty(ksOriginResponseJson)){
            builder.setBidResponse(ksOriginResponseJson);
        }
        return builder;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM calculation is supported only in bidding mode.
        return isBiddingMode();
    }
    @Override
    public void loadAfterInit() {
        if(isBiddingMode()) {
            String bidToken = getBiddingToken();
            // A missing token, whether from no load manager or an empty SDK result, fails with
            // code 504 before any network call.
            if(TextUtils.isEmpty(bidToken)) {
                dealFail(String.valueOf(504),StringDecoder.decode(""));
                return;
            }
           S2SBidNetController.getInstance().requestS2SBiddingToken(bidToken, positionId, new ICommonRequestListener<S2SResponse>() {
               @Override
               public void onSuccess(S2SResponse response) {
                   if(response.ksOriginResponse != null &&
                           response.ksOriginResponse.adBids != null && !response.ksOriginResponse.adBids.isEmpty()) {
                       // Only the first bid is used; an absent or empty bid list ends in the 504
                       // failure below.
                       S2SResponse.KsOriginResponse.AdBids adBids = response.ksOriginResponse.adBids.get(0);
                       if(!TextUtils.isEmpty(adBids.bidEcpm)) {
                           try {
                               adBids.bidEcpm = adBids.ecpm;
                               if (adBids.winNoticeUrl != null) {
                                   adBids.winNoticeUrl = adBids.winNoticeUrl.replace(StringDecoder.decode(""), adBids.bidEcpm);
                               }
                               // The ecpm string is divided by 100, so an ecpm of "1250" gives a
                               // price of 12.5. A non-numeric value throws, and the catch sends it
                               // to the 504 failure.
                               Double price = Double.parseDouble(adBids.ecpm);
                               price/=100;
                               // The response is serialized after the eCPM and win URL edits, so
                               // the stored JSON carries the substituted values.
                               ksOriginResponseJson = JSON.toJSONString(response.ksOriginResponse);
                               loadAfterInitS2S(ksOriginResponseJson, price,adBids.winNoticeUrl,null);
                               return;
                           } catch (Exception e) {
                               // falls through to the failure path below
                           }
                       }
                   }
                   dealFail(String.valueOf(504),StringDecoder.decode(""));
               }

               @Override
               public void onFail(String error) {
                   dealFail(String.valueOf(504), error);
               }
           });
        } else{
            loadAfterInitNormalOrS2S();
        }
    }

    private String getBiddingToken(){
        if(KsAdSDK.getLoadManager() !=null){
            return KsAdSDK.getLoadManager().getBidRequestToken(createScene().build());
        }else{
            return null;
        }
    }

    private void dealFail(String errorCode, String error) {
        // Failure handling runs on the UI thread, since the S2S callbacks may arrive on another
        // thread.
        ThreadUtils.runInUIThread(() -> {
            // Failures that arrive once isTimeOut is set are ignored, so no next load or failure
            // stat follows.
            if(isTimeOut) {
                return;
            }
            loadNext();
            loadFailStat(errorCode + StringDecoder.decode("") + error);
            biddingLossNotifyServer();
        });
    }
    @Override
    public void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A failed call or cast is logged and the event is skipped.
            adInfo = (AdInfo) getAdvertisersInformation();
        }catch (Throwable e){
            e.printStackTrace();
            LogUtils.loge( null,StringDecoder.decode(""));
            return;
        }
        if (adInfo == null) {
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // With an app name, the app name, developer and package are recorded; otherwise the
            // product name stands in as the app name. The description is recorded either way.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }

    }


}
