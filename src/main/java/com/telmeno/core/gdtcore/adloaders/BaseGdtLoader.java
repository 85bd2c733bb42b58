/*
 * Shared base for GDT ad loaders: it resolves an Activity for loading, chooses between
 * server-to-server (S2S) and local bidding from one config value, and reports bidding results.
 * loadAfterInit is the branch point. With property 5 and bidding mode 1 it fetches an S2S token
 * and the first bid's price, then calls loadAfterInitS2S; if any part of that is missing it calls
 * loadNext, records a failure stat and sends a loss notice. In every other case it clears the S2S
 * token and ecpm and loads normally. In S2S mode, wins and losses are reported by GET requests to
 * winNotifyUrl and lossNotifyUrl with prices in fen filled in, while local bidding calls the
 * subclass hooks gdtBiddingECPMWin and gdtBiddingECPMLoss instead.
 */
package com.telmeno.core.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.GDTInteractionRenderWrapper;
import com.telmeno.core.adcore.ad.data.result.GDTRenderWrapper;
import com.telmeno.core.adcore.ad.loader.ABIDAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeOldDataManagement;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.bidding.S2SNetController;
import com.telmeno.core.bidding.entry.S2SResultResponse;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Subclasses supply the two local-bidding hooks. Everything else (S2S token flow, notify URLs,
 * reward video setup, ecpm choice) is shared here and keyed on property and gdtBiddingMode.
 */
public abstract class BaseGdtLoader extends ABIDAdLoader {
    /**
     * 广点通出价管家
     */
    public final int gdtBiddingMode = AdConfigCenter.getInstance().getGDTBiddingMode();

    /**
     * 本地竞价失败时通知广点通
     *
     * @param name    上报给广点通的标识
     * @param ecpmFen 胜出方的 ecpm（分）
     */
    public abstract void gdtBiddingECPMLoss(String name, int ecpmFen);

    /**
     * 本地竞价胜利时通知广点通
     */
    public abstract void gdtBiddingECPMWin();

    /**
     * 通知地址中的价格占位
     */
    private static final String AUCTION_PRICE = StringDecoder.decode("");
    /**
     * 最高出价方的 seat-id
     */
    private static final String AUCTION_SEAT_ID = StringDecoder.decode("");
    /**
     * 通知服务端竞价失败的 reason（本次竞价失败的原因）
     */
    private static final String AUCTION_LOSS = StringDecoder.decode("");

    /**
     * Can stay null when neither the context nor the top of the activity stack gives an Activity;
     * isSupportCache then returns false.
     */
    public Activity loadActivity;

    /**
     * 竞价失败的状态码
     */
    public interface NotifyServerBiddingLossReason {
        /**
         * These codes are written as plain integers into the loss URL's reason placeholder via
         * String.valueOf, for example LOW_PRICE becomes "1".
         */
        int OTHER = -1;
        /**
         * Sent by biddingLossNotifyServer when another loader won on price.
         */
        int LOW_PRICE = 1;
        int TIME_OUT = 2;
        int NO_AD = 3;
        /**
         * Sent by the S2S failure path when the token request yields no usable bid or fails
         * outright.
         */
        int NO_RETURN_PACKAGE = 4;
        int GET_AD_OVER_EXPIRATION_TIME = 5;

    }


    public BaseGdtLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position,
                         IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, position, listener, adWorkerParams, sceneAdId);
        // The context passed in may not be an Activity, so the lookup falls back to the current
        // top Activity.
        loadActivity = ActivityUtils.getActivityByContext(ctx);
        if (loadActivity == null) {
            loadActivity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * 本地竞价失败的处理
     */
    @Override
    public void biddingECPMLoss(AdLoader loser) {

        //S2S 模式下不在这里处理
        super.biddingECPMLoss(loser);
        // Only local bidding reaches the subclass hook here, because isBiddingModeS2s is true
        // exactly when gdtBiddingMode is 1. The S2S case is reported through
        // biddingLossNotifyServer instead.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            //按胜出方的来源类型选择上报的标识
            String loserKeyMd5 = loser.getSource().getSourceType().equals(StringDecoder.decode(""))
                    ? StringDecoder.decode("") : StringDecoder.decode("");
            // Passes the winner's ecpm in fen, which the parent class tracks as
            // winAdLoaderEcpmFen, together with an identifier chosen by the source type of the
            // loader passed in.
            gdtBiddingECPMLoss(loserKeyMd5, winAdLoaderEcpmFen);
        }
    }

    @Override
    public void biddingECPMWin(AdLoader loser) {
        //S2S 模式下不在这里处理
        super.biddingECPMWin(loser);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // Same gate as the loss path: the S2S win is reported by biddingWinNotifyServer rather
            // than this hook.
            gdtBiddingECPMWin();
        }
    }


    /**
     * 通知广点通服务端竞价失败事件
     *
     * @param winMd5Name 胜出方标识
     * @param ecpm   1人民币=100分
     * @param reason 失败原因，见 {@link NotifyServerBiddingLossReason}
     */
    public void biddingLossNotifyGdtServer(String winMd5Name, int ecpm, int reason) {
        // 竞价失败
        if (lossNotifyUrl != null && property == 5 && gdtBiddingMode == 1) {
            // A zero ecpm leaves the price placeholder empty instead of sending "0". For example,
            // ecpm 1500 fills in "1500".
            String price = ecpm == 0 ? "" : String.valueOf(ecpm);
            // The field itself is overwritten with the filled-in URL, so a later call works on the
            // already-substituted text.
            this.lossNotifyUrl = lossNotifyUrl.replace(AUCTION_PRICE, price).replace(AUCTION_SEAT_ID, winMd5Name).replace(AUCTION_LOSS, String.valueOf(reason));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + lossNotifyUrl);
            GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(lossNotifyUrl)
                    .Success((e) -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("")))
                    .Fail((e) -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("")))
                    .build();
            // Fire-and-forget GET request: success and failure are only logged, and bidding state
            // is not changed.
            getNetRequest.request();
        }

    }

    @Override
    public void biddingLossNotifyServer() {
        // The winner is identified by the MD5 of its source type, and the reason is always
        // LOW_PRICE here.
        biddingLossNotifyGdtServer(Md5Utils.MD5Encode(winEcpmAdLoader.getSource().getSourceType()), winAdLoaderEcpmFen, NotifyServerBiddingLossReason.LOW_PRICE);
    }

    @Override
    public void biddingWinNotifyServer() {

        // Same three conditions as the loss notice: a win URL exists, property is 5, and bidding
        // mode is S2S.
        if (winNotifyUrl != null && property == 5 && gdtBiddingMode == 1) {
            // The price reported on a win is the losing loader's ecpm in fen, left empty when it
            // is 0.
            String price = (lossAdLoaderEcpmFen == 0) ? "" : String.valueOf(lossAdLoaderEcpmFen);
            this.winNotifyUrl = winNotifyUrl.replace(AUCTION_PRICE, price);
            GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication())
                    .Url(winNotifyUrl)
                    .Success((e) -> LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")))
                    .Fail((e) -> LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("")))
                    .build();
            getNetRequest.request();

        }
    }


    /**
     * 创建激励视频广告
     *
     * @return
     */
    public RewardVideoAD createRewardVideoAD(Context ctx, String PlacementID, RewardVideoADListener listener, String comeFrom) {
        // Three states: null when mutedConfig is 0 (SDK default), false when it is 1, and true for
        // any other value.
        Boolean muted = null;
        if (mutedConfig != 0) {
            muted = (mutedConfig != 1);
        }

        // Picks one of four constructors. When comeFrom is non-empty but no mute setting is given,
        // true is passed explicitly because those overloads require a mute flag.
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(comeFrom)
                ? (muted == null ? new RewardVideoAD(ctx, PlacementID, listener) :
                new RewardVideoAD(ctx, PlacementID, listener, muted))
                : (muted == null ? new RewardVideoAD(ctx, PlacementID, listener, true, comeFrom) :
                new RewardVideoAD(ctx, PlacementID, listener, muted, comeFrom));
        // Attaches the user id and custom data produced by the parent class so that reward
        // callbacks can be verified on the server.
        ServerSideVerificationOptions options =
                new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid())
                        .setCustomData(makeRewardCallbackExtraData()).build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeOldDataManagement.findAdSourceTypeByAdSource(this);
    }

    /**
     * Cached ads can only be shown later if an Activity was found at construction time.
     */
    @Override
    public boolean isSupportCache() {
        //支持缓存的前提是取到了 activity
        return loadActivity != null;
    }

    public String getAppId() {
        // Assumes the ad source is a GDTSource; any other source type would throw
        // ClassCastException here.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public boolean isBiddingModeS2s() {
        return gdtBiddingMode == 1;
    }

    /**
     * 广点通需要自己的逻辑。
     */
    @Override
    public void loadAfterInit() {
        if (property == 5) {
            if (gdtBiddingMode == 1) {
                // The SDK's buyer id is required by the S2S token request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                S2SNetController.getInstance().requestS2SBiddingToken(getAppId(), positionId, buyerId, new ICommonRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        S2SResultResponse response = (S2SResultResponse) result;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the load has already timed out, the late response is dropped
                                // so that it cannot start a second load or failure.
                                if (isTimeOut) {
                                    return;
                                }
                                //获取response.s2sToken后组装成参数，调用对应的方法加载广告
                                String s2sToken = response.s2sToken;
                                List<S2SResultResponse.Seatbid> seatbids = response.seatbid;
                                boolean hasData = false;
                                if (seatbids != null && !seatbids.isEmpty()) {
                                    // Only the first bid of the first seatbid is used; any others
                                    // are ignored.
                                    List<S2SResultResponse.Seatbid.Bid> bids = seatbids.get(0).bid;
                                    if (bids != null && !bids.isEmpty()) {
                                        S2SResultResponse.Seatbid.Bid bid = bids.get(0);
                                        String priceStr = bid.price;
                                        if (priceStr != null) {
                                            try {
                                                // The price string is divided by 100 before it is
                                                // handed on, for example "1500" becomes 15.0. A
                                                // price that is not a number throws and falls
                                                // through to dealFail.
                                                Double cpmPrice = Double.parseDouble(priceStr) / 100;
                                                loadAfterInitS2S(s2sToken, cpmPrice, bid.nurl, bid.lurl);
                                                hasData = true;
                                            } catch (Exception e) {
                                                //出错按失败处理
                                            }
                                        }
                                    }
                                }
                                // Any missing level (no seatbid, no bid, no price or an unparsable
                                // price) ends here, using the response's nbr as the failure code.
                                if (!hasData) {
                                    dealFail(response.nbr, StringDecoder.decode(""));
                                }

                            }
                        });

                    }

                    private void dealFail(String code, String msg) {
                        // Posts to the UI thread even when it is already running there, so the
                        // timeout check and loadNext always run on that thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isTimeOut) {
                                    return;
                                }
                                // Lets the waterfall move on first, then records the failure and
                                // sends the loss notice with an empty winner and a zero price.
                                loadNext();
                                loadFailStat(code + StringDecoder.decode("") + msg);
                                biddingLossNotifyGdtServer("", 0, NotifyServerBiddingLossReason.NO_RETURN_PACKAGE);//未返回包，失败

                            }
                        });
                    }

                    @Override
                    public void onFail(String error) {
                        // Network failures reuse dealFail with a fixed code of 504 and the error
                        // text as the message.
                        dealFail(String.valueOf(504), error);
                    }
                });
            } else {
                //本地竞价
                s2sEcpm = null;
                // Clearing both S2S values keeps state from an earlier S2S attempt out of a normal
                // load and out of setGDTCurADSourceEcpmPrice.
                s2sToken = null;
                loadAfterInitNormalOrS2S();
            }

        } else {
            s2sToken = null;
            s2sEcpm = null;
            loadAfterInitNormalOrS2S();
        }

    }

    @Override
    public void setAdvertisersEvent() {
        JSONObject advertiserInfo = null;
        try {
            // Assumes the parent returns a JSONObject; a different type lands in the catch below.
            JSONObject advertisers = (JSONObject) getAdvertisersInformation();
            if (advertisers != null) {
                advertiserInfo = new JSONObject();
                advertiserInfo.put(StringDecoder.decode(""), advertisers.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), advertisers.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), advertisers.optString(StringDecoder.decode(""), null));

                // The mini-program details arrive as a nested JSON string. If parsing fails, the
                // fields already put above are still applied in finally.
                JSONObject miniprogramInfo = new JSONObject(advertisers.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertiserInfo.put(StringDecoder.decode(""), miniprogramInfo.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), miniprogramInfo.optString(StringDecoder.decode(""), null));


            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            // Runs even after an exception, so partially collected advertiser info still reaches
            // the statistics bean.
            if (advertiserInfo != null) {
                mStatisticsAdBean.setAdAppName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertiserInfo.optString(StringDecoder.decode(""), null));//开发者名称
                mStatisticsAdBean.setAdAppPackageName(advertiserInfo.optString(StringDecoder.decode(""), null));//如com.xxx.xx
                mStatisticsAdBean.setAdDesc(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertiserInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    public void setGDTCurADSourceEcpmPrice(int ecpmFen, String ecpmStr) {
        if (property == 5) {
            // In S2S mode only the S2S price is used, and nothing is set if it is null. In local
            // bidding, -1 marks a missing value; otherwise fen is converted, for example 1500
            // becomes 15.0.
            if (gdtBiddingMode == 1) {
                //S2S的 优先使用S2S的ecpm
                if (s2sEcpm != null) {
                    setCurADSourceEcpmPrice(s2sEcpm);
                }
            } else if (ecpmFen != -1) {
                setCurADSourceEcpmPrice(ecpmFen / 100.0);
            }
        } else {
            // 其它场景，使用其本身的ecpm
            try {
                // Outside property 5 the raw string is parsed. A null or non-numeric value is
                // ignored and leaves the current price unchanged.
                setCurADSourceEcpmPrice(Double.valueOf(ecpmStr));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        // Wraps the caller's native render in a GDT-specific wrapper.
        return new GDTRenderWrapper(iNativeAdRender);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender iNativeAdRender) {
        // Wraps the caller's interaction render in a GDT-specific wrapper.
        return new GDTInteractionRenderWrapper(iNativeAdRender);
    }
}
