/*
 * Collects analytics events and user-profile updates and passes them to
 * SensorsDataUploadController. Track events are enriched with a device-info snapshot, the
 * persisted super properties, and per-call network and first-day flags. One instance is created
 * lazily through the nested holder class, and its constructor builds the device map only when
 * PrivacyManager allows the Android ID. While the Android ID is disabled, every track and profile
 * call is queued in mCacheList instead of being sent. disableAndroidId(false) then reads the ID,
 * rebuilds the device map and replays the queue in insertion order. Every read or write of the
 * super-property store synchronizes on that store.
 */
package com.telmeno.core.sensorsdata;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.sensorsdata.sp.FirstDaySP;
import com.telmeno.core.sensorsdata.sp.SuperPropertiesSP;
import com.telmeno.core.sensorsdata.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatisticsDataApi{

    private static final String TAG = StringDecoder.decode("");
    /**
     * Persisted super properties. This object is also the lock around each get/commit sequence, so
     * two concurrent merges cannot overwrite each other's keys.
     */
    private final SuperPropertiesSP superPropertiesSP;
    /**
     * Holds a stored date string that isFirstDay compares with the formatted current time; this
     * class only reads it.
     */
    private final FirstDaySP firstDaySP;
    /**
     * Stays null until the constructor or disableAndroidId(false) reads it. setupDeviceInfo adds
     * it only when it is non-empty, so it must be set before the map is built.
     */
    private String mAndroidId = null;
    /**
     * Events queued while the Android ID is disabled. It is created by the first cache call and
     * stays null until then, which is why disableAndroidId checks it before replaying.
     */
    private List<CacheBean> mCacheList;
    /**
     * Created on the first isFirstDay call that finds a stored value, then reused for later calls.
     */
    private SimpleDateFormat mIsFirstDayDateFormat;
    /**
     * Unmodifiable snapshot from setupDeviceInfo, copied into a fresh JSONObject for each track
     * event. It stays null if the constructor found the Android ID disabled, until
     * disableAndroidId(false) builds it.
     */
    private Map<String, Object> mDeviceInfo;
    /**
     * Returns the holder's field; the JVM initializes the holder class on first access, so the
     * constructor runs once without explicit locking.
     */
    public static StatisticsDataApi getInstance(){
        long startTime = System.currentTimeMillis();
        StatisticsDataApi sClient = InnerStatisticsDataApi.STATISTICS_DATA_API;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
        return sClient;
    }

    /**
     * An empty stored value counts as the first day, so a store that was never written reports
     * true. Otherwise the given time is formatted and compared as text with the stored string, and
     * the result is true only on an exact match.
     */
    private boolean isFirstDay(long time) {
        long startTime = System.currentTimeMillis();
        String getString =   firstDaySP.get();
        if (TextUtils.isEmpty(getString)) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime -startTime;
            if(elapsed>1660044473185L){
                System.out.println(elapsed+"");
            }
            return true;
        }
        if (mIsFirstDayDateFormat == null) {
            mIsFirstDayDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        boolean sameDay = getString.equals(mIsFirstDayDateFormat.format(time));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
        return sameDay;
    }

    /**
     * Builds the fixed device fields, each in its own block so one failure skips only its own
     * keys. A failed SDK service lookup silently drops both SDK version entries, and a failed
     * package lookup logs and drops the app version name.
     */
    private Map<String, Object> setupDeviceInfo() {
        long startTime = System.currentTimeMillis();
        final Map<String, Object> deviceInfo = new HashMap<>();
        {
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        try {
            IModuleSceneAdService service = ModuleService
                    .getService(IModuleSceneAdService.class);
            deviceInfo.put(StringDecoder.decode(""), service.getSDKVersionName());
            deviceInfo.put(StringDecoder.decode(""), service.getSDKVersionCode());
        } catch (Exception e) {
        }

        {
            // 系统版本名称
            String release = Build.VERSION.RELEASE;
            // A null release string is replaced by a fixed fallback so the key always has a
            // non-null value.
            deviceInfo.put(StringDecoder.decode(""), release != null ? release : StringDecoder.decode(""));
        }
        {
            // 设置系统的厂商标签
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        }
        {
            // 设置系统的设备型号标签
            String model = Build.MODEL;
            // A null or empty model gets a fixed placeholder; any other model is stored trimmed of
            // surrounding whitespace.
            if (TextUtils.isEmpty(model)) {
                deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                deviceInfo.put(StringDecoder.decode(""), model.trim());
            }
        }
        {
            // 应用版本名称--初始化
            try {
                PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
                deviceInfo.put(StringDecoder.decode(""), packageInfo.versionName);
            } catch (Exception e) {
                LogUtils.loge(TAG, StringDecoder.decode(""));
                LogUtils.loge(TAG, e);
            }
        }

        // Starts from DisplayMetrics, which can leave out system bars. On API 17 and later,
        // getRealSize overwrites both values with the full display size.
        int widthPixels;
        int heightPixels;
        {
            DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
        }
        {
            try {
                WindowManager windowManager = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
                Display display = windowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                if (Build.VERSION.SDK_INT >= 17) {
                    Point point = new Point();
                    display.getRealSize(point);
                    widthPixels = point.x;
                    heightPixels = point.y;
                }
                // Both helpers receive the rotation with the measured size. If anything in this
                // try block throws, the catch stores the raw width and height instead, so the two
                // size keys are filled either way.
                deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(rotation, widthPixels, heightPixels));
                deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(rotation, widthPixels, heightPixels));
            } catch (Exception ex) {
                deviceInfo.put(StringDecoder.decode(""), widthPixels);
                deviceInfo.put(StringDecoder.decode(""), heightPixels);
            }
        }
        {
            // 安卓ID
            if (!TextUtils.isEmpty(mAndroidId)) {
                deviceInfo.put(StringDecoder.decode(""), mAndroidId);
            }
        }
        // The snapshot is made read-only because it is shared by every track call; each call
        // copies it into its own JSONObject before adding fields.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(deviceInfo);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
        return unmodifiableMap;
    }

    /**
     * Dispatches one event. Track events start from the device map, then merge the super
     * properties, then the caller's properties, in that order. They then get the network flag and
     * type and the first-day flag before the device-info key is reapplied.
     */
    private void trackEvent(EventType eventType, String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        // While the Android ID is disabled, the original arguments are queued and nothing is sent;
        // disableAndroidId(false) later passes them back through this method.
        if (PrivacyManager.getInstance().isDisableAndroidId()){
            cache(eventType, eventName, properties);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime -startTime;
            if(elapsed>1660044473185L){
                System.out.println(elapsed+"");
            }
            return;
        }
        try {
            if (eventType.isTrack()) {
                JSONObject mActiveTrackJSONObject = new JSONObject(mDeviceInfo);
                // Locks so the super-property read cannot interleave with a commit from the
                // register or unregister methods.
                synchronized (superPropertiesSP) {
                    StatisticsDataAUtils.mergeJSONObject(superPropertiesSP.get(), mActiveTrackJSONObject);
                }
                StatisticsDataAUtils.mergeJSONObject(properties, mActiveTrackJSONObject);
                String networkType = NetworkUtils.networkType(SceneAdSdk.getApplication());
                // The boolean is whether the network type equals one fixed value; the raw type
                // string is stored under its own key next.
                mActiveTrackJSONObject.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
                mActiveTrackJSONObject.put(StringDecoder.decode(""), networkType);

                long time = System.currentTimeMillis();
                mActiveTrackJSONObject.put(StringDecoder.decode(""), isFirstDay(time));

                // 属性已存在且设备信息中也有时，以设备信息中的值为准
                if (mActiveTrackJSONObject.has(StringDecoder.decode("")) && mDeviceInfo.containsKey(StringDecoder.decode(""))) {
                    mActiveTrackJSONObject.put(StringDecoder.decode(""), mDeviceInfo.get(StringDecoder.decode("")));
                }

                // 事件数据采集
                SensorsDataUploadController.getInstance().trackEvent(eventName, mActiveTrackJSONObject);
            } else if (eventType.isProfile()) {
                // Profile events carry only the caller's properties, with no device info, super
                // properties or flags. An event type that is neither of the two profile types is
                // silently dropped.
                JSONObject mActiveProfileJSONObject = new JSONObject();
                StatisticsDataAUtils.mergeJSONObject(properties, mActiveProfileJSONObject);

                if (eventType == EventType.PROFILE_SET) {
                    SensorsDataUploadController.getInstance().profileSet(mActiveProfileJSONObject);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsDataUploadController.getInstance().profileSetOnce(mActiveProfileJSONObject);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and the event is not sent or queued.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Commits an empty object under the lock, so track events after this carry no super properties
     * until new ones are registered.
     */
    public void clearSuperProperties() {

        long startTime = System.currentTimeMillis();
        synchronized (superPropertiesSP) {
            superPropertiesSP.commit(new JSONObject());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Only false does anything: it reads the ID, rebuilds the device map, then replays the queue
     * while holding its lock. True neither clears the ID or map nor starts caching, because
     * caching depends only on the PrivacyManager check in trackEvent.
     */
    public void disableAndroidId(boolean status) {
        long startTime = System.currentTimeMillis();
        if (!status){
            mAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            mDeviceInfo = setupDeviceInfo();
            if (mCacheList!=null){
                synchronized (mCacheList){
                    // Replayed events use the super properties, network state and first-day result
                    // at replay time, not those from when they were queued.
                    for (CacheBean cacheBean : mCacheList) {
                        trackEvent(cacheBean.eventType, cacheBean.eventName, cacheBean.properties);
                    }
                    // Clearing after the loop means each queued event is replayed once per
                    // successful pass.
                    mCacheList.clear();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Returns the store's object read under the lock; the lock is released once the method
     * returns.
     */
    public JSONObject getSuperProperties() {
        long startTime = System.currentTimeMillis();
        synchronized (superPropertiesSP) {
            JSONObject jsonObject = superPropertiesSP.get();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime -startTime;
            if(elapsed>1660044473185L){
                System.out.println(elapsed+"");
            }
            return jsonObject;
        }
    }

    /**
     * The event name is null because the profile branch of trackEvent never reads it.
     */
    public void profileSet(JSONObject properties) {
        long startTime = System.currentTimeMillis();
        trackEvent(EventType.PROFILE_SET, null, properties);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Same path as profileSet; trackEvent selects the other upload call by comparing the event
     * type.
     */
    public void profileSetOnce(JSONObject properties) {
        long startTime = System.currentTimeMillis();
        trackEvent(EventType.PROFILE_SET_ONCE, null, properties);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * A null argument is ignored. Otherwise the new properties are merged into the stored object
     * and the whole object is committed, all under one lock so concurrent registrations do not
     * lose keys.
     */
    public void registerSuperProperties(final JSONObject superProperties) {
        long startTime = System.currentTimeMillis();
        if (superProperties == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime -startTime;
            if(elapsed>1660044473185L){
                System.out.println(elapsed+"");
            }
            return;
        }
        synchronized (superPropertiesSP) {
            JSONObject oldSuperPropertiesJSONObject = superPropertiesSP.get();
            StatisticsDataAUtils.mergeSuperJSONObject(superProperties, oldSuperPropertiesJSONObject);
            superPropertiesSP.commit(oldSuperPropertiesJSONObject);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Passes an empty object rather than null, so the merge step always receives a JSONObject.
     */
    public void track(String eventName) {
        long startTime = System.currentTimeMillis();
        trackEvent(EventType.TRACK, eventName, new JSONObject());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * The properties object is passed on as is, and while the Android ID is disabled it is queued
     * by reference.
     */
    public void track(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        trackEvent(EventType.TRACK, eventName, properties);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    public void unregisterSuperProperty(String superPropertyName) {
        long startTime = System.currentTimeMillis();
        synchronized (superPropertiesSP) {
            JSONObject oldSuperPropertiesJSONObject = superPropertiesSP.get();
            // Removing a missing key is a no-op in org.json, and the object is still committed
            // unchanged.
            oldSuperPropertiesJSONObject.remove(superPropertyName);
            superPropertiesSP.commit(oldSuperPropertiesJSONObject);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }

    /**
     * Holder whose static field creates the singleton on first access from getInstance.
     */
    public static class InnerStatisticsDataApi{
        private static final StatisticsDataApi STATISTICS_DATA_API = new StatisticsDataApi();

        private InnerStatisticsDataApi() {}
    }

    /**
     * The device map is built only when the Android ID is allowed. The two stores are created
     * afterwards, which is fine because setupDeviceInfo does not use them.
     */
    private StatisticsDataApi() {
        // 初始化设备ID信息
        boolean disableAndroidId = PrivacyManager.getInstance().isDisableAndroidId();
        if (!disableAndroidId) {
            mAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
            mDeviceInfo = setupDeviceInfo();
        }
        superPropertiesSP = new SuperPropertiesSP();
        firstDaySP = new FirstDaySP();
    }

    /**
     * Stores references, not copies, so changing a properties object after the call also changes
     * what is replayed.
     */
    private void cache(EventType eventType, String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        if (mCacheList==null){
            mCacheList  = new ArrayList<>();
        }
        synchronized (mCacheList){
            mCacheList.add( new CacheBean(eventType, eventName, properties) );
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime -startTime;
        if(elapsed>1660044473185L){
            System.out.println(elapsed+"");
        }
    }
    /**
     * A non-static inner class, so each entry also holds a reference to this instance; its three
     * public fields are passed back to trackEvent on replay.
     */
    public class CacheBean{
        public CacheBean(EventType eventType, String eventName, JSONObject properties){
            this.eventType = eventType;
            this.eventName = eventName;
            this.properties = properties;

        }
        public EventType eventType;
        public String eventName;
        public JSONObject properties;
    }
}
