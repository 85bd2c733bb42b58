/*
 * Sets up and drives the Sensors Data analytics client and wraps its calls with fixed property
 * keys. init builds the SDK options from the debug flag, registers super properties, installs a
 * track callback and an event listener, and turns on auto-tracking and install tracking; the
 * tracking helpers rely on the instance it creates through SensorsDataAPI.sharedInstance().
 * startDataCollection identifies the device, enables collection and fetches extra super properties
 * from RemoteClient. sanitizeProperties turns a fastjson object into an org.json one and records
 * each rejected or truncated entry in the shared static invalidProperties list. Two seconds after
 * remote properties arrive, that list is replayed as events.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计
 */
public class SensorsTrackHelper {
    /**
     * Preference key for the one-time profile flag; init reads it with a default of true, so only
     * the first run sends profileSetOnce before storing false.
     */
    private static final String profileSetOnceFlagKey = StringDecoder.decode("");
    private static final String eventKey = StringDecoder.decode("");

    private static final String TAG = SensorsTrackHelper.class.getSimpleName();

    /**
     * Collects a TrackProperty for every key or value that isValidKey or sanitizeProperties
     * rejects or truncates; entries are only ever added in this class, and
     * fetchRemoteSuperProperties replays them as events.
     */
    private static List<TrackProperty> invalidProperties = new ArrayList<>();
    /**
     * A key must match this whole pattern, ignoring case, because isValidKey uses matches() rather
     * than find(); keys that fail are dropped from the output.
     */
    private static final Pattern keyPattern = Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);


    /**
     * Turns on auto-tracking for app start, app end and screen views, plus fragment screen views;
     * an exception is only printed, so init still goes on.
     */
    private static void enableAutoTrackEvents() {
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null input gives an empty object; as a side effect, any rejected keys or values are
     * appended to invalidProperties.
     */
    public static org.json.JSONObject toJsonObject(com.alibaba.fastjson.JSONObject jsonObject) {
        return sanitizeProperties(jsonObject);
    }

    /**
     * The SDK instance must be created with these options before any other sharedInstance() call
     * below. When collectEnabled is false, the options disable collection and startDataCollection
     * is skipped, so identify and the remote fetch wait for a later explicit call.
     * DebugMode.isDebug() picks the server URL, while debugEnabled only controls logging.
     */
    public static void init(Application app, boolean collectEnabled, boolean debugEnabled) {
        SAConfigOptions saConfigOptions = new SAConfigOptions(DebugMode.isDebug() ? AppRuntime.getInstance().getEnvironment().getDebugUrl() : AppRuntime.getInstance().getEnvironment().getReleaseUrl());
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(debugEnabled);
        if (!collectEnabled) {
            saConfigOptions.disableDataCollect();
        }


        SensorsDataAPI.sharedInstance(app, saConfigOptions);
        if (collectEnabled) {
            startDataCollection(app);
        }
        final String channel = ChannelProvider.getChannel(app);
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), AppRuntime.getInstance().getEnvironment().getAppId());
            superProperties.put(StringDecoder.decode(""), channel);
            superProperties.put(StringDecoder.decode(""), AppUtils.getAppName());

            // With a default of true, a fresh install sends profileSetOnce with app id, channel
            // and app name once, then stores false so later launches skip it.
            boolean profileSet = PrefsHelper.getBoolean(profileSetOnceFlagKey, true);
            if (profileSet) {
                SensorsDataAPI.sharedInstance().profileSetOnce(superProperties);
                PrefsHelper.putBoolean(profileSetOnceFlagKey, false);
            }

            JSONObject userProperties = new JSONObject();
            userProperties.put(StringDecoder.decode(""), AppRuntime.getInstance().getEnvironment().getAppId());
            userProperties.put(StringDecoder.decode(""), channel);
            // Stored as a boolean that is true only when NetworkParams returns a non-empty token.
            userProperties.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkParams.getToken()));
            userProperties.put(StringDecoder.decode(""), AppRuntime.getInstance().getProduct().getPrdId());
            userProperties.put(StringDecoder.decode(""), AccountUtils.getUserId());
            userProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            userProperties.put(StringDecoder.decode(""), channel);
            userProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            userProperties.put(StringDecoder.decode(""), 306);
            // These values are attached to later events as super properties. Any exception in this
            // block is swallowed, so a failing put skips the remaining puts and registrations
            // without stopping init.
            SensorsDataAPI.sharedInstance().registerSuperProperties(userProperties);
        } catch (Exception e) {

        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // For the two matched event names, RemoteClient is refreshed and a flush is
                // scheduled at most once per day. The current day-of-year is compared with the
                // stored one: stored 45 and today 46 triggers, and 46 is saved so later events
                // that day skip.
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int savedDay = PrefsHelper.getInt(StringDecoder.decode(""), 0);
                    if (day != savedDay) {
                        RemoteClient.getInstance(app).refresh();
                        ThreadHelper.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 300L);
                        PrefsHelper.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Always returning true means this callback never drops an event; it is used only
                // for its side effects.
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventProperties) {
                try {
                    String eventName = eventProperties.getString(StringDecoder.decode(""));
                    // Events with this name get a flush one second later, so they are sent
                    // promptly. A missing name field throws JSONException, which is only printed.
                    if (eventName.equals(StringDecoder.decode(""))) {
                        ThreadHelper.runDelayed(() -> {
                            SensorsDataAPI.sharedInstance().flush();
                        }, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        SensorsDataAPI.sharedInstance().enableLog(debugEnabled);
        enableAutoTrackEvents();
        // Runs after auto-tracking is enabled, as the last tracking step before the React Native
        // and heat-map switches.
        trackInstallationEvent();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
    }

    /**
     * Returns the live shared list as a raw List, not a copy; callers cast it to
     * List<TrackProperty> themselves.
     */
    public static List getInvalidProperties() {
        return invalidProperties;
    }

    /**
     * Null or empty names are ignored without tracking. A null properties object is replaced by an
     * empty one before track is called.
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Null views are ignored; otherwise the SDK is asked to hook the given view with the flag set
     * to true.
     */
    public static void showX5WebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * The first argument is always put, the second only when non-empty, and the SDK level is sent
     * as a string, for example "33" on API 33. A JSONException stops before track, so nothing is
     * sent.
     */
    public static void trackCrash(String deleteString, String runtimeParas) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), deleteString);
            if (!StringUtils.isEmpty(runtimeParas)) {
                params.put(StringDecoder.decode(""), runtimeParas);
            }
            params.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers one boolean super property so that it is carried on later events.
     */
    public static void registerBooleanSuperProperty(boolean sendman) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), sendman);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Each key must pass isValidKey. Values must be a CharSequence, Number, Boolean, Date or the
     * org.json JSONArray imported here; any other type is recorded and skipped. Over-long strings
     * are cut to 16382 characters for one specific key and to 8191 for all others, and a suffix is
     * added. An exception on a key records that key and moves on to the next.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties) {
        JSONObject returnProperty = new JSONObject();
        if (properties == null) {
            return returnProperty;
        }
        Set<String> KeySets = properties.keySet();
        for (String key : KeySets) {
            if (!isValidKey(key)) {
                continue;
            }
            try {
                // 检查值是否是合法的数据类型
                Object val = properties.get(key);

                boolean isValidValue = val instanceof CharSequence ||
                        val instanceof Number ||
                        val instanceof JSONArray ||
                        val instanceof Boolean ||
                        val instanceof Date;

                if (!isValidValue) {
                    TrackProperty trackProperty =
                            new TrackProperty(key,
                                    StringDecoder.decode("") + key + StringDecoder.decode("") + val.toString() + StringDecoder.decode(""));
                    invalidProperties.add(trackProperty);
                    continue;
                }

                // String 类型做长度截取
                if (StringDecoder.decode("").equals(key)) {
                    // For example, a 20000-character string keeps its first 16382 characters and
                    // gets the decoded suffix appended.
                    final int contentLength = 16382;
                    if (val instanceof String && ((String) val).length() > contentLength) {
                        String valString = ((String) val).substring(0, contentLength) + StringDecoder.decode("");
                        // The cut value is also written back into the caller's fastjson object,
                        // not just into the returned one.
                        properties.put(key, valString);

                        TrackProperty trackProperty =
                                new TrackProperty(key,
                                        StringDecoder.decode("") + key + StringDecoder.decode("") + val.toString() + StringDecoder.decode(""));
                        invalidProperties.add(trackProperty);
                        val = valString;
                    }
                } else {
                    final int contentLength = 8191;
                    if (val instanceof String && ((String) val).length() > contentLength) {
                        String valString = ((String) val).substring(0, contentLength) + StringDecoder.decode("");
                        properties.put(key, valString);
                        Logger.debug(StringDecoder.decode("") +
                                key + StringDecoder.decode("")
                                + val.toString()
                                + StringDecoder.decode(""));
                        TrackProperty trackProperty =
                                new TrackProperty(key, StringDecoder.decode("") +
                                        key + StringDecoder.decode("")
                                        + val.toString()
                                        + StringDecoder.decode(""));
                        invalidProperties.add(trackProperty);
                        val = valString;
                    }
                }
                // Only keys that passed both checks reach here, with the possibly truncated value.
                returnProperty.put(key, val);
            } catch (Exception unused) {
                TrackProperty trackProperty =
                        new TrackProperty(key, StringDecoder.decode("") + key + StringDecoder.decode(""));
                invalidProperties.add(trackProperty);
            }
        }
        return returnProperty;
    }

    private static boolean isValidKey(String key) {
        // A null or empty key adds one fixed entry to invalidProperties and is rejected.
        if (key == null || key.length() < 1) {

            invalidProperties.add(new TrackProperty(StringDecoder.decode(""), StringDecoder.decode("")));
            return false;
        }

        if (!keyPattern.matcher(key).matches()) {
            invalidProperties.add(new TrackProperty(key,
                    StringDecoder.decode("") + key + StringDecoder.decode("")));
            return false;
        }

        return true;
    }

    /**
     * Built the same way as trackCrash: the type is always put, the message only when non-empty,
     * and the SDK level as a string, all under its own event name.
     */
    public static void trackException(String crashType, String crashMessage) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), crashType);
            if (!StringUtils.isEmpty(crashMessage)) {
                params.put(StringDecoder.decode(""), crashMessage);
            }
            params.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Holds a key and a message built from decoded fragments, describing why a property was
     * rejected or cut; fetchRemoteSuperProperties reads both fields to build the replayed events.
     */
    public static class TrackProperty {
        private String key;
        private String value;

        public TrackProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Identifies the user by device id first, then enables collection, then fetches remote super
     * properties; init calls it only when collection is allowed.
     */
    public static void startDataCollection(Context context) {
        final String deviceId = DeviceIdProvider.getDeviceId(context);
        SensorsDataAPI.sharedInstance().identify(deviceId);
        SensorsDataAPI.sharedInstance().enableDataCollect();
        fetchRemoteSuperProperties(context);
    }

    /**
     * Registers the product id as a string super property for later events.
     */
    public static void registerSuperProperty(String prdId) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), prdId);
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The third property is always an empty string. Sending through trackEvent2 means its
     * null-properties and empty-name checks apply.
     */
    public static void trackSimpleEvent(String event, String prdId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), event);
            properties.put(StringDecoder.decode(""), prdId);
            properties.put(StringDecoder.decode(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringDecoder.decode(""), properties);
    }

    /**
     * A null context returns without fetching. The application context is passed so the client
     * does not hold on to an activity.
     */
    private static void fetchRemoteSuperProperties(Context context) {
        if (context == null) {
            return;
        }
        RemoteClient.getInstance(context.getApplicationContext()).fetch(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onFailure(String code, String errorMessage) {
                Logger.debug(StringDecoder.decode("") + code + StringDecoder.decode("") + errorMessage);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                // The response goes through toJsonObject, so invalid keys or values are appended
                // to invalidProperties before the delayed replay reads them.
                SensorsDataAPI.sharedInstance().registerSuperProperties(toJsonObject(response));
                // After 2000 ms, each recorded invalid property is sent as its own event. One
                // JSONObject is reused, and each pair of puts overwrites the previous key and
                // value before tracking.
                ThreadHelper.runDelayed(() -> {
                    try {
                        JSONObject properties = new JSONObject();
                        for (TrackProperty property : (List<TrackProperty>) getInvalidProperties()) {
                            properties.put(StringDecoder.decode(""), property.getKey());
                            properties.put(StringDecoder.decode(""), property.getValue());
                            trackEvent2(StringDecoder.decode(""), properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }
        });
    }

    private static void trackInstallationEvent() {
        // Reports app installation through the SDK's installation tracking, under a decoded event
        // name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }
}
