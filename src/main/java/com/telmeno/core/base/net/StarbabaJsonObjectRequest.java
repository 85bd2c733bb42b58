/*
 * Sends a JSON object request and reads replies wrapped in a status envelope. The constructor
 * stores the caller's header JSON text minus one field, and getHeaders sends that text as a single
 * header value. parseNetworkResponse passes the raw bytes through FileUtil.getUnZipString and
 * parses the result as JSON. deliverResponse then compares the status field with mSuccessCode and
 * hands the inner data object to the listener, or sends a StarbabaServerError to the error
 * listener. StarbabaJsonObjectGzipRequest builds on this by compressing the body and adding a
 * header.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 1.数据包的data字段的类型定义
 * 2.服务器状态码定义
 *
 * getHeaders()方法不加版本号，头信息交由上层定义
 */
public class StarbabaJsonObjectRequest extends JsonObjectRequest {
    /**
     * 服务器错误状态
     */
    public final static int STATUS_SERVER_HANDLE_ERROR = -1;
    public final static int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public final static int STATUS_OVERDUE = -3;
    public final static int STATUS_REGISTER = -4;
    /**
     * 服务器请求状态
     */
    public final static int STATUS_SUCCESS = 0;

    /**
     * 表示成功的服务器状态码
     */
    private int mSuccessCode = STATUS_SUCCESS;

    /**
     * Request的Header字符串
     */
    private String mHeaderStr;

    /**
     * 如果没有定义服务器状态码，默认状态码为0
     */
    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * 设置服务器表示成功的状态码
     */
    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                     int successCode) {
        // JsonObjectRequest serialises jsonRequest into the body here, and sends no body when it
        // is null.
        super(method, url, jsonRequest, listener, errorListener);
        this.mHeaderStr = headerStr;
        // 去除头信息
        try {
            // When headerStr is not valid JSON, the stack trace is printed and the raw text is
            // kept as the header value.
            JSONObject jsonObject = new JSONObject(headerStr);
            if (jsonObject.has(StringDecoder.decode(""))) {
                jsonObject.remove(StringDecoder.decode(""));
                this.mHeaderStr = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mSuccessCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the parent's body unchanged; StarbabaJsonObjectGzipRequest compresses this
        // result.
        byte[] body = super.getBody();

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1660044473358L) {
            System.out.println(currentTimeMillis1 + "");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed decoded value replaces the content type JsonObjectRequest would report.
        String bodyContentType = StringDecoder.decode("");

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1660044473358L) {
            System.out.println(currentTimeMillis1 + "");
        }

        return bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        // A non-empty mHeaderStr replaces every header with one entry carrying the full header
        // JSON text; only an empty or null one falls back to the parent headers.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1660044473358L) {
                System.out.println(currentTimeMillis1 + "");
            }
            return headers;
        }

        Map<String, String> headers = super.getHeaders();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1660044473358L) {
            System.out.println(currentTimeMillis1 + "");
        }
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        Response<JSONObject> responseData;
        try {
            // Any failure while converting the bytes or parsing the JSON becomes a ParseError, so
            // the error listener gets it instead of deliverResponse.
            String jsonString = FileUtil.getUnZipString(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            responseData = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            responseData = Response.error(new ParseError(e));
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1660044473358L) {
                System.out.println(currentTimeMillis1 + "");
            }
            return responseData;
        }

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1660044473358L) {
            System.out.println(currentTimeMillis1 + "");
        }
        return responseData;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response);
        try {
            // optInt yields 0 for a missing status, so with the default success code of 0 a reply
            // with no status field is treated as success.
            int serverStatus = response.optInt(StringDecoder.decode(""));
            if (serverStatus == mSuccessCode) {
                // optJSONObject yields null when the data field is missing or is not an object, so
                // the listener can receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                // For a status such as -2 with a success code of 0, the error carries code -2 and
                // the message field, or an empty string if that field is absent.
                String errorMessage = response.optString(StringDecoder.decode(""));
                StarbabaServerError serverError = new StarbabaServerError();
                serverError.setErrorCode(serverStatus);
                serverError.setMessage(errorMessage);
                deliverError(serverError);
            }
        } catch (Exception e) {
            // The trace prints only when logging is on, and it is copied onto the ParseError so it
            // shows where the failure occurred.
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }

        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1660044473358L) {
            System.out.println(currentTimeMillis1 + "");
        }
    }
}
