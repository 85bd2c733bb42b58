/*
 * Builds the ad request parameters for loaders that use the openadsdk ad SDK and runs their
 * bidding flow. A subclass supplies a bidding token. loadAfterInit either loads normally or sends
 * that token in a server-to-server bidding request. On success it stores the returned adm in
 * bidAdm and passes the price and the win and loss notice URLs to loadAfterInitS2S.
 * createDefaultAdSlot later reads bidAdm, supportExpress and the container size, so these must be
 * set before it is called. After the auction, the win and loss notify methods send GET requests to
 * the stored URLs, and failures go through dealFail on the UI thread.
 */
package com.telmeno.core.csjcore.adloaders;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.ABIDAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.csjcore.bidding.S2SNetController;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class BaseCsjLoader extends ABIDAdLoader {
    /**
     * When true, createDefaultAdSlot asks the SDK for render control; it defaults to false, so a
     * subclass must turn it on.
     */
    public boolean supportExpress = false;
    /**
     * Bid payload from the server-to-server response; when it is null or empty, the slot is built
     * without withBid. loadADWhenS2SSuccess calls replace on it, so it is expected to be set by
     * then.
     */
    public String bidAdm;

    public BaseCsjLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,sceneAdId);
    }

    /**
     * Always returns true, so the shared loader code may compute eCPM for these ads.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Reads one key from the SDK's media extra map and copies it into both the CSJ request id and
     * the placement request id of the statistics bean; a null map or a value that is not a String
     * leaves the bean unchanged.
     */
    public void setCSJMediaExtraInfo(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(""));
            if (obj instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) obj);
                mStatisticsAdBean.setPlacementRequestId((String) obj);
            }
        }
    }

    /**
     * Driven by a global config switch: when it is on, the loader's prime rit and load sequence id
     * go into the builder; otherwise only a log line is written.
     */
    public void checkFillAdSlotParam(AdSlot.Builder builder) {
        //根据AdConfig中的开关，决定是否填充额外参数
        if (AdConfigCenter.getInstance().isEnableCSJExtraParams()) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode("") + targetCSJPrimeId + StringDecoder.decode("") + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        }else {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        }
    }

    public AdSlot createDefaultAdSlot() {
        // The app screen size is the default accepted image size; splash ads may replace it below.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();

        // Asks for one ad with deep links allowed and orientation 1; the user id and media extra
        // come from the base loader's reward-callback helpers.
        AdSlot.Builder adBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(appScreenWidth, appScreenHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        checkFillAdSlotParam(adBuilder);
        if (supportExpress) {
            adBuilder.supportRenderControl();
        }
        // An empty string counts as no bid, so the payload is attached only when the
        // server-to-server step produced one.
        if (!TextUtils.isEmpty(bidAdm)) {
            adBuilder.withBid(bidAdm);//bidding 模式下带上 adm
        }
        //开屏广告优先使用容器的实际尺寸
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdWorkerParams params = this.params;
            if (params != null) {

                ViewGroup container = params.getBannerContainer();
                if (container != null) {

                    int width = container.getWidth();
                    int height = container.getHeight();
                    // A container that has not been laid out yet reports 0, so a 1080x0 container
                    // falls back to the screen size; if params or the container is null, the
                    // screen size set above stays.
                    if (width > 0 && height > 0) {
                        adBuilder.setImageAcceptedSize(width, height);
                    } else {
                        adBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
            }
        }
        return adBuilder.build();
    }

    /**
     * Creates a new TTAdNative from the loader's context on every call.
     */
    public TTAdNative createDefaultTTAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }



    @Override
    public void biddingLossNotifyServer() {
        // Runs only in bidding mode and only once loss notice URLs have been stored.
        if (lossNotifyUrl == null || !isBiddingMode()) {
            return;
        }
        String cpmSourceName = "";
        // Maps the winning loader's source type to a name string; an unknown type or no winner
        // leaves the name empty.
        AdLoader winEcpmAdLoader = this.winEcpmAdLoader;
        if (winEcpmAdLoader != null) {
            String type = winEcpmAdLoader.getSource().getSourceType();
            if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            } else if (type.equals(StringDecoder.decode(""))) {
                cpmSourceName = StringDecoder.decode("");
            }
        }
        // lossNotifyUrl holds a JSON array of strings, written by loadAfterInit with
        // JSON.toJSONString; a null parse result ends the method.
        List<String> lossNotifyUrlArray = JSON.parseArray(lossNotifyUrl, String.class);
        if (lossNotifyUrlArray == null) {
            return;
        }

        // Each URL has three placeholders replaced: one with a fixed value, one with the winning
        // eCPM in fen and one with the source name. A GET request is then sent that only logs its
        // success or failure.
        for (String urlTmp : lossNotifyUrlArray) {
            // 替换通知地址中的宏
            String url = urlTmp.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                    .replace(StringDecoder.decode(""), String.valueOf(winAdLoaderEcpmFen))
                    .replace(StringDecoder.decode(""), cpmSourceName);
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + winAdLoaderEcpmFen + StringDecoder.decode("") + cpmSourceName);
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(url)
                    .Success(response -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""))).Fail(error -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""))).build();
            request.request();
        }
    }

    /**
     * Called when the server-to-server bid loaded but returned no ad. After the parent's handling
     * it sends the loss URLs, but, unlike biddingLossNotifyServer, it does not check bidding mode
     * and fills in no price or source name.
     */
    @Override
    public void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossNotifyUrlArray = JSON.parseArray(lossNotifyUrl, String.class);
        if (lossNotifyUrlArray == null) {
            return;
        }

        for (String urlTmp : lossNotifyUrlArray) {
            // 替换通知地址中的宏
            String url = urlTmp.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(url)
                    .Success(response -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""))).Fail(error -> LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""))).build();
            request.request();
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass overrides
     * this.
     */
    public Object getReflectionAbnormalClass() {
        return null;
    }

    /**
     * Treats getAdvertisersInformation as an org.json JSONObject, parses a nested JSON string held
     * under one key, and copies two top-level values into it. Any exception, a failed cast
     * included, is logged and may record a class name. The finally block fills the bean whenever
     * advertisersJSON was created, even if copying the two values then failed.
     */
    @Override
    public void setAdvertisersEvent() {
        JSONObject advertisersJSON = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null && jsonObject.has(StringDecoder.decode(""))) {
                advertisersJSON = new JSONObject(jsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertisersJSON.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));
                advertisersJSON.put(StringDecoder.decode(""), jsonObject.optString(StringDecoder.decode(""), null));


            }
        } catch (Throwable e) {
            LogUtils.loge(null, StringDecoder.decode(""));
            if (getReflectionAbnormalClass() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionAbnormalClass().getClass().getName());
            }
        } finally {
            if (advertisersJSON != null) {
                mStatisticsAdBean.setAdAppName(advertisersJSON.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertisersJSON.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertisersJSON.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertisersJSON.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertisersJSON.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * Token sent to the bidding server; an empty value makes loadAfterInit fail at once with code
     * 504.
     */
    public abstract String getBiddingToken();

    @Override
    public void loadAfterInit() {
        if (this.isBiddingMode()) {
            String adKey = getBiddingToken();
            if (TextUtils.isEmpty(adKey)) {
                dealFail(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // Calls getBiddingToken again here instead of reusing adKey, so a subclass should
            // return the same value on both calls.
            S2SNetController.getInstance().requestS2SBiddingToken(getBiddingToken(), sceneAdId, positionId, new ICommonRequestListener<S2SResultResponse>() {

                @Override
                public void onSuccess(S2SResultResponse response) {
                    // Handles the response on the UI thread and drops it if the loader has already
                    // timed out.
                    ThreadUtils.runInUIThread(() -> {
                        if (isTimeOut) {
                            return;
                        }

                        try {
                            bidAdm = response.adm;
                            if (!TextUtils.isEmpty(bidAdm)) {
                                // parseDouble throws on a null or non-numeric price, and the catch
                                // then treats the response as a failure using its statusCode and
                                // desc; an empty adm also falls through to failure.
                                Double winPrice = Double.parseDouble(response.price);
                                List<String> winArray = response.winNoticeUrl;
                                List<String> lossArray = response.lossNoticeUrl;
                                // Stores the notice URL lists as JSON strings, which the notify
                                // methods parse back into lists.
                                String winNoticeUrl = JSON.toJSONString(winArray);
                                String lossNoticeUrl = JSON.toJSONString(lossArray);
                                loadAfterInitS2S(bidAdm, winPrice, winNoticeUrl, lossNoticeUrl);
                                return;
                            }
                        } catch (Exception e) {
                            // 解析失败时按请求失败处理
                        }
                        String statusCode = response.statusCode;
                        String desc = response.desc;
                        if (TextUtils.isEmpty(desc)) {
                            desc = StringDecoder.decode("");
                        }
                        dealFail(statusCode, desc);
                    });
                }

                @Override
                public void onFail(String message) {
                    // A network failure is reported with code 504 and the request's message.
                    dealFail(String.valueOf(504), message);
                }
            });
        } else {
            loadAfterInitNormalOrS2S();
        }
    }

    /**
     * On the UI thread, and skipped after a timeout, it moves on to the next loader, records the
     * fail stat as the code joined to the message, and sends the loss notices.
     */
    private void dealFail(String code, String message) {
        ThreadUtils.runInUIThread(() -> {
            if (isTimeOut) {
                return;
            }
            loadNext();
            loadFailStat(code + StringDecoder.decode("") + message);
            biddingLossNotifyServer();
        });
    }


    @Override
    public void loadADWhenS2SSuccess() {

        // Divides lossAdLoaderEcpmFen by 1000 and then by 100, so 250000 becomes 2.5; that value
        // replaces a placeholder in bidAdm before the parent loads the ad.
        double cpm = lossAdLoaderEcpmFen;
        cpm = cpm / 1000.0 / 100.0;
        bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(cpm));
        super.loadADWhenS2SSuccess();
    }

    @Override
    public void biddingWinNotifyServer() {
        // Uses the same guard as the loss path; each win URL is requested as it is, with no
        // placeholder replacement.
        if (winNotifyUrl == null || !isBiddingMode()) {
            return;
        }
        List<String> urls = JSON.parseArray(winNotifyUrl, String.class);
        if (urls == null) {
            return;
        }
        for (String urlTmp : urls) {
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).Url(urlTmp).Success(response -> LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""))).Fail(error -> LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""))).build();
            request.request();
        }
    }
}
