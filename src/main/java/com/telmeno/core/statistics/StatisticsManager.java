/*
 * Builds analytics events from app, page, ad and mini-game activity and sends them through one
 * shared process-wide instance. Most JSON-building methods end in doStatistics, which either
 * queues the event in memory while the scene-ad service reports Android ID as disabled, or hands
 * it to the network controller for async upload. Calling disableAndroidId(false) later replays and
 * clears that queue. Ad show, click, video and error calls go straight to AdStatisticController,
 * and a few methods report to an external callback URL or to the UROI SDK instead of the shared
 * event path.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;
import com.telmeno.core.statistics.net.AdStatisticController;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CsjUroiSdkConfig;
import unnamed.StringDecoder;
import unnamed.CsjUroiEvent;

public class StatisticsManager {

    /**
     * Always the application context, so the singleton does not hold on to an Activity for its
     * whole lifetime.
     */
    private Context mContext;
    private StatisticsNetController mNetController;

    /**
     * Created lazily by getIns. The Context passed on later calls is ignored once this is set.
     */
    private static StatisticsManager sIns;

    /**
     * One-shot upstream page name: set by recordPageEnterFrom and cleared by the first
     * doPageShowStatistics(String) that reads it.
     */
    private static volatile String sEnterFrom;

    private StatisticsManager(Context context) {
        mContext = context.getApplicationContext();
        mNetController = new StatisticsNetController(mContext);
    }

    /**
     * 将上游页面路径加入到待触达页
     */
    public static String addEnterFromToLaunchParam(String launchParam, String refer, String source) {
        // Falls back to the unchanged input, so unparseable or null launchParam is returned as
        // given rather than failing the caller.
        String result = launchParam;
        try {
            JSONObject jsonObject = new JSONObject(launchParam);
            JSONObject extendObj = jsonObject.optJSONObject(StringDecoder.decode(""));
            // The nested object is created only when missing, so existing keys in it are kept and
            // only the two decoded keys are overwritten with refer and source.
            if (extendObj == null) {
                extendObj = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), extendObj);
            }
            extendObj.put(StringDecoder.decode(""), refer);
            extendObj.put(StringDecoder.decode(""), source);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pairs an event name with its properties while uploads are held back; non-static, so each
     * bean also references the manager.
     */
    public class CacheBean {
        public String eventName;
        public JSONObject properties;

        public CacheBean(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * Created on the first cached event; stays null until then, which disableAndroidId checks
     * before replaying.
     */
    private List<CacheBean> mCacheList;

    private void cache(String eventName, JSONObject properties) {
        if (mCacheList == null) {
            mCacheList = new ArrayList<>();
        }
        mCacheList.add(new CacheBean(eventName, properties));
    }

    /**
     * Matches adn against three decoded identifiers in order; anything else, including null
     * (equals(null) is false), maps to ADN.other.
     */
    private  UROIAdEnum.ADN getADN(String adn) {
        if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode("").equals(adn)) {
            return UROIAdEnum.ADN.baidu;
        } else {
            return UROIAdEnum.ADN.other;
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls still construct only
     * one manager.
     */
    public static StatisticsManager getIns(Context context) {
        if (sIns == null) {
            synchronized (StatisticsManager.class) {
                if (sIns == null) {
                    sIns = new StatisticsManager(context);
                }
            }
        }
        return sIns;
    }

    /**
     * Compares year and day-of-year in the device's default time zone, e.g. an activation at 23:59
     * yesterday gives false even a minute later; a matching day number in another year also fails
     * the YEAR check.
     */
    private boolean isActivateCurrentDay(long activateTime) {
        Calendar activateCal = Calendar.getInstance();
        activateCal.setTimeInMillis(activateTime);

        Calendar todayCal = Calendar.getInstance();
        return activateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)
                && activateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR);
    }

    public static void recordPageEnterFrom(String pageName) {
        sEnterFrom = pageName;
    }

    /**
     * Only the enable direction (false) flushes; passing true does nothing here. Replayed events
     * go through doStatistics again, so they are uploaded only if the service flag now reports
     * Android ID as enabled.
     */
    public void disableAndroidId(boolean disable) {
        if (!disable && mCacheList != null) {
            for (CacheBean bean : mCacheList) {
                doStatistics(bean.eventName, bean.properties);
            }
            mCacheList.clear();
        }
    }

    /**
     * Forwards without touching the local cache, so ad clicks are not held back while Android ID
     * is disabled.
     */
    public void doAdClickStatistics(SceneAdRequest sceneAdRequest, String uniqueId,String channelId, int position,@Nullable Map<String, Object> extras ) {
        AdStatisticController.getInstance(mContext).adClicked(sceneAdRequest, uniqueId, channelId, position, extras);
    }


    public void doAdClickStatistics(SceneAdRequest sceneAdRequest, String uniqueId, String channelId, int position, @Nullable Map<String, Object> extras, Map<String, Object> adInfo ) {
        AdStatisticController.getInstance(mContext).adClicked(sceneAdRequest, uniqueId, channelId, position, extras, adInfo);

    }

    /**
     * Each component becomes its own key set to true, and all of them are also joined into one
     * string under a decoded key.
     */
    public void doAdComponentContainStatistics(List<String> adComponents) {
        JSONObject extras = new JSONObject();
        try {
            StringBuilder values = new StringBuilder();
            for(String component : adComponents){
                extras.put(component, true);
                values.append(component).append(StringDecoder.decode(""));
            }
            // Trims the single character left after the last component; the size check avoids
            // deleteCharAt(-1), whose StringIndexOutOfBoundsException the JSONException catch
            // would not stop.
            if(adComponents.size()>0) {
                values.deleteCharAt(values.length() - 1);
            }
            extras.put(StringDecoder.decode(""), values.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent even if building extras failed part-way, carrying whatever keys were already put.
        doStatistics(StringDecoder.decode(""), extras);
    }

    public void doAdErrorStat(int adPos, String errorId, String errorType, String errorMsg, String uniqueId) {
        AdStatisticController.getInstance(mContext).adErrorStat(adPos, errorId, errorType, errorMsg, uniqueId);
    }

    public void doAdLoadErrorStatistic(int errorCode, String sceneId, String cp, String errorMsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), sceneId);
            jsonObject.put(StringDecoder.decode(""), cp);
            // The message key is omitted for null or empty errorMsg, while code, scene and cp are
            // always present.
            if (!TextUtils.isEmpty(errorMsg)) {
                jsonObject.put(StringDecoder.decode(""), errorMsg);
            }
            doStatistics(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void doAdRequestStatistic(int adPos, SceneAdRequest sceneAdRequest, String scene, String cp, long cost, Map<String, Object> extra) {
        try {
            JSONObject extras = new JSONObject();
            extras.put(StringDecoder.decode(""), adPos);
            extras.put(StringDecoder.decode(""), sceneAdRequest.getAdProductId());
            extras.put(StringDecoder.decode(""), scene);
            extras.put(StringDecoder.decode(""), cp);
            extras.put(StringDecoder.decode(""), sceneAdRequest.getActivityEntrance());
            extras.put(StringDecoder.decode(""), sceneAdRequest.getActivitySource());
            // Value read from the config service's getCity and stored under a decoded key.
            String province = ModuleService.getService(ISdkConfigService.class).getCity();
            extras.put(StringDecoder.decode(""), province);
            // A cost of zero or less is treated as unmeasured and the key is left out entirely.
            if (cost > 0) {
                extras.put(StringDecoder.decode(""), cost);
            }
            // Caller entries are written after the fixed fields, so a key that matches one of them
            // overwrites it.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    extras.put(entry.getKey(), entry.getValue());
                }
            }
            doStatistics(StringDecoder.decode(""), extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doAdShowStatistics(SceneAdRequest sceneAdRequest, String uniqueId,String channelId, int position, @Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(mContext).adShowed(sceneAdRequest, uniqueId, channelId, position, extras);
    }

    public void doAdShowStatistics(SceneAdRequest sceneAdRequest, String uniqueId, String channelId, int position, @Nullable Map<String, Object> extras, Map<String, Object> adInfo) {
         AdStatisticController.getInstance(mContext).adShowed(sceneAdRequest, uniqueId, channelId, position, extras, adInfo);
    }

    public void doAdVideoStatistics(String sceneId, String cp, String uniqueId, int position, @Nullable Map<String, Object> extras) {
        AdStatisticController.getInstance(mContext).adVideo(sceneId, cp, uniqueId, position, extras);
    }

    public void doAppStartStatistics() {
        // The cast picks the JSONObject overload, since a bare null would match both doStatistics
        // overloads.
        doStatistics(StringDecoder.decode(""), (JSONObject) null);
    }

    public void doClickStatistics(String source, String elementId, String secondPage) {
        try {

            // Events without an element id are dropped silently; source and secondPage are
            // optional.
            if (TextUtils.isEmpty(elementId)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), elementId);
            if(!TextUtils.isEmpty(secondPage)) {
                jsonObject.put(StringDecoder.decode(""), secondPage);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put(StringDecoder.decode(""), source);
            }

            doStatistics(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void doLaunchStatistics() {
        // Goes through the scene-ad service's trackEvent rather than doStatistics, so it is not
        // queued while Android ID is disabled.
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""),null);
    }


    public void doMiniGameEven(String event, JSONObject parameters) {
        try {
            // A non-null parameters object is modified in place: the caller's JSON gains the event
            // key.
            if (parameters == null) {
                parameters = new JSONObject();
            }
            parameters.put(StringDecoder.decode(""), event);
            doStatistics(StringDecoder.decode(""), parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPageHideStatistics(String pageName, long showTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), pageName);
            jsonObject.put(StringDecoder.decode(""), showTime);
            doStatistics(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPageShowStatistics(String pageName, String fromPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), pageName);
            if(!TextUtils.isEmpty(fromPage)) {
                jsonObject.put(StringDecoder.decode(""), fromPage);
            }
            doStatistics(StringDecoder.decode(""), jsonObject);
            // The same JSON is also handed to the third-party uploader, after doStatistics has
            // either queued or sent it.
            ThirdPartyFactory.getStatistics().execUpload(mContext, StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void doPageShowStatistics(String pageId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), pageId);
            // Attaches the recorded upstream page once, then clears it so the next page show does
            // not carry a stale source.
            if (!TextUtils.isEmpty(sEnterFrom)) {
                jsonObject.put(StringDecoder.decode(""), sEnterFrom);
                sEnterFrom = null;
            }
            doStatistics(StringDecoder.decode(""), jsonObject);
            ThirdPartyFactory.getStatistics().execUpload(mContext, StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPlayMiniGameEven(String event, JSONObject parameters) {
        try {
            if (parameters == null) {
                parameters = new JSONObject();
            }
            // Like doMiniGameEven, writes the event into the caller's object when it is non-null,
            // but reports under a different decoded event name.
            parameters.put(StringDecoder.decode(""), event);
            doStatistics(StringDecoder.decode(""), parameters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doPopWindowName(String window) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), window);
            doStatistics(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doRequestAdConfigStatistic(String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), result);
            doStatistics(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doStatistics(String eventName, JSONObject properties) {
        // While the service reports Android ID as disabled, events are kept in memory only; they
        // are lost if the process dies before disableAndroidId(false) runs.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            cache(eventName, properties);
            return;
        }
        mNetController.doStatisticsAsync(eventName, properties);
    }

    /**
     * A null map becomes null properties; any conversion or send failure is printed and the event
     * is dropped.
     */
    public void doStatistics(String eventName, Map<?,?> properties) {
        JSONObject p = null;
        try {
            p = properties == null ? null :  new JSONObject(properties);
            this.doStatistics(eventName, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void doWidgetEvent(String windowName, String btnName) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), windowName);
            json.put(StringDecoder.decode(""), btnName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built outside the try, so the event still goes out if either put fails.
        doStatistics(StringDecoder.decode(""), json);
    }

    public void init() {
        // Cache setup lives in StatCacheManager; this instance keeps no state of its own for it.
        StatCacheManager.getInstance(mContext).init();
    }



    public void uploadActivityShow(String actName, String position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), actName);
            jsonObject.put(StringDecoder.decode(""), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After sending, the position is recorded in the path cache and then checked, in that
        // order, so checkHasShow sees the just-cached position.
        doStatistics(StringDecoder.decode(""), jsonObject);
        StatisticsPathCacheManager.getInstance().cacheActivityShow(position);
        StatisticsPathCacheManager.getInstance().checkHasShow(position);


    }

    public void uploadAdShowStatisticsToKuaiShou(String callbackUrl, long activateTime) {

        // Requires both a callback URL and a positive activation time; otherwise only a warning is
        // logged.
        if (TextUtils.isEmpty(callbackUrl) || activateTime <= 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // Reports only on the calendar day of activation, using the check in isActivateCurrentDay.
        if (!isActivateCurrentDay(activateTime)) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // Keeps the callback URL's existing query and appends one fixed decoded pair plus a
        // current epoch-millisecond timestamp, e.g. a URL with an existing query gains two more
        // parameters after it.
        Uri.Builder builder = Uri.parse(callbackUrl).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));
        builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
        String url = builder.build().toString();
        LogUtils.logi(null, StringDecoder.decode("") + url);
        mNetController.uploadAdShowStatisticsToKuaiShou(url);

    }

    public void uploadPackages() {
    }

    /**
     * 将穿山甲上报有关的信息统一到这个方法里。
     * @param requestId 请求id
     * @param adUnitId 广告位信息，必填
     * @param operate ad_load、ad_show、ad_click，必填
     * @param adn 广告源标识，必填
     * @param ecpm 当operate为ad_show、ad_click时使用，为空或0时按未知价格上报
     * @param adId 不为空时以MD5形式上报
     */
    public void uploadStatisticsToCSJ(String requestId, @NonNull String adUnitId, @NonNull UROIAdEnum.Operate operate, @NonNull String adn, @Nullable Double ecpm, @Nullable String adId) {
        // Returns quietly when the UROI SDK has not been initialised, so calls made before then
        // are not reported.
        IModuleSceneAdService sdk = ModuleService.getService(IModuleSceneAdService.class);
        if (!sdk.hasCsjUroiSdkInit()) {
            return;
        }
        // The show flag is derived from the operate value, so only ad_show marks the event as
        // shown.
        CsjUroiEvent.Builder builder = new CsjUroiEvent.Builder()
                .setAdUnitId(adUnitId)
                .setOperate(operate)
                .setAdn(getADN(adn))
                .setIsAdShow(operate == UROIAdEnum.Operate.ad_show)
                .setRequestId(requestId)
                .setSdkVersion(String.valueOf(sdk.getSDKVersionCode()));

        if (!TextUtils.isEmpty(adId)) {
            // The raw ad id is never set on the event; only its MD5 digest is sent.
            builder.setAdMd5(Md5Utils.MD5Encode(adId));
        }
        // Price data is attached only for click and show. Null or 0 ecpm reports unknown_price,
        // otherwise waterfall_target with the price as Double text, e.g. 12.5 becomes "12.5".
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (ecpm == null || ecpm == 0){
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(ecpm));
            }
        }
        CsjUroiSdkConfig.upload(builder.build());
    }

}
