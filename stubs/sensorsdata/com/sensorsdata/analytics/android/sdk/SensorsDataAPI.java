/*
 * One shared instance holds the track callback and a copy-on-write listener list, so listeners may
 * be added while track() or identify() loop over it; track() builds the event object only when
 * some listener is registered.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for SensorsData's analytics entry (plain: nothing is stored or sent). A tracked event still goes
 * through the track callback (which may drop it) and is then handed to each event listener, as
 * {"event": name, "properties": properties}; identify() tells the listeners too.
 */
public final class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private volatile SensorsDataTrackEventCallBack trackEventCallBack;
    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataTrackEventCallBack callBack = trackEventCallBack;
        if (callBack != null && !callBack.onTrackEvent(eventName, properties)) {
            return;
        }
        if (listeners.isEmpty()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("properties", properties);
        } catch (JSONException ignored) {
        }
        for (SAEventListener listener : listeners) {
            listener.trackEvent(event);
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    /**
     * The distinctId is ignored here, unlike SensorsData, where it becomes the user's id.
     */
    public void identify(String distinctId) {
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void enableLog(boolean enable) {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void trackFragmentAppViewScreen() {
    }

    public void showUpX5WebView(WebView webView, boolean enableVerify) {
    }

    public void enableDataCollect() {
    }

    public void trackInstallation(String eventName) {
    }

    public void flush() {
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN
    }
}
