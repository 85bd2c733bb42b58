/*
 * Sends JSON requests over Volley with the body AES-encrypted by EncodeUtils and the response
 * decrypted before it is read. requestBuilder hands out a SecurityBuilder on the queue from
 * NetWorker, and buildRequest checks the URL and creates a SecurityNetRequest. Its createRequest
 * wraps the caller's listeners in logging closures and builds a SecurityJsonObjectRequest. A
 * response then passes through that inner request in order: parseNetworkResponse turns bytes into
 * decrypted text, and deliverResponse parses it and compares a status field with mSuccessCode. On
 * success a string field goes to the constructor's listener, which parses it into the JSONObject
 * the caller's listener receives; any other status becomes a StarbabaServerError, and bad input
 * becomes a ParseError for the error listener.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 加密公共请求类
 */
public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Setting mSuccessCode to 0 fixes the value createRequest later passes into
     * SecurityJsonObjectRequest, replacing whatever the base constructor stored.
     */
    public SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        //服务器状态码0时标示成功
        this.mSuccessCode = 0;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        long methodStart = System.currentTimeMillis();
        // Callers configure the returned builder and then call build, which needs mRequestUrl to
        // be set.
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));

        long methodEnd = System.currentTimeMillis() - methodStart;
        if (methodEnd > 1660044473358L) {
            System.out.println(methodEnd + "");
        }
        return builder;
    }


    /**
     * Wraps the caller's mListener and mErrorListener so every outcome is logged first, then
     * builds the encrypted request and attaches a retry policy; headerStr is captured by both
     * closures for their logs.
     */
    @Override
    public Request<?> createRequest(String headerStr, final JSONObject requestData) {
        long methodStart = System.currentTimeMillis();
        // Receives the JSONObject that the inner request's own listener parsed after a success
        // status; when mListener is null the result is only logged and then dropped.
        Response.Listener<JSONObject> listener = response -> {
            long lambdaStart = System.currentTimeMillis();
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                // Logs mRequestData in plain form, so the encrypted body does not appear in this
                // log block.
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (response != null ? response.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }

            long lambdaEnd = System.currentTimeMillis() - lambdaStart;
            if (lambdaEnd > 1660044473358L) {
                System.out.println(lambdaEnd + "");
            }
        };

        // Gets a ParseError, a StarbabaServerError for a non-success status, a VolleyError
        // wrapping a JSONException from the inner listener, or a transport error raised by Volley.
        Response.ErrorListener errorListener = error -> {
            long lambdaStart = System.currentTimeMillis();
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }

            long lambdaEnd = System.currentTimeMillis() - lambdaStart;
            if (lambdaEnd > 1660044473358L) {
                System.out.println(lambdaEnd + "");
            }
        };

        // The request is typed String because the decrypted payload travels as text until the
        // inner listener turns it into a JSONObject.
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestData, headerStr, listener, errorListener,
                mSuccessCode);
        // Without a configured policy the default is a 30 000 ms timeout with one retry; Volley
        // adds the timeout times the 1.0 multiplier before retrying, so the retry waits 60 000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            // When mRequestArray is set it is logged instead of mRequestData, although the body
            // actually sent is built from requestData.
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + headerStr);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        long methodEnd = System.currentTimeMillis() - methodStart;
        if (methodEnd > 1660044473358L) {
            System.out.println(methodEnd + "");
        }
        return request;
    }

    /**
     * Extends the raw builder type, so build returns the raw AbstractNetRequest, while
     * buildRequest gives the typed SecurityNetRequest.
     */
    public static class SecurityBuilder extends AbstractNetRequestBuilder {
        public SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            long methodStart = System.currentTimeMillis();
            SecurityNetRequest buildRequest = buildRequest();

            long methodEnd = System.currentTimeMillis() - methodStart;
            if (methodEnd > 1660044473357L) {
                System.out.println(methodEnd + "");
            }
            return buildRequest;
        }

        /**
         * Missing data becomes an empty JSONObject stored on the builder before the URL check, so
         * the builder keeps it even when this method throws.
         */
        public SecurityNetRequest buildRequest() {
            long methodStart = System.currentTimeMillis();
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A null URL is the one precondition checked here; it fails with
            // IllegalArgumentException instead of building a request.
            if (mRequestUrl != null) {
                SecurityNetRequest buildRequest = new SecurityNetRequest(this);
                long methodEnd = System.currentTimeMillis() - methodStart;
                if (methodEnd > 1660044473357L) {
                    System.out.println(methodEnd + "");
                }
                return buildRequest;
            } else {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));

                long methodEnd = System.currentTimeMillis() - methodStart;
                if (methodEnd > 1660044473357L) {
                    System.out.println(methodEnd + "");
                }

                throw illegalArgumentException;
            }
        }

    }


    /**
     * Typed String, not JSONObject, because the body Volley sends is the encrypted string and the
     * payload handed to the listener stays text until parsed.
     */
    public static class SecurityJsonObjectRequest extends JsonRequest<String> {
        /**
         * 服务器请求状态
         */
        public static final int STATUS_SUCCESS = 0;

        /**
         * 表示成功的服务器状态码
         */
        private int mSuccessCode = STATUS_SUCCESS;

        /**
         * Request的Header字符串
         */
        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequestData, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                         int mSuccessCode) {
            // The body is encrypted once here from jsonRequestData.toString(), so jsonRequestData
            // must not be null. The lambda parses the delivered string and routes a JSONException
            // to errorListener, and when listener is null the string is discarded.
            super(method, url, EncodeUtils.encryptAesBody(jsonRequestData.toString()), response -> {
                long lambdaStart = System.currentTimeMillis();
                if (listener != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        listener.onResponse(jsonResponse);
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }

                long lambdaEnd = System.currentTimeMillis() - lambdaStart;
                if (lambdaEnd > 1660044473357L) {
                    System.out.println(lambdaEnd + "");
                }
            }, errorListener);
            // The log line encrypts the data a second time rather than reusing the body passed to
            // super.
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + EncodeUtils.encryptAesBody(jsonRequestData.toString()));
            }
            this.mSuccessCode = mSuccessCode;
            this.mHeaderStr = headerStr;
            // 去除头信息
            try {
                // headerStr is parsed as JSON and one field is removed before it is stored; if it
                // is not valid JSON, the exception is ignored and the raw string is kept.
                JSONObject jsonObject = new JSONObject(headerStr);
                if (jsonObject.has(StringDecoder.decode(""))) {
                    jsonObject.remove(StringDecoder.decode(""));
                    this.mHeaderStr = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            long methodStart = System.currentTimeMillis();
            // Returns a fixed decoded string in place of the default content type JsonRequest
            // would report.
            String bodyContentType = StringDecoder.decode("");

            long methodEnd = System.currentTimeMillis() - methodStart;
            if (methodEnd > 1660044473357L) {
                System.out.println(methodEnd + "");
            }

            return bodyContentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long methodStart = System.currentTimeMillis();
            // A non-empty mHeaderStr replaces all headers with one entry holding the whole header
            // JSON text; an empty or null one falls back to the base headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                long methodEnd = System.currentTimeMillis() - methodStart;
                if (methodEnd > 1660044473357L) {
                    System.out.println(methodEnd + "");
                }
                return headers;
            }

            Map<String, String> getHeaders = super.getHeaders();
            long methodEnd = System.currentTimeMillis() - methodStart;
            if (methodEnd > 1660044473357L) {
                System.out.println(methodEnd + "");
            }
            return getHeaders;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long methodStart = System.currentTimeMillis();
            Response<String> responseData;

            try {
                // The bytes become a String in the platform default charset and are then
                // decrypted. Any exception from either step, or from reading cache headers, yields
                // a ParseError for the error listener.
                String jsonString = new String(response.data);
                jsonString = EncodeUtils.decryptAesBody(jsonString);
                responseData = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                responseData = Response.error(new ParseError(e));
                long methodEnd = System.currentTimeMillis() - methodStart;
                if (methodEnd > 1660044473357L) {
                    System.out.println(methodEnd + "");
                }
                return responseData;
            }

            long methodEnd = System.currentTimeMillis() - methodStart;
            if (methodEnd > 1660044473357L) {
                System.out.println(methodEnd + "");
            }
            return responseData;
        }

        @Override
        public void deliverResponse(String response) {
            long methodStart = System.currentTimeMillis();
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
            try {
                JSONObject jsonResponse = new JSONObject(response);
                // optInt gives 0 when the status field is missing, so with mSuccessCode 0 a
                // response without a status counts as success; a status of 5 instead yields a
                // StarbabaServerError with code 5 and the message field.
                int serverStatus = jsonResponse.optInt(StringDecoder.decode(""));
                if (serverStatus == mSuccessCode) {
                    // optString gives an empty string when the data field is missing; the inner
                    // listener then fails to parse it and reports a JSONException to
                    // errorListener.
                    super.deliverResponse(jsonResponse.optString(StringDecoder.decode("")));
                } else {
                    String errorMessage = jsonResponse.optString(StringDecoder.decode(""));
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(serverStatus);
                    serverError.setMessage(errorMessage);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                // The trace is printed only when logging is on, and copying it onto the ParseError
                // keeps it pointing at the original failure.
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }

            long methodEnd = System.currentTimeMillis() - methodStart;
            if (methodEnd > 1660044473357L) {
                System.out.println(methodEnd + "");
            }
        }
    }
}
