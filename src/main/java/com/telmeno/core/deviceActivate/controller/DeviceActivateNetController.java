/*
 * Posts an empty JSON body to the activate path of the device service on the commerce host, and
 * leaves success and error handling to the caller's Volley listeners.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

/** Activates this device on the server (the device is described by the request head). */
public class DeviceActivateNetController extends BaseNetController {

    /**
     * Not a singleton; each caller builds its own instance with a context.
     */
    public DeviceActivateNetController(Context context) {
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

    public void requestDeviceActivate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The request is sent as soon as it is built, and the reply comes back only through the
        // two listeners passed in.
        requestBuilder().Url(getUrl("activate")).Json(new JSONObject()).Method(Request.Method.POST)
                .Success(listener).Fail(errorListener).build().request();
    }
}
