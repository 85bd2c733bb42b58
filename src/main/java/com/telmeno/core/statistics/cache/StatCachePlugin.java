package com.telmeno.core.statistics.cache;

import org.json.JSONObject;

/** Takes statistics events into the cache and flushes it. */
public interface StatCachePlugin {
    void doStatistics(String eventName, JSONObject content);

    void flush();
}
