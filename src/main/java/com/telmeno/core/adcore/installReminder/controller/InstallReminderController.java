/*
 * Network controller that posts an empty JSON object to the "config" path of the installReminder
 * function on the commerce host. It turns the reply into ConfigData for the caller's listener.
 * There is one instance per process, built with double-checked locking.
 */
package com.telmeno.core.adcore.installReminder.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONObject;

/** Asks the server when to remind of uninstalled APKs. */
public class InstallReminderController extends BaseNetController {

    /**
     * Volatile so the double-checked lock in getIns sees a fully built instance. The Context from
     * the first call is the one kept, and later arguments are ignored.
     */
    private static volatile InstallReminderController sIns;

    private InstallReminderController(Context context) {
        super(context);
    }

    public static InstallReminderController getIns(Context context) {
        if (sIns == null) {
            synchronized (InstallReminderController.class) {
                if (sIns == null) sIns = new InstallReminderController(context);
            }
        }
        return sIns;
    }

    @Override
    public String getFunName() {
        return "installReminder";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    /**
     * Parses the whole reply with fastjson, so fields missing from it keep their Java defaults of
     * false and 0. On failure only the error's message, which can be null, reaches the listener.
     */
    public void getConfigData(ICommonRequestListener<ConfigData> listener) {
        requestBuilder().Url(getUrl("config")).Json(new JSONObject()).Method(Request.Method.POST)
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), ConfigData.class)))
                .Fail(error -> listener.onFail(error.getMessage())).build().request();
    }
}
