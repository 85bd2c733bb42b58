/*
 * Sends ad statistics over HTTP through the request machinery inherited from BaseNetController.
 * postAdStatistic builds an endpoint URL with the inherited getUrl. It then issues a POST whose
 * body is the given JSON object and hands the success and failure callbacks to the request
 * builder. getFunName supplies this controller's value for the overridden base-class hook.
 */
package com.telmeno.core.statistics.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdStatisticNetController extends BaseNetController {

    private final String TAG = StringDecoder.decode("");

    public AdStatisticNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    public void postAdErrorStat(int operation, String sceneId, String adLayerId, String riskId, String errorMsg, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener){
    }

    /**
     * The request is sent through the builder's request call; results arrive only through the
     * listener or errListener.
     */
    public void postAdStatistic(@NonNull JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
            String url = getUrl(StringDecoder.decode(""), StringDecoder.decode(""));
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        }

}
