package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/** Stand-in for SensorsData's track callback: asked about each tracked event; false drops it. */
public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
