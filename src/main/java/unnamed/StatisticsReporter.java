package unnamed;

import org.json.JSONObject;

/** Reports an app state event (its name and code) to the analytics. */
public final class StatisticsReporter {

    public static void report(String event, int code) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("code", code);
        } catch (org.json.JSONException ignored) {
        }
        AnalyticsTracker.INSTANCE.trackEvent(event, properties);
    }
}
