/*
 * Builds JSON network requests and sends them through a Volley RequestQueue. Callers get a builder
 * from requestBuilder, which fetches the queue from NetWorker. They set the URL, method, body,
 * callbacks, retry policy and success code, and build() copies the builder's fields into a
 * NetRequest. request() or requestOpen() then signs a header JSON, wraps the body through
 * NetSeverUtils, and creates the request with logging callbacks that forward to the caller's
 * listeners. The request is then added to the queue. The constructor copies references rather than
 * objects, and the fields are public, so changing them after build affects any later send.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Description 网络请求封装类
 */
public class NetRequest {
    public static final String TAG = StringDecoder.decode("");
    /**
     * Request body, used when mRequestArray is null or empty; build() replaces a null value with
     * an empty JSONObject.
     */
    public JSONObject mRequestData;
    /**
     * Batch body, which takes precedence over mRequestData in transformJson only when it holds at
     * least one element.
     */
    public JSONArray mRequestArray;
    /**
     * build() throws IllegalArgumentException before construction if this is null.
     */
    @NonNull
    public String mRequestUrl;
    public Response.Listener<JSONObject> mListener;
    public Response.ErrorListener mErrorListener;
    public Context mContext;
    /**
     * When null, createRequest applies its own default policy of 30000 ms, 1 retry and a backoff
     * multiplier of 1.0.
     */
    public DefaultRetryPolicy mDefaultRetryPolicy;
    public RequestQueue mRequestQueue;
    /**
     * A Volley Request.Method constant, which is POST unless the builder sets another.
     */
    public int mMethod;
    /**
     * Passed unchanged to the request object as the code it treats as success; defaults to 0.
     */
    public int mSuccessCode;

    /**
     * Does no validation of its own; the URL check and the default body are applied only in
     * NetRequestBuilder.build().
     */
    public NetRequest(NetRequestBuilder requestBuilder) {
        this.mRequestData = requestBuilder.mRequestData;
        this.mRequestArray = requestBuilder.mRequestArray;
        this.mRequestUrl = requestBuilder.mRequestUrl;
        this.mListener = requestBuilder.mListener;
        this.mErrorListener = requestBuilder.mErrorListener;
        this.mContext = requestBuilder.mContext;
        this.mDefaultRetryPolicy = requestBuilder.mDefaultRetryPolicy;
        this.mRequestQueue = requestBuilder.mRequestQueue;
        this.mMethod = requestBuilder.mMethod;
        this.mSuccessCode = requestBuilder.mSuccessCode;
    }

    /**
     * Mutable builder whose setters each return this for chaining. Its private constructor means
     * instances come from createBuilder, usually through NetRequest.requestBuilder.
     */
    public static class NetRequestBuilder{
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;

        private NetRequestBuilder(Context context){
            this.mContext = context;
        }

        /**
         * Binds the queue that request() and requestOpen() will add to. Setters can follow in any
         * order, and only the URL is required by build().
         */
        public static NetRequestBuilder createBuilder(Context context, RequestQueue queue){
            long startTime = System.currentTimeMillis();
            NetRequestBuilder __result = new NetRequestBuilder(context);
            __result.mRequestQueue = queue;
            long __cost = System.currentTimeMillis() - startTime;
            // Prints the elapsed milliseconds only when they exceed this fixed threshold; the same
            // check closes most methods in both files.
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return __result;
        }

        /**
         * 成功回调
         * @param mListener 成功回调
         */
        public NetRequestBuilder Success(Response.Listener<JSONObject> mListener) {
            long startTime = System.currentTimeMillis();
            this.mListener = mListener;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 失败回调
         * @param mErrorListener 失败回调
         */
        public NetRequestBuilder Fail(Response.ErrorListener mErrorListener) {
            long startTime = System.currentTimeMillis();
            this.mErrorListener = mErrorListener;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 请求地址
         * @param mRequestUrl 请求地址
         */
        public NetRequestBuilder Url(String mRequestUrl) {
            long startTime = System.currentTimeMillis();
            this.mRequestUrl = mRequestUrl;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 请求方式
         * @param mMethod 请求方式
         */
        public NetRequestBuilder Method(int mMethod) {
            long startTime = System.currentTimeMillis();
            this.mMethod = mMethod;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 数据请求参数
         * @param mRequestData 数据请求参数
         */
        public NetRequestBuilder Json(JSONObject mRequestData) {
            long startTime = System.currentTimeMillis();
            this.mRequestData = mRequestData;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 批量数据请求参数
         * @param mRequestArray 数据请求参数
         */
        public NetRequestBuilder JsonArray(JSONArray mRequestArray) {
            long startTime = System.currentTimeMillis();
            this.mRequestArray = mRequestArray;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 超时重试策略设置
         */
        public NetRequestBuilder retryPolicy(DefaultRetryPolicy mDefaultRetryPolicy) {
            long startTime = System.currentTimeMillis();
            this.mDefaultRetryPolicy = mDefaultRetryPolicy;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 设置成功返回code
         */
        public NetRequestBuilder SuccessCode(int code) {
            long startTime = System.currentTimeMillis();
            this.mSuccessCode = code;
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return this;
        }

        /**
         * 创建网络请求
         */
        public NetRequest build() {
            long startTime = System.currentTimeMillis();
            // Guarantees that transformJson and the logs never receive a null mRequestData from a
            // built request.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                RuntimeException __tempException = new IllegalArgumentException(StringDecoder.decode(""));
                long __cost = System.currentTimeMillis() - startTime;
                if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
                throw __tempException;
            }
            NetRequest __result = new NetRequest(this);
            long __cost = System.currentTimeMillis() - startTime;
            if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
            return __result;
        }
    }

    /**
     * 创建请求对象
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        NetRequestBuilder __result = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
        return __result;
    }

    /**
     * 发送网络请求
     */
    public final void request() {
        long startTime = System.currentTimeMillis();
        try {

            //创建请求
            Request<?> newRequest = createRequest(transformHearer(false),transformJson());
            // Relies on mRequestQueue being non-null, as it is when the builder came from
            // requestBuilder.
            mRequestQueue.add(newRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
    }

    /**
     * 使用开放签名发送网络请求
     */
    public final void requestOpen() {
        long startTime = System.currentTimeMillis();
        try {

            Request<?> newRequest = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(newRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
    }

    /**
     * 创建网络请求对象
     * @param header 请求头部
     * @param json 请求参数
     */
    public Request<?> createRequest(String header,JSONObject json){
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new StarbabaJsonObjectRequest(
                mMethod,
                mRequestUrl,
                json,
                header,
                (response) -> {
                    long __startTime = System.currentTimeMillis();
                    LogUtils.logv(TAG, StringDecoder.decode(""));
                    LogUtils.logv(TAG, StringDecoder.decode(""));
                    LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
                    LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
                    LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData==null?"":mRequestData.toString()));
                    LogUtils.logv(TAG, StringDecoder.decode("") + header);
                    LogUtils.logv(TAG, StringDecoder.decode("") + (response==null?"":response.toString()));
                    LogUtils.logv(TAG, StringDecoder.decode(""));
                    // The response is logged even when no success listener was set.
                    if (mListener != null) {
                        mListener.onResponse(response);
                    }
                    long __cost = System.currentTimeMillis() - __startTime;
                    if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
                },
                (VolleyError error) -> {
                    long __startTime = System.currentTimeMillis();
                    LogUtils.logv(TAG, StringDecoder.decode(""));
                    LogUtils.logv(TAG, StringDecoder.decode(""));
                    LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
                    LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
                    LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData==null?"":mRequestData.toString()));
                    LogUtils.logv(TAG, StringDecoder.decode("") + header);
                    LogUtils.logv(TAG, StringDecoder.decode("") + (error==null?"":error.getMessage()));
                    LogUtils.logv(TAG, StringDecoder.decode(""));

                    // The error is logged even when no error listener was set; a null error is
                    // logged as an empty string.
                    if (mErrorListener != null) {
                        mErrorListener.onErrorResponse(error);
                    }
                    long __cost = System.currentTimeMillis() - __startTime;
                    if(__cost > 1660044473354L){ System.out.println(__cost + ""); }

                },
                mSuccessCode
        );
        // With the default policy, Volley grows the timeout by timeout times the multiplier. The
        // first attempt waits 30000 ms and the single retry waits 30000 + 30000 * 1.0 = 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode(""));
        LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
        LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
        // Logs the array whenever it is non-null, even though transformJson uses it only when its
        // length is above 0.
        if (mRequestArray != null) {
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData==null?"":mRequestData.toString()));
        }
        LogUtils.logv(TAG, StringDecoder.decode("") + header);
        LogUtils.logv(TAG, StringDecoder.decode(""));
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
        return request;
    }

    /**
     * 请求json转换
     */
    public JSONObject transformJson(){
        long startTime = System.currentTimeMillis();
        JSONObject newJson;
        //如果数据请求参数集合包含至少1条数据，使用数据请求参数集合，反之使用单条数据
        if (mRequestArray != null && mRequestArray.length() > 0) {
            newJson = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            newJson = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }

        return newJson;
    }
    /**
     * 请求头部转换
     * @param open 是否使用开放签名
     */
    public String transformHearer(boolean open) throws JSONException {
        long startTime = System.currentTimeMillis();
        // 创建Header
        JSONObject headerParam = NetSeverUtils.getPheadJson(mContext);
        // The timestamp is added before signing, so the signature is computed over it and changes
        // on every call.
        headerParam.put(StringDecoder.decode(""), System.currentTimeMillis());
        String sign;
        if(open){//开放签名
            sign = EncodeUtils.generateOpenSign(headerParam);
        }else {//普通签名
            sign = EncodeUtils.generateSign(headerParam);
        }
        // The signature is added only after it has been computed, so it is not part of its own
        // input.
        headerParam.put(StringDecoder.decode(""), sign);
        // Runs on the complete signed header just before it is converted to a string.
        SecureVerifier.SecureVerifyAdHead(headerParam);
        String __result = headerParam.toString();
        long __cost = System.currentTimeMillis() - startTime;
        if(__cost > 1660044473354L){ System.out.println(__cost + ""); }
        return __result;
    }

}
