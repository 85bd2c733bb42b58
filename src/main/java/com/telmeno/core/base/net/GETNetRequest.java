/*
 * Builds Volley GET requests whose outcome is logged and then passed on to listeners held by the
 * base class. A caller gets a GETNetBuilder from requestBuilder, sets at least the request URL,
 * and calls build(). build() constructs a GETNetRequest only when mRequestUrl is set.
 * createRequest later turns that state into a StringRequest whose callbacks log the method, URL,
 * request data, TIT and the result when logging is enabled, and then forward to mListener or
 * mErrorListener. Each timing check prints the elapsed milliseconds only past a fixed limit and
 * never changes a result.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

final public class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    public GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * Creates the builder with the given context and the queue that NetWorker.getRequestQueue
     * returns for that context; the request URL must be set on it before build() is called.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {

        long start = System.currentTimeMillis();

        AbstractNetRequestBuilder<GETNetRequest, String> netBuilder=new GETNetBuilder(context,
                NetWorker.getRequestQueue(context));

        long end = System.currentTimeMillis();
        if ((end - start) > 1660044473353L) {
            System.out.println((end - start) + (""));
        }
        return netBuilder;

    }

    @Override
    public Request<?> createRequest(final String TIT, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        Response.Listener<String> listener = response -> {
            long responseStart = System.currentTimeMillis();
            // Logging is gated per callback, so when LogUtils.isLogEnable() is false the only work
            // is the forward to the listener.
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + mMethod));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + mRequestUrl));
                // A null mRequestData is logged as an empty string; calling toString() on it
                // directly would throw inside the Volley callback.
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "")));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + TIT));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + (response != null ? response : "")));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            // Both listeners are optional; without one, the outcome is dropped after logging.
            if (mListener != null) {
                mListener.onResponse(response);
            }
            long responseEnd = System.currentTimeMillis();
            if ((responseEnd - responseStart) > 1660044473353L) {
                System.out.println((responseEnd - responseStart) + (""));
            }
        };
        Response.ErrorListener errorListener = error -> {
            long errorStart = System.currentTimeMillis();
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + mMethod));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + mRequestUrl));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : "")));
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + TIT));
                // error.getMessage() can itself be null, and string concatenation then writes the
                // text null.
                LogUtils.logv(StringDecoder.decode(""), (StringDecoder.decode("") + (error != null ? error.getMessage() : "")));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
            long errorEnd = System.currentTimeMillis();
            if ((errorEnd - errorStart) > 1660044473353L) {
                System.out.println((errorEnd - errorStart) + (""));
            }
        };
        // A plain GET with no body: the request sends only mRequestUrl, so any parameters have to
        // be inside the URL itself.
        StringRequest request = new StringRequest(Request.Method.GET, mRequestUrl, listener, errorListener);

        long end = System.currentTimeMillis();
        if ((end - start) > 1660044473353L) {
            System.out.println((end - start) + (""));
        }
        return request;
    }

    /**
     * Concrete builder for GETNetRequest; its context and queue go to the superclass, which holds
     * the URL and other settings that build_2 checks.
     */
    public static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        public GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {

            long start = System.currentTimeMillis();

            GETNetRequest request = build_2();
            
            long end = System.currentTimeMillis();
            if ((end - start) > 1660044473352L) {
                System.out.println((end - start) + (""));
            }
            return request;

        }

        /**
         * A null mRequestUrl throws IllegalArgumentException after the timing check rather than
         * yielding an unusable request; an empty string is not rejected here and passes through to
         * the constructor.
         */
        public GETNetRequest build_2() {
            long start = System.currentTimeMillis();

            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                
                long end = System.currentTimeMillis();
                if ((end - start) > 1660044473352L) {
                    System.out.println((end - start) + (""));
                }
                throw exception;
            } else {
                GETNetRequest request = new GETNetRequest(this);
                
                long end = System.currentTimeMillis();
                if ((end - start) > 1660044473352L) {
                    System.out.println((end - start) + (""));
                }
                return request;
            }
        }
    }
}
