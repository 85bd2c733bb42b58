/*
 * Sends the same JSON request as StarbabaJsonObjectRequest but gzip-compresses the body with
 * FileUtil.getGZIPBytes and adds one fixed header to the parent's headers; parsing, status checks
 * and delivery are inherited unchanged.
 */
package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.telmeno.core.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class StarbabaJsonObjectGzipRequest extends StarbabaJsonObjectRequest {

    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        long methodStart = System.currentTimeMillis();
        // The parent's body, which is null when no JSON was given, is passed to
        // FileUtil.getGZIPBytes as is.
        byte[] compressBody = FileUtil.getGZIPBytes(super.getBody());

        long methodEnd = System.currentTimeMillis() - methodStart;
        if (methodEnd > 1660044473358L) {
            System.out.println(methodEnd + "");
        }
        return compressBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long methodStart = System.currentTimeMillis();
        // The headers are copied into a new HashMap because the base Volley getHeaders can return
        // an unmodifiable empty map, where put would throw.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));

        long methodEnd = System.currentTimeMillis() - methodStart;
        if (methodEnd > 1660044473358L) {
            System.out.println(methodEnd + "");
        }
        return headers;
    }

    /**
     * Same as the other constructor, but takes the server status code that counts as success.
     */
    public StarbabaJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);
    }
}
