/*
 * Concrete request that sends a Volley StringRequest with the GET method to the configured url.
 * requestBuilder creates a builder wired to the shared NetWorker queue, and build() refuses a
 * missing url. createRequest wraps the caller's callbacks. When logging is enabled, each wrapper
 * first logs the method, url, body, header and either the response or the error message, then
 * forwards the result to the caller's listener if one was set.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 描述:get请求
 *
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {
    public GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * The queue comes from NetWorker for this context, so callers only supply the context and the
     * request settings.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    public Request<?> createRequest(String header, JSONObject jsonObject) {
        // Logging runs only when LogUtils.isLogEnable() is true; the forwarding below runs either
        // way.
        Response.Listener<String> listener = response -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                // A null body or response is logged as an empty string rather than failing.
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + header);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // With no success listener set, the response is dropped after logging.
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        Response.ErrorListener errorListener = (VolleyError error) -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + header);
                // A null error logs as empty, but a null message on a non-null error is
                // concatenated as the text null.
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // With no error listener set, the failure ends at the log.
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };
        // The method passed to Volley is fixed at GET, whatever mMethod holds.
        return new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);
    }

    public static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {
        public GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // Fails fast at build time, before any request is created or queued.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new GETNetRequest(this);
        }
    }
}
