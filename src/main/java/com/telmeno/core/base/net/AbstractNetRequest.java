/*
 * Base of one server call, built through a self-typed builder. The builder collects the body, URL,
 * listeners, queue, method and success code; a subclass's build() makes the request, and this
 * constructor copies those values. request() then builds a signed JSON header and the JSON body,
 * hands both to the subclass's createRequest and adds the result to the Volley queue. T is the
 * concrete request type that build() returns, and U is the type the success listener receives.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 网络请求基础类
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {

    public static final String TAG = StringDecoder.decode("");

    public JSONObject mRequestData;
    public JSONArray mRequestArray;
    @NonNull
    public String mRequestUrl;
    public Response.Listener<U> mListener;
    public Response.ErrorListener mErrorListener;
    public Context mContext;
    public DefaultRetryPolicy mDefaultRetryPolicy;
    public RequestQueue mRequestQueue;
    public int mMethod;
    public int mSuccessCode;

    /**
     * Copies each builder field once, so changing the builder afterwards does not affect this
     * request.
     */
    public AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    /**
     * 请求
     */
    public final void request() {
        // If the header cannot be built, the JSONException is printed and nothing is queued, so
        // neither listener is ever called.
        try {
            // Passes false, so the header is signed with generateSign rather than
            // generateOpenSign.
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建请求
     */
    public abstract Request<?> createRequest(String header, JSONObject jsonObject);

    /**
     * Builds the header from the device head JSON. A timestamp is put first so the signature is
     * computed over it, then the sign is put, and SecureVerifier runs last, so any field it reads
     * already holds both.
     */
    public String transformHearer(boolean needEncryptSignKey) throws JSONException {
        JSONObject headJson = NetSeverUtils.getPheadJson(mContext);
        headJson.put(StringDecoder.decode(""), TimeCompat.currentTimeMillis());
        String sign = needEncryptSignKey ? EncodeUtils.generateOpenSign(headJson) : EncodeUtils.generateSign(headJson);
        headJson.put(StringDecoder.decode(""), sign);
        SecureVerifier.SecureVerifyAdHead(headJson);
        return headJson.toString();
    }

    public JSONObject transformJson() {
        // A non-empty array wins over mRequestData; an empty or null array falls through to the
        // object, which may itself be null.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }

        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {
        public JSONObject mRequestData;
        public JSONArray mRequestArray;
        public String mRequestUrl;
        public Response.Listener<U> mListener;
        public Response.ErrorListener mErrorListener;
        public Context mContext;
        public DefaultRetryPolicy mDefaultRetryPolicy;
        public RequestQueue mRequestQueue;
        /**
         * Defaults to POST unless Method is called; mSuccessCode defaults to 0.
         */
        public int mMethod = Request.Method.POST;
        public int mSuccessCode;

        public AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public abstract T build();

        /**
         * Each setter returns the base builder type, so a chain ends with build() to get T.
         */
        public AbstractNetRequestBuilder<T, U> Json(JSONObject data) {
            mRequestData = data;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray array) {
            mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String requestUrl) {
            mRequestUrl = requestUrl;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener listener) {
            mErrorListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }
    }
}
