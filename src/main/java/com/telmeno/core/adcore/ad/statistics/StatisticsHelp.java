/*
 * Builds analytics events for the ad SDK and sends them to the upload controller. A lazily created
 * singleton gathers device properties once into a read-only map. For each event,
 * makeCommonProperties copies that map and adds network, city and time values, then combines them
 * with the event's own JSON. The static entry points each fill a JSONObject from a
 * StatisticsAdBean, ADPrepareGetStatisticsBean or error bean, append the bean's extra event data,
 * and pass the result to trackEvent or trackNormalEvent; only trackEvent can also forward two
 * named events to the third-party statistics channel.
 */
package com.telmeno.core.adcore.ad.statistics;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.UploadShenceController;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.statistics.bean.ADPrepareGetStatisticsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsCollectErrorBean;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.sensorsdata.utils.NetworkUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 统计帮助类，各种埋点
 */
public class StatisticsHelp {

    /**
     * Tag for the debug log output written by makeCommonProperties and by the non-uploading
     * branches of adSourceRequestStatistic; it is public and not final.
     */
    public static String AD_LOG_TAG = StringDecoder.decode("");

    // 当 优先级为 高eCPM池广告源 时的广告请求回调code
    private final static Map<Integer, String> WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE = new HashMap<>();

    static {

        // Result codes mapped to accepted result messages; checkAdSourceRequestStatistic reads
        // them to decide whether a source-request event for one strategy type is uploaded. The map
        // is a plain HashMap filled only in this static block, and the shown code reads it but
        // never writes to it later.
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(310001, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(40021, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(40006, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(40004, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(40003, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(20001, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(6000, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(5004, StringDecoder.decode(""));
        WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.put(200, "");
    }

    /**
     * Device properties built once by setupDeviceInfo; the map is wrapped read-only, so each event
     * starts from the same base values for the whole process lifetime.
     */
    private final Map<String, Object> deviceInfo;

    /**
     * Private, so the only instance is the one held by InnerStatisticsHelp; device info is
     * collected here, in the constructor, on first use of the singleton.
     */
    private StatisticsHelp() {
        this.deviceInfo = setupDeviceInfo();
    }

    /**
     * Holder class: the JVM initializes it, and so runs the StatisticsHelp constructor, only when
     * STATISTICS_HELP is first read, and class initialization is thread-safe, so concurrent first
     * calls still create a single instance.
     */
    public static class InnerStatisticsHelp {
        private static final StatisticsHelp STATISTICS_HELP = new StatisticsHelp();

        private InnerStatisticsHelp() {
        }
    }

    /**
     * Reading the holder field triggers the one-time construction and setupDeviceInfo work on the
     * first call; every static tracking method below goes through here.
     */
    private static StatisticsHelp getInstance() {
        long startTime = System.currentTimeMillis();
        StatisticsHelp result = InnerStatisticsHelp.STATISTICS_HELP;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
        return result;
    }

    /**
     * 生成随机的SessionId
     */
    public static String randomSessionId() {
        long startTime = System.currentTimeMillis();
        // Nothing is cached; each call returns whatever SceneUtil.newSessionId produces, so
        // callers must keep the value themselves to tie several events to one session.
        String result = SceneUtil.newSessionId();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
        return result;
    }

    /**
     * Collects values that do not change while the app runs: OS version, manufacturer, brand,
     * model, app version, screen size, Android ID and app id. Values that can change, such as
     * network type and city, are left out here and are added per event in makeCommonProperties
     * instead.
     */
    private Map<String, Object> setupDeviceInfo() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> deviceInfo = new HashMap<>();
        // Most properties are written under two different keys with the same value, so both key
        // sets are filled from one lookup.
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osVersion = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE is checked for null so that a fallback string is stored and the
        // key is never missing or null.
        deviceInfo.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        deviceInfo.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturer());
        deviceInfo.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // Empty and null models both take the fallback branch; otherwise the model is trimmed so
        // surrounding spaces do not create separate values in the reports.
        if (TextUtils.isEmpty(model)) {
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            deviceInfo.put(StringDecoder.decode(""), model.trim());//去除机型前后空格
            deviceInfo.put(StringDecoder.decode(""), model.trim());//去除机型前后空格
        }
        try {
            // Reads the host app's own package info; if the lookup fails, the exception is ignored
            // and the three version keys are left out of the map instead of aborting device setup.
            final PackageInfo pInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionName);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionCode);
            deviceInfo.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception ignore) {
        }

        // These metrics serve as the starting width and height and are also the values used if the
        // WindowManager path below throws.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();//获取屏幕的宽高信息
        int x = displayMetrics.widthPixels;
        int y = displayMetrics.heightPixels;

        try {
            WindowManager wm = (WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int orientation = display.getRotation();
            // On API 17 and above, getRealSize replaces the metrics values with the full physical
            // display size, which includes areas such as system bars that DisplayMetrics may leave
            // out.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                x = point.x;
                y = point.y;
            }
            // Rotation is passed along with the raw size so that StatisticsDataAUtils can derive
            // width and height; each pair is stored under two keys.
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(orientation, x, y));
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(orientation, x, y));

            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalWidth(orientation, x, y));
            deviceInfo.put(StringDecoder.decode(""), StatisticsDataAUtils.getNaturalHeight(orientation, x, y));
        } catch (Exception e) {
            // Fallback when any step above throws, for example a null WindowManager: the size read
            // so far is stored without orientation handling.
            deviceInfo.put(StringDecoder.decode(""), x);
            deviceInfo.put(StringDecoder.decode(""), y);
            deviceInfo.put(StringDecoder.decode(""), x);
            deviceInfo.put(StringDecoder.decode(""), y);
        }

        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());//获取android id
        // The Android ID keys are added only when a non-empty value comes back, so events from
        // devices without one lack these keys rather than carrying an empty value.
        if (!TextUtils.isEmpty(androidId)) {
            deviceInfo.put(StringDecoder.decode(""), androidId);
            deviceInfo.put(StringDecoder.decode(""), androidId);
        }
        deviceInfo.put(StringDecoder.decode(""), SceneAdSdk.getPrdid());//获取app id
        // A fixed integer stored as-is in every event's base properties.
        deviceInfo.put(StringDecoder.decode(""), 22401);
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // The wrapper blocks changes made through the returned reference. The backing HashMap is
        // local and is not handed out anywhere else, so the contents stay fixed after this point
        // and can be read from any thread.
        Map<String, Object> immutableDeviceInfo = Collections.unmodifiableMap(deviceInfo);//将修改Map视图进行包装，使其变成不能被修改
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
        return immutableDeviceInfo;
    }

    /**
     * Builds the payload sent for one event: device properties, then network type, city and a
     * timestamp, then the caller's properties, then three final keys. A JSONException is passed on
     * to the caller, and trackEvent and trackNormalEvent drop the event when one occurs.
     */
    private JSONObject makeCommonProperties(String eventName, JSONObject properties) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Copies the entries of the read-only map into a new JSONObject, so the puts below change
        // only this event's object and never the shared deviceInfo.
        JSONObject eventProperties = new JSONObject(deviceInfo);
        String networkType = NetworkUtils.networkType(SceneAdSdk.getApplication());
        eventProperties.put(StringDecoder.decode(""), networkType);
        ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
        // The city comes from the config service each time, so a value that changes after startup
        // shows up in later events.
        String ipCity = configService.getCity();
        eventProperties.put(StringDecoder.decode(""), ipCity);
        // Timestamp.toString gives the current local time as year-month-day hours:minutes:seconds
        // with fractional seconds, so the value is readable text, not epoch milliseconds.
        eventProperties.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        // Combines the caller's properties with the common object before the last three keys are
        // written; because those puts come afterwards, any same-named key produced by the merge is
        // overwritten by them.
        StatisticsDataAUtils.mergeJSONObject(properties, eventProperties);
        // A boolean derived from whether the network type equals one specific value, sent next to
        // the raw network type.
        eventProperties.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        eventProperties.put(StringDecoder.decode(""), networkType);
        eventProperties.put(StringDecoder.decode(""), true);
        // Debug builds log the event. For event names with one specific prefix, only the caller's
        // original properties are logged; for all other names, the full merged payload is logged.
        if (SceneAdSdk.isDebug()) {
            JSONObject jsonObject = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                jsonObject.put(eventName, properties);
            } else {
                jsonObject.put(eventName, eventProperties);
            }
            LogUtils.logd(AD_LOG_TAG, JsonUtils.formatJson(jsonObject.toString()));
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
        return eventProperties;
    }

    /**
     * Builds and uploads an event and, for two specific event names, also passes the same payload
     * to the third-party statistics channel. If makeCommonProperties throws JSONException, the
     * catch is empty, so nothing is sent and no error is reported.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventProperties = makeCommonProperties(eventName, properties);
            UploadShenceController.getInstance(SceneAdSdk.getApplication()).doStatistics(eventName, eventProperties);
            // Only the two matching event names reach ThirdPartyFactory; all other events go only
            // to the upload controller above.
            if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyFactory.getStatistics().execUpload(SceneAdSdk.getApplication(), eventName, eventProperties);
            }
        } catch (JSONException e) {

        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * Static entry point for outside callers. It uses trackNormalEvent, so these events never
     * reach the third-party channel, whatever their name.
     */
    public static void trackCommonEvent(String eventName, JSONObject jsonObj) {
        long startTime = System.currentTimeMillis();
        getInstance().trackNormalEvent(eventName, jsonObj);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * Same as trackEvent but without the third-party branch; the prepare, get and show events
     * below use it.
     */
    public void trackNormalEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventProperties = makeCommonProperties(eventName, properties);
            UploadShenceController.getInstance(SceneAdSdk.getApplication()).doStatistics(eventName, eventProperties);
        } catch (JSONException e) {

        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告位请求时
     */
    public static void doPositionRequest(final StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告策略请求时（广告源拉取时）
     */
    public static void doAdRequestStatistic(final StatisticsAdBean statisticsAdBean) {
        // Records the strategy (ad source list) request. There is no null check here, unlike most
        // other entry points. The puts sit inside a try, but trackEvent is outside it, so if a put
        // throws, the fields written so far are still sent as a partial event.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            adCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the fixed fields so the bean's extra event data is combined with the finished
        // object; the same order is used in every entry point that calls it.
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * Fills the ad position fields shared by every ad event. It catches its own JSONException, so
     * a failure here leaves the remaining fields unset but lets the caller continue adding its
     * own.
     */
    private static void adCommonProperties(final StatisticsAdBean statisticsAdBean, JSONObject obj) {
        long startTime = System.currentTimeMillis();
        try {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getPositionId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosDbId());
            String vAdpositionId = statisticsAdBean.getvAdPosId();
            // When there is no virtual position id, the real position id and name are written
            // under the virtual-position keys, so those keys are present in both cases.
            if (TextUtils.isEmpty(vAdpositionId)) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            } else {
                obj.put(StringDecoder.decode(""), vAdpositionId);
                obj.put(StringDecoder.decode(""), statisticsAdBean.getvAdPosName());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionTypeName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getShowLimit());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getEcpmLimit());
            // Project id and the group-package flag come from global SDK state, not from the bean,
            // so they are the same for every ad event in the process.
            obj.put(StringDecoder.decode(""), AdConfigCenter.getInstance().getProjectId());
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
            obj.put(StringDecoder.decode(""),statisticsAdBean.getLoadMode());
            // Request ids are optional: the keys are added only when the bean holds a non-empty
            // value.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getPlacementRequestId());
            }
            // The user's current IP and city are added only when the user service is registered
            // and has a login result; otherwise the keys are left out and no error is raised.
            IUserService service = ModuleService.getService(IUserService.class);
            if (service != null) {
                WxUserLoginResult wxUserInfo = service.getWxUserInfo();
                if(wxUserInfo != null){
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();

                    obj.put(StringDecoder.decode(""), currentIp);//用户当前Ip
                    obj.put(StringDecoder.decode(""), currentCity);//用户当前所在城市
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 通用广告扩展参数合并，使得参数不在需要手动添加
     */
    private static void mergeAdCommonProperties(final StatisticsAdBean statisticsAdBean, JSONObject obj) {
        // Extends adCommonProperties with source, strategy, creative and eCPM fields; it is the
        // base for impression, click, close, reward, install and download events. Optional values
        // are added only when present, so the set of keys varies from event to event.
        long startTime = System.currentTimeMillis();
        adCommonProperties(statisticsAdBean, obj);
        try {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            // -1 marks "not set": for example, a value of 0 is sent while -1 leaves the key out.
            if (stratifyBestWaiting != -1) {
                obj.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            // Each advertiser or creative text field is skipped when null or empty, so the
            // receiver sees a missing key rather than an empty string.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }
            // A boxed eCPM value: null means absent and the key is skipped.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                obj.put(StringDecoder.decode(""), adStyleName);
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }
            // The SDK version code and name are both gated on the name, so a code without a name
            // is not sent.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }
            // The fill type is written only together with a non-empty fill position, keeping the
            // two values paired.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                obj.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }
            // The share-pool flag is written for every event; its eCPM limit is added only when
            // the pool is enabled and a limit value exists.
            boolean codeSlotEnable = AdConfigCenter.isOpenADCodeSharePool();
            obj.put(StringDecoder.decode(""), codeSlotEnable);
            if(codeSlotEnable){
                Double adCodeSharePoolLimitEcpm = AdConfigCenter.getADCodeSharePoolLimitEcpm();
                if(adCodeSharePoolLimitEcpm != null) {
                    obj.put(StringDecoder.decode(""), adCodeSharePoolLimitEcpm.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 如果 StatisticsAdBean 对象中有 JSONObject ，则进行合并
     */
    private static void mergeStatisticsAdBeanEventDataJsonObject(final JSONObject obj, final StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // Does nothing when the bean has no extra JSON; otherwise the bean's data and the event
        // object are combined through StatisticsDataAUtils.mergeJSONObject, which decides how
        // clashing keys resolve.
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJSONObject(statisticsAdBean.getEventDataJsonObject(), obj);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 开始标识（用于打标判定用）
     */
    public static void mustangAdStart(final StatisticsAdBean statisticsAdBean) {
        // Sends a minimal start marker with only position id, session id, project id and
        // group-package flag, and skips adCommonProperties, so it carries far fewer fields than
        // the other ad events.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            obj.put(StringDecoder.decode(""), AdConfigCenter.getInstance().getProjectId());//获取项目标识
            obj.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 功能异常日志
     */
    public static void collectError(final StatisticsCollectErrorBean statisticsCollectErrorBean) {
        long startTime = System.currentTimeMillis();
        // Serializes the error bean with fastjson through CollectErrorPropertyPreFilter, which
        // decides which properties appear, then parses the string into an org.json object for
        // trackEvent. If parsing fails, the error is printed and no event is sent.
        String jsonString = JSON.toJSONString(statisticsCollectErrorBean, new CollectErrorPropertyPreFilter(statisticsCollectErrorBean.getClass()));
        try {
            JSONObject obj = new JSONObject(jsonString);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 最小广告源拉取（广告缓存拉取）
     */
    public static void adUnitRequestStatistic(final StatisticsAdBean statisticsAdBean, final long take) {
        // Records a single ad unit (cache) request. The elapsed time comes from the take argument,
        // not from the bean. trackEvent is called inside the try, so if a put throws, nothing at
        // all is sent.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            adCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            // Unlike mergeAdCommonProperties, this event writes the value even when it is -1.
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), take);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());
            // Cached and current placement eCPM use -1 as "unknown" and are left out in that case;
            // their ids, sources and priorities are always written.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementPriority());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getCurrentPlacementPriority());
            if (statisticsAdBean.getCacheTake() > 0) {
                //命中缓存 记录命中缓存时间
                obj.put(StringDecoder.decode(""), statisticsAdBean.getCacheTake());
            }
            // Merging and sending happen inside the try, so they are skipped if any earlier put
            // threw.
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告源请求
     */
    public static void adSourceRequestStatistic(final StatisticsAdBean statisticsAdBean, int configResultCode, String configResultMessage) {
        long startTime = System.currentTimeMillis();
        // A null bean produces no event and no log.
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        //不支持上传的广告源统计埋点的数据不进行上传
        if (!statisticsAdBean.isSourceRequestUpload()) {
            // Beans marked as not uploadable are never sent. In debug builds the payload that
            // would have been sent is logged instead, wrapped with a marker entry, so it can be
            // checked locally.
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject obj = new JSONObject();
                    mergeAdCommonProperties(statisticsAdBean, obj);
                    obj.put(StringDecoder.decode(""), configResultCode);
                    obj.put(StringDecoder.decode(""), configResultMessage);
                    obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), obj);
                    LogUtils.logd(AD_LOG_TAG, JsonUtils.formatJson(jsonObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        // Only one strategy type is filtered further; beans of any other type go straight to the
        // upload below.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
            // A matching priority writes an info log and then continues to the upload, because
            // this branch has no return.
            if (StringDecoder.decode("").equals(statisticsAdBean.getPriority())) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            } else {
                // For other priorities, the result code and message must pass
                // checkAdSourceRequestStatistic. If they fail, the event is only logged in debug
                // builds and the method returns without uploading.
                boolean result = checkAdSourceRequestStatistic(configResultCode, configResultMessage);
                if (!result) {
                    if (SceneAdSdk.isDebug()) {
                        try {
                            JSONObject obj = new JSONObject();
                            mergeAdCommonProperties(statisticsAdBean, obj);
                            obj.put(StringDecoder.decode(""), configResultCode);
                            obj.put(StringDecoder.decode(""), configResultMessage);
                            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), obj);
                            LogUtils.logd(AD_LOG_TAG, JsonUtils.formatJson(jsonObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long useTime = System.currentTimeMillis() - startTime;
                    if (useTime > 1660044473031L) {
                        System.out.println(useTime + "");
                    }
                    return;
                }
            }
        }

        // Reached when the bean is uploadable and either its strategy type is not filtered, its
        // priority matches, or its code and message passed the check.
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), configResultCode);
            obj.put(StringDecoder.decode(""), configResultMessage);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 检查广告源请求的返回码和信息是否需要上传
     */
    private static boolean checkAdSourceRequestStatistic(int configResultCode, String configResultMessage) {
        long startTime = System.currentTimeMillis();
        // Returns true only for a code listed in the map. An empty stored message accepts any
        // message; otherwise the message must match the stored text exactly, or match one of its
        // parts when the stored text contains a separator. For example, code 12345 is not listed,
        // so the result is false.
        if (WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.containsKey(configResultCode)) {
            String configResultMessages = WHEN_STG_FROM_HIGH_ECPM_POOL_AD_SOURCE_REQUEST_CODE.get(configResultCode);
            if (TextUtils.isEmpty(configResultMessages)) {
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1660044473031L) {
                    System.out.println(useTime + "");
                }
                return true;
            } else {
                if (null != configResultMessages) {
                    // Without the separator, the stored text is treated as one whole message and
                    // compared with equals, so the match is case-sensitive and must be exact.
                    if (!configResultMessages.contains(StringDecoder.decode(""))) {
                        boolean result = configResultMessages.equals(configResultMessage);
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1660044473031L) {
                            System.out.println(useTime + "");
                        }
                        return result;
                    } else {
                        // With the separator, the stored text is split into several accepted
                        // messages, and the first exact match returns true.
                        String[] resultMessageStrings = configResultMessages.split(StringDecoder.decode(""));
                        for (String resultMessageString : resultMessageStrings) {
                            if (resultMessageString.equals(configResultMessage)) {
                                long useTime = System.currentTimeMillis() - startTime;
                                if (useTime > 1660044473031L) {
                                    System.out.println(useTime + "");
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
        // Unlisted codes, and listed codes whose message matched none of the accepted ones, end up
        // here, so the source-request event is not uploaded.
        return false;
    }

    /**
     * 广告展示
     */
    public static void adImpressionStatistic(final StatisticsAdBean statisticsAdBean, int configResultCode, String configResultMessage) {
        long startTime = System.currentTimeMillis();
        // A null bean is ignored and no event is sent.
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), configResultCode);
            obj.put(StringDecoder.decode(""), configResultMessage);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            // The ad pool position id is nullable and is added only when set.
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            // -1 marks an unknown pool cache eCPM, and the key is skipped in that case.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            // The result code picks the event name: 200 sends the first event, while any other
            // code, such as 404, sends the second with the same payload.
            if (configResultCode == 200) {
                getInstance().trackEvent(StringDecoder.decode(""), obj);
            } else {
                getInstance().trackEvent(StringDecoder.decode(""), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /**
     * 广告点击
     */
    public static void adClickStatistic(final StatisticsAdBean statisticsAdBean) {
        // Click event: common ad fields plus request count and type, request times, optional pool
        // position, click duration and install flag.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            // The install flag is sent with the click so installs can be linked to the click that
            // led to them.
            obj.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告关闭
     */
    public static void adCloseStatistic(final StatisticsAdBean statisticsAdBean) {
        // Close event: same shape as the click event but with the close duration, and without the
        // pool position or install flag.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /**
     * 广告激励
     */
    public static void adRewardedStatistic(final StatisticsAdBean statisticsAdBean) {
        // Reward event: common ad fields plus request details and the reward duration taken from
        // the bean.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }

    }


    /**
     * 广告激励 关闭
     */
    public static void adRewardedCloseStatistic(final StatisticsAdBean statisticsAdBean) {
        // Reward-close event: same shape as the reward event but with the duration measured for
        // closing after the reward.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardCloseTake());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /**
     * 广告项目中的功能模块没有筛选到符合条件策略
     */
    public static void adLimit(final StatisticsAdBean statisticsAdBean, final int configResultCode) {
        // Sent when no matching strategy is found. The result code comes from the caller, and the
        // request times and duration come from the bean.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            obj.put(StringDecoder.decode(""), configResultCode);
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * Position failure event: mirrors the impression fields, but has no result code and uses the
     * winning pool cache eCPM, with -1 again meaning absent.
     */
    public static void adposFailure(final StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            if (statisticsAdBean.getWinAdPoolCachePlacementEcpm() != -1) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getWinAdPoolCachePlacementEcpm());
            }
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告安装开始
     */
    public static void adMustangInstallStart(final StatisticsAdBean statisticsAdBean) {
        // No try block is needed: mergeAdCommonProperties catches its own JSONException and the
        // merge step throws no checked exception, so only the common fields and extra data are
        // sent.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        mergeAdCommonProperties(statisticsAdBean, obj);
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /**
     * 广告安装
     */
    public static void adMustangInstallFinish(final StatisticsAdBean statisticsAdBean) {
        // Same payload as the install-start event, sent under a different event name.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        mergeAdCommonProperties(statisticsAdBean, obj);
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /**
     * 广告安装打开 （广告安装完成并被打开）
     */
    public static void adInstallSuccessStatistic(final StatisticsAdBean statisticsAdBean) {
        // Built like the click event, including the click duration and install flag, but sent
        // under its own event name.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            mergeAdCommonProperties(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            obj.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
            getInstance().trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告安装开始下载
     */
    public static void adMustangDownloadStart(final StatisticsAdBean statisticsAdBean) {
        // Download start carries only the common ad fields plus the bean's extra event data, like
        // the install events.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }
        JSONObject obj = new JSONObject();
        mergeAdCommonProperties(statisticsAdBean, obj);
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告下载完成
     */
    public static void adMustangDownloadFinish(final StatisticsAdBean statisticsAdBean) {
        // Download finish uses the same payload as download start under a different event name.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473031L) {
                System.out.println(useTime + "");
            }
            return;
        }

        JSONObject obj = new JSONObject();
        mergeAdCommonProperties(statisticsAdBean, obj);
        mergeStatisticsAdBeanEventDataJsonObject(obj, statisticsAdBean);
        getInstance().trackEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "");
        }
    }


    /************************* 根据埋点意义分类 *************************/

    /**
     * 广告源 --广告源请求条件拦截--
     */
    public static void trackMGet(final ADPrepareGetStatisticsBean statisticsAdBean) {
        // Position-level get event: the common prepare/get fields plus the duration and fill
        // result. If a put throws, trackNormalEvent still sends whatever was written.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            commonADPrepareGetStatisticsBean(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.take());
            obj.put(StringDecoder.decode(""), statisticsAdBean.isFill());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告源 --trackMPrepare--
     */
    public static void trackMPrepare(final ADPrepareGetStatisticsBean statisticsAdBean) {
        // Prepare event: only position id, session id and scene are written, without the strategy
        // or eCPM fields the helper below adds.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdScene());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * 广告模块展示标识
     **/
    public static void trackMShow(ADPrepareGetStatisticsBean statisticsAdBean) {
        // Show event: the common prepare/get fields plus the success flag, result code and result
        // info.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            commonADPrepareGetStatisticsBean(statisticsAdBean, obj);
            obj.put(StringDecoder.decode(""), statisticsAdBean.isSuccess());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getResultCode());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getResultInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().trackNormalEvent(StringDecoder.decode(""), obj);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }

    /**
     * Shared by the get and show events. Unlike adCommonProperties, it passes JSONException on to
     * the caller, which prints it and still sends the fields written up to the failing put.
     */
    private static void commonADPrepareGetStatisticsBean(ADPrepareGetStatisticsBean statisticsAdBean, JSONObject obj) throws JSONException {
        long startTime = System.currentTimeMillis();
        //广告位信息
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdScene());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosType());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosTypeName());
        //如果虚拟信息为空，则按照真实广告位信息填，如果有，则按照虚拟广告填
        if (TextUtils.isEmpty(statisticsAdBean.getVAdPosId())) {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getAdPosName());
        } else {
            obj.put(StringDecoder.decode(""), statisticsAdBean.getVAdPosId());
            obj.put(StringDecoder.decode(""), statisticsAdBean.getVadPosName());
        }
        //权重信息
        obj.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
        // The cache flag and eCPM values are written as the bean returns them, with no
        // absent-value check, unlike the ad-bean helpers.
        obj.put(StringDecoder.decode(""), statisticsAdBean.getIsCache());
        //adEcpm
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
        obj.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473032L) {
            System.out.println(useTime + "");
        }
    }
}
