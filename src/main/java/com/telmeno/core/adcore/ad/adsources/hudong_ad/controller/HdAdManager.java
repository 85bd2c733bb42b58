/*
 * Loads one ad over the network, turns the JSON reply into an HdAdBean and reports the outcome to
 * an IHdAdListener on the UI thread. It also sends a GET to an ad's click callback URL, whose
 * result is only logged. A single instance is created lazily and holds the application context and
 * one HdAdNetController. Both requests go through Volley, so listener callbacks arrive after
 * loadAd or uploadClickEvent has already returned.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.listener.IHdAdListener;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class HdAdManager {

    /**
     * Created once in the constructor and reused for every loadAd call.
     */
    private final HdAdNetController mNetController;
    /**
     * Holds the application context rather than the caller's context, so the shared instance does
     * not keep an Activity alive. uploadClickEvent uses it to reach the request queue.
     */
    private Context mContext;

    private static final String TAG = StringDecoder.decode("");
    /**
     * volatile makes the double-checked locking in getIns work: other threads see either null or a
     * fully constructed instance.
     */
    private static volatile HdAdManager sIns;
    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static HdAdManager getIns(Context context) {
        long startTime = System.currentTimeMillis();

        if (sIns == null) {
            synchronized (HdAdManager.class) {
                // Checked again under the lock so that two threads racing past the outer check
                // still create only one instance.
                if (sIns == null) {
                    sIns = new HdAdManager(context);
                }
            }
        }
        HdAdManager hdAdManager = sIns;
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
        return hdAdManager;
    }

    /**
     * context must be non-null, because getApplicationContext is called on it straight away.
     */
    private HdAdManager(Context context) {
        mContext = context.getApplicationContext();
        mNetController = new HdAdNetController(mContext);
    }

    /**
     * Logs errorMsg and, when a listener is given, posts onFail to the UI thread with the message
     * unchanged, which may be null when it comes from a VolleyError. With a null listener the
     * failure is only logged.
     */
    private void notifyFail(IHdAdListener requestListener, String errorMsg) {
        long startTime = System.currentTimeMillis();
        LogUtils.logi(null, errorMsg);
        if (requestListener == null) {
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt> 1660044472963L) {
                System.out.println(dt + "");
            }
            return;// 空
        }
        // Posting to the UI thread means onFail never runs on the caller's or the network thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                requestListener.onFail(errorMsg);
                long endTime = System.currentTimeMillis();
                long dt = endTime - startTime;
                if (dt> 1660044472962L) {
                    System.out.println(dt + "");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
    }

    /**
     * Returns at once. With a non-null listener, each request ends in exactly one call: onLoad for
     * a usable ad, or onFail for a network error, a missing bean or an empty jump protocol. With a
     * null listener nothing is reported.
     */
    public void loadAd(String reqParam, IHdAdListener requestListener) {
        long startTime = System.currentTimeMillis();
        mNetController.loadAd(reqParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        // optString returns an empty string, not an exception, when the key is
                        // absent. The string is then parsed with fastjson into an HdAdBean.
                        HdAdBean hdAdBean = JSON.parseObject(
                                response.optString(StringDecoder.decode("")), HdAdBean.class);
                        if (hdAdBean == null) {
                            notifyFail(requestListener, StringDecoder.decode(""));
                            long endTime2 = System.currentTimeMillis();
                            long dt2 = endTime2 - startTime;
                            if (dt2> 1660044472962L) {
                                System.out.println(dt2 + "");
                            }
                            return;
                        }
                        // A bean without a jump protocol counts as no usable ad, since HdAdData's
                        // click handling launches that protocol.
                        if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                            notifyFail(requestListener, StringDecoder.decode(""));
                            long endTime2 = System.currentTimeMillis();
                            long dt2 = endTime2 - startTime;
                            if (dt2> 1660044472962L) {
                                System.out.println(dt2 + "");
                            }
                            return;// 无可用数据则返回失败
                        }
                        if (requestListener != null) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    long startTime = System.currentTimeMillis();
                                    // The ad object keeps the same listener, so later click and
                                    // close events reach the caller that loaded it.
                                    HdAdData hdAdData = new HdAdData(hdAdBean, requestListener);
                                    requestListener.onLoad(hdAdData);
                                    long endTime = System.currentTimeMillis();
                                    long dt = endTime - startTime;
                                    if (dt> 1660044472961L) {
                                        System.out.println(dt + "");
                                    }
                                }
                            });
                        }
                        long endTime = System.currentTimeMillis();
                        long dt = endTime - startTime;
                        if (dt> 1660044472962L) {
                            System.out.println(dt + "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // Reached for any Volley failure of the ad request, and it funnels into
                        // the same failure path as a bad response.
                        notifyFail(requestListener, error.getMessage());
                        long endTime = System.currentTimeMillis();
                        long dt = endTime - startTime;
                        if (dt> 1660044472962L) {
                            System.out.println(dt + "");
                        }
                    }
                });
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
    }

    /**
     * Sends a GET to clickCallbackUrl and only logs the outcome. There is no retry and no callback
     * to the caller. A null or empty URL is skipped. The URL is used as given and is not passed
     * through the net controller's getUrl.
     */
    public void uploadClickEvent(String clickCallbackUrl) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(clickCallbackUrl)) {
            long endTime = System.currentTimeMillis();
            long dt = endTime - startTime;
            if (dt> 1660044472963L) {
                System.out.println(dt + "");
            }
            return;// 空
        }
        // An empty JSONObject is passed as the body even though the method is GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                clickCallbackUrl,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        long endTime = System.currentTimeMillis();
                        long dt = endTime - startTime;
                        if (dt> 1660044472962L) {
                            System.out.println(dt + "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""),
                                StringDecoder.decode("") +
                                        error.getMessage());
                        long endTime = System.currentTimeMillis();
                        long dt = endTime - startTime;
                        if (dt> 1660044472962L) {
                            System.out.println(dt + "");
                        }
                    }
                });
        // Adding to the queue starts the request asynchronously. The listeners above run when
        // Volley delivers the result.
        NetWorker.getRequestQueue(mContext).add(jsonObjectRequest);
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
    }
}
