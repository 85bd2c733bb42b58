/*
 * Sends the ad GET request for HdAdManager. It joins a fixed path prefix with the caller's
 * reqParam, builds the full URL through the base class's getUrl, and passes Volley's success and
 * error listeners straight to BaseNetController's request builder.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class HdAdNetController extends BaseNetController {

    public HdAdNetController(Context context) {
        super(context);
    }

    /**
     * Overrides the base class hook by returning a fixed string.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String str = StringDecoder.decode("");
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
        return str;
    }

    public void loadAd(String reqParam,
                       Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // reqParam is appended verbatim after the fixed prefix before getUrl builds the final URL.
        String url = getUrl(StringDecoder.decode("") + reqParam);
        // The request carries an empty JSON body with GET. build().request() sends it, and the
        // outcome goes only to the given listener or errorListener.
        requestBuilder()
                .Url(url)
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(JsonObjectRequest.Method.GET)
                .build().request();
        long endTime = System.currentTimeMillis();
        long dt = endTime - startTime;
        if (dt> 1660044472963L) {
            System.out.println(dt + "");
        }
    }

}
