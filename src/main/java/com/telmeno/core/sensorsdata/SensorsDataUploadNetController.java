/*
 * Posts analytics data to the sensors host as JSON. trackEvent, profileSet and profileSetOnce
 * differ only in the URL path and in whether an event name is sent. All three pass through send,
 * which builds the body and sends the request with the caller's listeners.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the analytics events and profile writes to the SDK's sensors host. */
public class SensorsDataUploadNetController extends BaseNetController {

    private static final String KEY_EVENT = "event";
    private static final String KEY_PROPERTIES = "properties";

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "sensors";
    }

    @Override
    public String getHost() {
        // The same host function serves the cached statistics upload as well.
        return NetSeverUtils.getHostXmsensors();
    }

    public void trackEvent(String event, JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("track", event, properties, listener, errorListener);
    }

    public void profileSet(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("profileSet", null, properties, listener, errorListener);
    }

    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send("profileSetOnce", null, properties, listener, errorListener);
    }

    /**
     * Builds a body of the form {"event": name, "properties": {...}}; the path picks the endpoint,
     * for example "track" becomes getUrl("track").
     */
    private void send(String path, String event, JSONObject properties, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Profile writes pass a null event, so the body holds only "properties".
            if (event != null) body.put(KEY_EVENT, event);
            // A null properties object removes the key, leaving the body empty or holding only the
            // event.
            body.put(KEY_PROPERTIES, properties);
        } catch (JSONException ignored) {
        }
        // The request goes out even when building the body failed; success and failure both go
        // straight to the caller's listeners.
        requestBuilder().Url(getUrl(path)).Json(body).Method(Request.Method.POST).Success(listener).Fail(errorListener).build().request();
    }
}
