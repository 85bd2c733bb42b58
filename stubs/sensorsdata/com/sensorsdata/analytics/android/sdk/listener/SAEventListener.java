package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

/** Stand-in for SensorsData's event listener: told of each event that is kept, and of the user id changes. */
public interface SAEventListener {
    void trackEvent(JSONObject event);

    void login();

    void identify();

    void logout();

    void resetAnonymousId();
}
