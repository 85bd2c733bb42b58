/*
 * Sends the third-party double reward request. thirdPartyDouble puts the ritualId under one key in
 * a JSON body and POSTs it through the base class's request builder to a URL built by getUrl. The
 * result reaches the caller only through the Volley listeners passed in.
 */
package com.telmeno.core.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 第三方翻倍的controller
 */
public class WinningDialogNetController extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");

    public WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 第三方翻倍
     */
    public void thirdPartyDouble(String ritualId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), ritualId);
            requestBuilder().Url(path)
                    .Json(jobj)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception while building or queuing the request is logged and swallowed, so
            // neither listener is called.
            LogUtils.loge(TAG, e);
        }
    }
}
