/*
 * Builds one JSON record per ad event (show, click, install, download, video, pre-download) and
 * passes it to the statistics uploader returned by ThirdPartyFactory. Every public event method
 * funnels into the eight-argument sendData. That method fills in scene, layer, event type, risk
 * and price fields, request fields, caller extras, a nested city object and show and click
 * counters from the SDK config service. The private upload method then picks an event key, lifts
 * the nested object's entries to the top level and uploads. Error statistics go instead through
 * AdStatisticNetController.
 */
package com.telmeno.core.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * A single instance is created lazily through getInstance and kept for the life of the process.
 */
public class AdStatisticController {
    // 广告事件类型
    private static final int EVENT_AD_SHOW = 0;
    private static final int EVENT_AD_CLICK = 1;
    private static final int EVENT_AD_INSTALL = 2;
    private static final int EVENT_AD_VIDEO_SHOW = 3;
    private static final int EVENT_AD_DOWNLOAD_SHOW = 4;
    /**
     * These values are also written into each record as its event type and decide which upload key
     * is used.
     */
    private static final int EVENT_AD_PREDOWNLOAD = 5;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdStatisticController sIns;
    private Context mContext;
    private AdStatisticNetController mAdStatisticNetController;
    private AdStatisticController(Context context) {
        // The application context is kept rather than the caller's, so a long-lived singleton does
        // not hold an Activity.
        mContext = context.getApplicationContext();
        mAdStatisticNetController = new AdStatisticNetController(context.getApplicationContext());
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static AdStatisticController getInstance(Context context) {
        if (sIns == null) {
            synchronized (AdStatisticController.class) {
                if (sIns == null) {
                    sIns = new AdStatisticController(context);
                }
            }
        }
        return sIns;
    }

    /**
     * Maps the event type to an upload key, flattens the nested city object and uploads the
     * record. It returns early when no key is found.
     */
    private void uploadAdEventToYingzhong(@NonNull JSONObject dataObject, int eventType) {
        String adEventKey = "";
        switch (eventType) {
            case EVENT_AD_SHOW:
                adEventKey = StringDecoder.decode("");
                break;
            case EVENT_AD_CLICK:
                adEventKey = StringDecoder.decode("");
                break;
            case EVENT_AD_DOWNLOAD_SHOW:
                adEventKey = StringDecoder.decode("");
                break;
            case EVENT_AD_VIDEO_SHOW:
                adEventKey = StringDecoder.decode("");
                break;
            case EVENT_AD_PREDOWNLOAD:
                adEventKey = StringDecoder.decode("");
                break;
        }
        // EVENT_AD_INSTALL has no case, so its key stays empty and install events return here
        // without uploading.
        if (TextUtils.isEmpty(adEventKey)) {
            return;
        }
        // When a nested object is found, an entry is removed and each of that object's entries is
        // copied to the top level. A copied entry overwrites any top-level value with the same
        // key.
        JSONObject citysObj = dataObject.optJSONObject(StringDecoder.decode(""));
        if (citysObj != null) {
            dataObject.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = citysObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    dataObject.put(key, citysObj.opt(key));
                }
            } catch (JSONException e) {
                // If copying fails partway, the entries already copied stay and the record is
                // still uploaded.
                e.printStackTrace();
            }
        }
        ThirdPartyFactory.getStatistics().execUpload(mContext, adEventKey, dataObject);
    }


    /**
     * Both callbacks only write to the log, so callers get no result back.
     */
    public void adErrorStat(int operation, String adId, String adType, String layerId,  String errorMsg) {
        mAdStatisticNetController.postAdErrorStat(operation, adId, adType, layerId, errorMsg, response -> {
            LogUtils.logd(null, StringDecoder.decode(""));
        }, error -> {
            LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
        });
    }

    /**
     * Request-based overloads take the scene id from the request, and only these add the request's
     * entrance and source fields.
     */
    public void adClicked(SceneAdRequest request, String adLayerId, String risk, int price, Map<String, Object> extraData) {
        sendData(request.getSceneAdIdInt(), adLayerId, risk, price, EVENT_AD_CLICK, request, extraData);
    }

    public void adShowed(SceneAdRequest request, String adLayerId, String risk, int price, Map<String, Object> extraData) {
        sendData(request.getSceneAdIdInt(), adLayerId, risk, price, EVENT_AD_SHOW, request, extraData);
    }

    /**
     * The caller's saveCityData map is changed in place: sendData puts the current city into it.
     */
    public void adClicked(SceneAdRequest request, String adLayerId, String risk, int price, Map<String, Object> extraData,
                          Map<String, Object> saveCityData) {
        sendData(request.getSceneAdIdInt(), adLayerId, risk, price, EVENT_AD_CLICK, request, extraData, saveCityData);
    }

    public void adShowed(SceneAdRequest request, String adLayerId, String risk, int price, Map<String, Object> extraData,
                         Map<String, Object> saveCityData) {
        sendData(request.getSceneAdIdInt(), adLayerId, risk, price, EVENT_AD_SHOW, request, extraData, saveCityData);
    }

    public void adInstall(String sceneId, String adLayerId, String riskId, int price, Map<String, Object> extraData) {
        sendData(sceneId, adLayerId, riskId, price, EVENT_AD_INSTALL, null, extraData);
    }

    public void adDownload(String sceneId, String adLayerId, String riskId, int price, Map<String, Object> extraData) {
        sendData(sceneId, adLayerId, riskId, price, EVENT_AD_DOWNLOAD_SHOW, null, extraData);
    }

    public void adPreDownload(String sceneId, String riskId, int price, Map<String, Object> extraData) {
        // Pre-download events use a fixed layer id instead of one from the caller.
        sendData(sceneId, StringDecoder.decode(""), riskId, price, EVENT_AD_PREDOWNLOAD, null, extraData);
    }

    public void adVideo(String sceneId, String adLayerId, String riskId, int price, Map<String, Object> extraData) {
        sendData(sceneId, adLayerId, riskId, price, EVENT_AD_VIDEO_SHOW, null, extraData);
    }

    private void sendData(String sceneId, String adLayerId, String riskId, int price, int eventType, final SceneAdRequest adAdRequest, Map<String, Object> extraData) {
        // Passes a null city map, so sendData builds a fresh one.
        sendData(sceneId, adLayerId, riskId, price, eventType, adAdRequest, extraData, null);
    }


    private void sendData(String sceneId, String adLayerId, String riskId, int price, int eventType, final SceneAdRequest adAdRequest,
                          Map<String, Object> extraData, Map<String, Object> saveCityData) {
        // Stays -1 when sceneId is null or not numeric, because parseInt throws and the exception
        // is swallowed. For example, "12" gives 12 and "abc" gives -1.
        int sceneid = -1;
        try {
            sceneid = Integer.parseInt(sceneId);
        } catch (Exception e) {

        }
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put(StringDecoder.decode(""), sceneid);
            dataObject.put(StringDecoder.decode(""), adLayerId);
            dataObject.put(StringDecoder.decode(""), eventType);
            dataObject.put(StringDecoder.decode(""), riskId);
            // A zero or negative price is sent as an empty string; 150 is sent as "150".
            dataObject.put(StringDecoder.decode(""), price > 0 ? String.valueOf(price) : "");
            dataObject.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(adLayerId, StringDecoder.decode("")) ? "" : ""));

            if (adAdRequest != null) {
                dataObject.put(StringDecoder.decode(""), adAdRequest.getActivityEntrance());
                dataObject.put(StringDecoder.decode(""), adAdRequest.getActivitySource());
            }
            // Extras are written after the fixed fields, so an extra with the same key replaces a
            // fixed field. The city object and counters written later can replace extras in turn.
            if (extraData != null) {
                for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                    dataObject.put(entry.getKey(), entry.getValue());
                }
            }
            //附加城市信息数据
            if (saveCityData == null) {
                saveCityData = new HashMap<>();
            }
            // The city from the config service replaces any value the caller stored under the same
            // key.
            saveCityData.put(StringDecoder.decode(""), ModuleService.getService(ISdkConfigService.class).getCity());
            JSONObject cityObj = new JSONObject(saveCityData);
            dataObject.put(StringDecoder.decode(""), cityObj);

            ISdkConfigService sdkConfig = ModuleService.getService(ISdkConfigService.class);
            int showNum = sdkConfig.getAdShowTimes(mContext);
            // Counters are added only when positive, so zero counts leave the fields out.
            if (showNum > 0) {
                dataObject.put(StringDecoder.decode(""), showNum);
            }
            int clickNum = sdkConfig.getAdClickTimes(mContext);
            if (clickNum > 0) {
                dataObject.put(StringDecoder.decode(""), clickNum);
            }
        } catch (JSONException e) {
            // A JSON failure stops filling the record, but the partly built record is still
            // uploaded below.
            e.printStackTrace();
        }
        //上传广告行为数据
        uploadAdEventToYingzhong(dataObject, eventType);

    }
}
