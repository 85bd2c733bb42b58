/*
 * Sends a WeChat account binding request. bindWx puts the user's WeChat identifiers into a JSON
 * body and POSTs it through the base class request builder. The endpoint URL is composed on the
 * commerce host by the getUrl override. Responses and errors go straight to the caller's Volley
 * listeners.
 */
package com.telmeno.core.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindNetController extends BaseNetController {
    /**
     * Path suffix of the bind endpoint, passed to getUrl when the request is built.
     */
    private static final String API_BIND = StringDecoder.deserialization("");

    public WxBindNetController(Context context) {
        super(context);
    }

    public void bindWx(String openId, String unionId, String nickname, String headImgUrl, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // org.json removes a key whose value is null, so a null argument is left out of the body.
        // If put throws, the exception is printed and the request is still sent with the fields
        // added so far.
        try {
            body.put(StringDecoder.deserialization(""), openId);
            body.put(StringDecoder.deserialization(""), unionId);
            body.put(StringDecoder.deserialization(""), nickname);
            body.put(StringDecoder.deserialization(""), headImgUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(API_BIND)).Json(body)
                .Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473382L) {
            System.out.println(deviceSize +"");
        }
    }


    @Override
    public String getFunName() {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        String deserializationResult =  StringDecoder.deserialization("");
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473382L) {
            System.out.println(deviceSize +"");
        }
        return deserializationResult;
    }

    @Override
    public String getUrl(String suffix, String fun) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        // URLs built through this override always use the commerce host, combined with the given
        // suffix and function name.
        String deserializationResult =  NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), suffix, fun);
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473382L) {
            System.out.println(deviceSize +"");
        }
        return deserializationResult;
    }
}
