/*
 * Volley request for a statistics batch upload. It gives the response to a cache listener first,
 * so the cache can mark the events the server accepted. The caller's own listener runs after that.
 * The builder takes the shared request queue and the extra listener, and makes sure a body exists
 * before build.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.AbstractNetRequest;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.StarbabaJsonObjectRequest;

import org.json.JSONObject;

/** A statistics upload: its answer goes to the cache (which events the server took) before the caller's listener. */
public class StatCacheRequest extends AbstractNetRequest<StatCacheRequest, JSONObject> {

    private final Response.Listener<JSONObject> mStatCacheListener;

    StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder);
        mStatCacheListener = builder.mStatCacheListener;
    }

    @Override
    public Request<?> createRequest(String header, JSONObject json) {
        // The cache listener runs first, so the stored events are already updated when the
        // caller's listener sees the response; errors go only to mErrorListener.
        Request<JSONObject> request = new StarbabaJsonObjectRequest(mMethod, mRequestUrl, json, header, response -> {
            if (mStatCacheListener != null) mStatCacheListener.onResponse(response);
            if (mListener != null) mListener.onResponse(response);
        }, mErrorListener, mSuccessCode);
        // With no policy set, the request waits up to 30000 ms, is never retried (0 retries) and
        // keeps that timeout (backoff multiplier 1.0).
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(30000, 0, 1.0F));
        return request;
    }

    public static class StatCacheRequestBuilder extends AbstractNetRequestBuilder<StatCacheRequest, JSONObject> {
        private Response.Listener<JSONObject> mStatCacheListener;

        public StatCacheRequestBuilder(Context context) {
            // Uses the process-wide queue from NetWorker instead of creating a queue for each
            // request.
            super(context, NetWorker.getRequestQueue(context));
        }

        public StatCacheRequestBuilder statCacheListener(Response.Listener<JSONObject> listener) {
            mStatCacheListener = listener;
            return this;
        }

        @Override
        public StatCacheRequest build() {
            // A missing body becomes an empty JSON object, so the request never posts null.
            if (mRequestData == null) mRequestData = new JSONObject();
            return new StatCacheRequest(this);
        }
    }
}
