/*
 * A variant of StarbabaJsonObjectRequest that GZIP-compresses the body the parent builds and adds
 * one header entry on top of the parent's headers. Parsing and delivery stay with the parent.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 网络请求提交参数采用GZIP压缩
 */

public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, headerStr, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        // Compression wraps whatever bytes the parent returns, so any encoding the parent applies
        // happens before compression.
        return FileUtil.getGZIPBytes(super.getBody());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The parent's headers are copied into a new map before the entry is added, so the put
        // changes only the copy and overrides any parent entry with the same key.
        Map<String, String> header = new HashMap<>(super.getHeaders());
        header.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return header;
    }

    /**
     * Same as the first constructor, but passes a custom success code on to the parent.
     */
    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, requestBody, headerStr, listener, errorListener, successCode);
    }
}
