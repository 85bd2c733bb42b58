/*
 * Sends a server-to-server bidding request for KuaiShou ads and hands the parsed reply to a
 * caller's listener. A single shared instance is created lazily through the holder class and is
 * bound to the SDK application context. getFunName and getHost override the base controller's
 * hooks and supply the function name and host. requestS2SBiddingToken builds a body holding the
 * token and one impression entry for the ad code, serializes it to JSON and posts it. It sends the
 * parsed reply or the failure text to the callback.
 */
package com.telmeno.core.kuaishoucore.bidding;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class S2SBidNetController extends BaseNetController {
    
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the shared instance,
     * only on the first getInstance call. This gives lazy, thread-safe creation without explicit
     * locking.
     */
    private static class InnerS2SBidNetController {
        private static final S2SBidNetController S_2_S_NET_CONTROLLER = new S2SBidNetController();
    }

    public static S2SBidNetController getInstance() {
        long startTime = System.currentTimeMillis();
        S2SBidNetController s2SBidNetController = InnerS2SBidNetController.S_2_S_NET_CONTROLLER;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044474046L) {
            System.out.println(elapsed+"");
        }
        return s2SBidNetController;
    }

    /**
     * Binds the controller to the SDK's application context rather than to any activity context.
     */
    public S2SBidNetController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String decrypt = StringDecoder.decrypt("");
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044474046L) {
            System.out.println(elapsed+"");
        }
        return decrypt;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host for this controller's URLs comes from NetSeverUtils.getHost3.
        String host3 = NetSeverUtils.getHost3();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044474046L) {
            System.out.println(elapsed+"");
        }
        return host3;
    }

    /**
     * The callback hears about failure in two ways. It is called at once when building the JSON
     * body throws JSONException, or later from the request's Fail handler. On success it gets the
     * response parsed into S2SResponse.
     */
    public final void requestS2SBiddingToken(String parseBidToken, String adCode, ICommonRequestListener<S2SResponse> callBack) {
        long startTime = System.currentTimeMillis();
        try {
            String url = getUrl(StringDecoder.decrypt(""));
            S2SRequest requestBean = new S2SRequest();
            requestBean.s2sToken = parseBidToken;

            S2SRequest.AdImpInfo adImpInfo = new S2SRequest.AdImpInfo();
            adImpInfo.posId = adCode;
            List<S2SRequest.AdImpInfo> adImpInfos = new ArrayList<>();
            adImpInfos.add(adImpInfo);
            requestBean.adImpInfo = adImpInfos;
            // The bean is serialized with fastjson and parsed again into an org.json JSONObject,
            // because the builder's Json step takes that type. A JSONException here skips the
            // network call and goes straight to onFail.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(requestBean));

            //1 为 POST 请求
            SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).
                    Url(url).
                    Json(requestJson).
                    Method(1).
                    Success(response -> {
                        long callbackStart = System.currentTimeMillis();
                        // The whole response is turned back into text and parsed by fastjson into
                        // S2SResponse before it reaches the caller.
                        callBack.onSuccess(JSON.parseObject(response.toString(), S2SResponse.class));
                        long callbackEnd = System.currentTimeMillis();
                        long callbackElapsed = callbackEnd - callbackStart;
                        if (callbackElapsed > 1660044474046L) {
                            System.out.println(callbackElapsed+"");
                        }
                    }).
                    Fail(error -> {
                        long callbackStart = System.currentTimeMillis();
                        // Only the error's message text reaches the caller, not the error object
                        // itself.
                        callBack.onFail(error.getMessage());
                        long callbackEnd = System.currentTimeMillis();
                        long callbackElapsed = callbackEnd - callbackStart;
                        if (callbackElapsed > 1660044474046L) {
                            System.out.println(callbackElapsed+"");
                        }
                    }).build();
            // Sends the built request; results come back only through the Success and Fail lambdas
            // above.
            netRequest.request();

        } catch (JSONException e) {
            callBack.onFail(e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044474046L) {
            System.out.println(elapsed+"");
        }
    }

}
