/*
 * Talks to the device service on the commerce host with two kinds of POST. A prejudge call returns
 * its answer to the caller's listeners, while behaviour reports carry an event type and optional
 * data and their outcome is only logged. Every request goes through one private post helper that
 * builds the url from a path.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server for an attribution before activation (by the OAID in the head) and reports user behaviours. */
public class DevicePrejudgeNetController extends BaseNetController {

    private static final String TAG = "DevicePrejudge";

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "device";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    public void prejudgeByOaid(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("prejudge", new JSONObject(), listener, errorListener);
    }

    /**
     * A shorthand for a behaviour report with no data field.
     */
    public void requestBehavior(int eventType) {
        requestCommonBehavior(eventType, null);
    }

    public void requestCommonBehavior(int eventType, String data) {
        JSONObject body = new JSONObject();
        try {
            body.put("eventType", eventType);
            // A null data leaves the key out entirely instead of sending a null value.
            if (data != null) body.put("data", data);
        } catch (JSONException ignored) {
        }
        // Fire and forget: the caller gets no result, only a debug log on success or a warning
        // with the error message on failure.
        post("behavior", body, response -> LogUtils.logd(TAG, "behavior " + eventType + " reported"),
                error -> LogUtils.logw(TAG, "behavior " + eventType + " failed: " + error.getMessage()));
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(path)).Json(body).Method(Request.Method.POST).Success(listener).Fail(errorListener).build().request();
    }
}
