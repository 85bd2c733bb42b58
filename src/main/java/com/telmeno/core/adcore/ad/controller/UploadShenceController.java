/*
 * Forwards events and user profile properties to the analytics API singleton. doStatistics passes
 * an event name and its properties straight to track. updateUserActivityChannel wraps the channel
 * in a one-key object and sets it on the user profile.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.sensorsdata.StatisticsDataApi;
import com.telmeno.core.sensorsdata.consts.SAPropertyConsts;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands ad statistics and the user's activity channel to the sensors analytics. */
public class UploadShenceController {

    private static volatile UploadShenceController sInstance;

    /**
     * The context is ignored. The instance holds no state and only forwards calls.
     */
    public static UploadShenceController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UploadShenceController.class) {
                if (sInstance == null) sInstance = new UploadShenceController();
            }
        }
        return sInstance;
    }

    public void doStatistics(String event, JSONObject properties) {
        StatisticsDataApi.getInstance().track(event, properties);
    }

    public void updateUserActivityChannel(String activityChannel) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(SAPropertyConsts.B_CHANNEL, activityChannel);
        } catch (JSONException ignored) {
        }
        StatisticsDataApi.getInstance().profileSet(properties);
    }
}
