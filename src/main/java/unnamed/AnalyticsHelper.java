/*
 * Builds JSON property objects and sends them as Sensors Data events, either directly through
 * SensorsDataAPI.sharedInstance().track or through SensorsTrackHelper.trackEvent2. Timing uses two
 * shared static clocks. startTime is set by resetStartTime and read by trackDuration. lastTime is
 * shared by trackPageDuration and trackSwitch, so each measures the time since the last call of
 * either one. If building properties throws JSONException, the stack trace is printed and that
 * event is not sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {

    private static Map<String, Long> durations = new HashMap<>();
    private static long startTime = 0;
    private static long lastTime = 0;

    /**
     * Static initializers run in source order, so this field is read before the static block below
     * does its write.
     */
    private static boolean enabled = PrefsHelper.getBoolean(StringDecoder.decode(""), true);

    static {
        PrefsHelper.putBoolean(StringDecoder.decode(""), false);
    }

    /**
     * 发送标签事件到神策
     * @param type  事件类型
     * @param action  事件标签
     */
    public static void trackEvent(String type, String action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            properties.put(StringDecoder.decode(""), type);
            // Each event carries the current SdkPreferences.isNewDay() flag next to the caller's
            // type and action.
            properties.put(StringDecoder.decode(""), SdkPreferences.isNewDay());
            properties.put(StringDecoder.decode(""), action);

            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置事件时长的开始时间
    public static void resetStartTime() {
        // This is the base for trackDuration. Until it is first called, startTime is 0, so the
        // reported interval equals the full current epoch milliseconds.
        startTime = System.currentTimeMillis();
    }

    /**
     * 跟踪每个事件的持续时间
     * @param page  页面名
     * @param key  事件名
     */
    public static void trackDuration(String page, String key) {
        // The log line and the property each call currentTimeMillis on their own, so the logged
        // and sent intervals can differ by a few milliseconds.
        Logger.debugWithTag(StringDecoder.decode(""), page + StringDecoder.decode("") + key + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), page);//页面名
            properties.put(StringDecoder.decode(""), key);//事件名
            // The interval is sent in milliseconds, unlike the second-based values in
            // trackPageDuration and trackSwitch.
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);//时间间隔（毫秒）

            SensorsTrackHelper.trackEvent2(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟踪每个页面的持续时间
     * @param page  需要跟踪的页面名
     */
    public static void trackPageDuration(String page) {

        JSONObject properties = new JSONObject();
        try {
            long currrentTime = 0;
            // The first call after class load reports 0. Later calls report whole seconds,
            // truncated, so a gap of 2,999 ms is sent as 2.
            if (lastTime > 0) {
                currrentTime = (System.currentTimeMillis() - lastTime) / 1000;
            }
            // lastTime moves forward on every call, so the next page or switch event measures from
            // this moment.
            lastTime = System.currentTimeMillis();

            properties.put(StringDecoder.decode(""), page);//页面名称
            properties.put(StringDecoder.decode(""), currrentTime);//在此页面的停留地时长
            SensorsTrackHelper.trackEvent2(StringDecoder.decode(""), properties);
            Logger.debugWithTag(StringDecoder.decode(""), properties.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送标签事件到神策
     * @param type  事件类型
     * @param action  事件标签
     *  @param value 事件附带内容
     */
    public static void trackTripleEvent(String type, String action, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), type);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), value);
            properties.put(StringDecoder.decode(""), SdkPreferences.isNewDay());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换功能统计停留时间
     *
     * @param action 内容标签
     * @param isOn 是否开启
     */
    public static void trackSwitch(String action, boolean isOn) {
        JSONObject properties = new JSONObject();
        try {
            long currrentTime = 0;
            // The same lastTime is used here, so a switch event right after trackPageDuration
            // measures the time since that page call.
            if (lastTime > 0) {
                currrentTime = (System.currentTimeMillis() - lastTime) / 1000;
            }
            lastTime = System.currentTimeMillis();

            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), isOn);
            properties.put(StringDecoder.decode(""), currrentTime);
            SensorsTrackHelper.trackEvent2(StringDecoder.decode(""), properties);

            Logger.debugWithTag(StringDecoder.decode(""), properties.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //启动次数统计
    public static void trackLaunchCount() {
        // The stored counter is read with default 0 and written back plus one, so a counter
        // holding 4 becomes 5.
        int launchCount = PrefsHelper.getInt(StringDecoder.decode(""), 0) ;
        PrefsHelper.putInt(StringDecoder.decode(""), launchCount + 1);

        JSONObject properties = new JSONObject();
        try {
            // The count sent is read from preferences again instead of reusing launchCount + 1.
            properties.put(StringDecoder.decode(""), PrefsHelper.getInt(StringDecoder.decode(""), 0));
            properties.put(StringDecoder.decode(""), AccountUtils.getAccountId());//账号
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), properties);
            Logger.errorWithTag(StringDecoder.decode(""),StringDecoder.decode("")+ PrefsHelper.getInt(StringDecoder.decode(""), 0) +StringDecoder.decode("")+AccountUtils.getAccountId() );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setLongValue(String interval_hours, String stringIntMap) {
    }

    public static void setKeyValue(String mainpage_first_ad_key) {
    }

}
