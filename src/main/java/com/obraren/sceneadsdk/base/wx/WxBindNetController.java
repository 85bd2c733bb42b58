package com.obraren.sceneadsdk.base.wx;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class WxBindNetController extends BaseNetController {

    private final static String API_BIND = StringDecoder.decode("");

    public WxBindNetController(Context context) {
        super(context);
    }

    @Override
    public String getUrl(String api, String query) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), api, query);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 绑定微信信息到账号
     */
    public void bindWx(String headImgUrl, String nickname, String openId, String unionId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put(StringDecoder.decode(""), headImgUrl);
            jsonParam.put(StringDecoder.decode(""), nickname);
            jsonParam.put(StringDecoder.decode(""), openId);
            jsonParam.put(StringDecoder.decode(""), unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder().Url(getUrl(API_BIND))
                .Json(jsonParam)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
