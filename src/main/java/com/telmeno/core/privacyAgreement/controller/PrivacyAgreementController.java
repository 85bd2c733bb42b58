/*
 * Talks to the commerce service about the privacy agreement. getAgreementChange fetches agreement
 * change data for this product and channel with a GET request. uploadStatistics posts a record
 * built from the protocol type, version and action type. A single lazily created instance, bound
 * to the SDK application context, is reached through getInstance. getUrl is overridden so that
 * both requests resolve their paths against the new commerce host and the function name from
 * getFunName. Results come back only through listeners or log lines, never through return values.
 */
package com.telmeno.core.privacyAgreement.controller;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class PrivacyAgreementController extends BaseNetController {

    /**
     * Holder idiom: the shared instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InnerPrivacyAgreementController {
        private static final PrivacyAgreementController PRIVACY_AGREEMENT_CONTROLLER = new PrivacyAgreementController();
    }

    public static PrivacyAgreementController getInstance() {
        long startTime = System.currentTimeMillis();
        PrivacyAgreementController privacyAgreementController = InnerPrivacyAgreementController.PRIVACY_AGREEMENT_CONTROLLER;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473182L) {
            System.out.println(elapsed+"");
        }
        return privacyAgreementController;
    }

    public PrivacyAgreementController() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String decrypt = StringDecoder.decrypt("");
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473182L) {
            System.out.println(elapsed+"");
        }
        return decrypt;
    }

    @Override
    public String getUrl(String path) {
        long startTime = System.currentTimeMillis();
        // getFunName is called on every URL build, so the function name is decoded again each
        // time.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473182L) {
            System.out.println(elapsed+"");
        }
        return url;
    }

    /**
     * On success, callBackListener gets only the object under the decoded data key of the
     * response. A missing or non-object value, or a body that is not valid JSON, becomes a
     * VolleyError sent to errorListener. So for each response exactly one of the two listeners is
     * called.
     */
    public void getAgreementChange(String abTestKey, Response.Listener<JSONObject> callBackListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        //优先使用活动渠道，为空时使用当前渠道
        String channel = TextUtils.isEmpty(SceneAdSdk.getActivityChannel()) ? SceneAdSdk.getCurChannel() : SceneAdSdk.getActivityChannel();
        // The path joins decoded fragments with the product id from SDK params and the chosen
        // channel. The AB test fragment is added only when abTestKey is non-empty, so null and
        // empty keys give the same URL.
        String request = StringDecoder.decrypt("")
                + SceneAdSdk.getParams().getPrdid() +StringDecoder.decrypt("")
                + channel;
        if (!TextUtils.isEmpty(abTestKey)) {
            request += StringDecoder.decrypt("") + abTestKey;
        }
        String url = getUrl(request);
        GETNetRequest r = (GETNetRequest) GETNetRequest.requestBuilder(SceneAdSdk.getApplication()).
                Url(url).
                Success(response -> {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        // optJSONObject returns null instead of throwing when the key is missing
                        // or holds a value that is not an object.
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.optJSONObject(StringDecoder.decrypt(""));
                        if (data != null) {
                            callBackListener.onResponse(data);
                            long callbackEnd = System.currentTimeMillis();
                            long callbackElapsed = callbackEnd - callbackStart;
                            if (callbackElapsed > 1660044473182L) {
                                System.out.println(callbackElapsed+"");
                            }
                            // This return stops the fall-through to the error callback below. That
                            // callback runs only when data was null or parsing threw.
                            return;
                        }
                    } catch (JSONException e) {
                        //解析失败时走错误回调
                    }
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decrypt("")));
                    long callbackEnd = System.currentTimeMillis();
                    long callbackElapsed = callbackEnd - callbackStart;
                    if (callbackElapsed > 1660044473182L) {
                        System.out.println(callbackElapsed+"");
                    }
                }).
                Fail(error -> {
                    long callbackStart = System.currentTimeMillis();
                    // Network failures pass the original VolleyError through unchanged.
                    errorListener.onErrorResponse(error);
                    long callbackEnd = System.currentTimeMillis();
                    long callbackElapsed = callbackEnd - callbackStart;
                    if (callbackElapsed > 1660044473182L) {
                        System.out.println(callbackElapsed+"");
                    }
                }).build();
        r.request();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473182L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * protocolVersions is sent only when non-empty, while protocolType and type are added without
     * any check.
     */
    public void uploadStatistics(String protocolType, String protocolVersions, String type) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decrypt(""));
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(StringDecoder.decrypt(""),protocolType);
            if (!TextUtils.isEmpty(protocolVersions)) {
                jsonObj.put(StringDecoder.decrypt(""), protocolVersions);
            }
            jsonObj.put(StringDecoder.decrypt(""),type);
            //1 为 POST 请求
            requestBuilder().
                    Url(url).
                    Json(jsonObj).
                    Success(response -> {
                // The outcome is only logged, so callers of uploadStatistics get no success or
                // failure signal.
                long callbackStart = System.currentTimeMillis();
                LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                long callbackEnd = System.currentTimeMillis();
                long callbackElapsed = callbackEnd - callbackStart;
                if (callbackElapsed > 1660044473182L) {
                    System.out.println(callbackElapsed+"");
                }
            }).
                    Fail(error -> {
                long callbackStart = System.currentTimeMillis();
                // The failure log adds the error message after a decoded prefix.
                LogUtils.logd(StringDecoder.decrypt(""), StringDecoder.decrypt("") + error.getMessage());
                long callbackEnd = System.currentTimeMillis();
                long callbackElapsed = callbackEnd - callbackStart;
                if (callbackElapsed > 1660044473182L) {
                    System.out.println(callbackElapsed+"");
                }
            }).
                    Method(1).
                    build().request();
        } catch (Exception e) {
            // Any exception thrown while building the body or the request inside the try is
            // printed and swallowed here. It is not passed on to the caller.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473182L) {
            System.out.println(elapsed+"");
        }
    }
}
