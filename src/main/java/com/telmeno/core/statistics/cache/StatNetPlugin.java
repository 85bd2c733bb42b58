package com.telmeno.core.statistics.cache;

import org.json.JSONObject;

/** Sends a batch of cached events to the server. */
public interface StatNetPlugin {
    void request(JSONObject json);
}
