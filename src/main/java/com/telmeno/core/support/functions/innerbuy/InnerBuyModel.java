/*
 * Sends the in-app purchase requests for commodities and orders through SecurityNetRequest, each
 * as a request with method code 1 and an optional JSON body. getHost gives the BaseNetController
 * base the commerce host and getFunName gives it a fixed name. Each request method passes its path
 * constant to the inherited getUrl, builds the body, and hands the caller's Volley listeners
 * straight to the request builder, so results arrive through those listeners rather than as return
 * values. The only state used across calls is the context held by the base class.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public class InnerBuyModel extends BaseNetController {

    /**
     * Relative paths for the four endpoints, set once when the class loads and passed to getUrl by
     * the matching request method.
     */
    private static final String QUERY_COMMODITY_LIST = StringDecryptor.decode("");
    private static final String ORDER_WITH_COMMODITY = StringDecryptor.decode("");
    private static final String QUERY_COMMODITY_STATUS = StringDecryptor.decode("");
    private static final String QUERY_ORDER_HISTORY_LIST = StringDecryptor.decode("");

    public InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecryptor.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
        return funName;
    }

    @Override
    public String getHost() {
        // Reads the host from NetSeverUtils on each call instead of caching it in a field.
        long startTime = System.currentTimeMillis();
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
        return hostCommerceNew;
    }

    /**
     * Places an order for commodity str with quantity i; both values go into a single JSON body,
     * and the method returns before the outcome is known, which reaches listener or errorListener.
     */
    public void orderWithCommodity(String str, int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(this.ORDER_WITH_COMMODITY);
        JSONObject params = new JSONObject();
        try {
            // A put that throws is swallowed, so the request still goes out with whatever keys
            // were added before the failure.
            params.put(StringDecryptor.decode(""), str);
            params.put(StringDecryptor.decode(""), i);
        } catch (JSONException e) {
        }
        // Method code 1 is the value of Volley's Request.Method.POST constant; the same builder
        // chain is used by every request method here.
        SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
    }

    public void queryCommodityList(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params;
        long startTime = System.currentTimeMillis();
        String url = getUrl(this.QUERY_COMMODITY_LIST);
        // TextUtils.isEmpty is true for both null and "", so either one sends a null body instead
        // of an empty object; a non-empty str becomes the single field.
        if (!TextUtils.isEmpty(str)) {
            params = new JSONObject();
            try {
                params.put(StringDecryptor.decode(""), str);
            } catch (JSONException e) {
            }
        } else {
            params = null;
        }
        SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Takes no filter, so the body is always null.
     */
    public void queryOrderHistoryList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(this.QUERY_ORDER_HISTORY_LIST);
        SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(null).Success(listener).Fail(errorListener).Method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Follows the same body rule as queryCommodityList: a non-empty str becomes the single field,
     * while null or "" sends no body.
     */
    public void queryOrderStatus(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params;
        long startTime = System.currentTimeMillis();
        String url = getUrl(this.QUERY_COMMODITY_STATUS);
        if (!TextUtils.isEmpty(str)) {
            params = new JSONObject();
            try {
                params.put(StringDecryptor.decode(""), str);
            } catch (JSONException e) {
            }
        } else {
            params = null;
        }
        SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(1).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475214L) {
            System.out.println(elapsed + "");
        }
    }
}
