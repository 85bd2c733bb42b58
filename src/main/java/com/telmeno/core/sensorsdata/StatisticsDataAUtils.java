package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.sensorsdata.consts.SAPropertyConsts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Helpers of the analytics: device facts, merging properties, the SDK's user and super properties. */
public class StatisticsDataAUtils {

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "" : manufacturer.trim();
    }

    /** The screen width in the natural (portrait) orientation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }

    /** Copies every property of source into dest (source wins). */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) return;
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                dest.put(key, source.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    /** Merges new super properties into the kept ones; a key is replaced whatever its case. */
    public static void mergeSuperJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) return;
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                for (Iterator<String> old = dest.keys(); old.hasNext(); ) {
                    String oldKey = old.next();
                    if (!oldKey.equals(key) && oldKey.equalsIgnoreCase(key)) {
                        old.remove();
                    }
                }
                dest.put(key, source.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    /** The user's first channel, written once. */
    public static void initUserProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(SAPropertyConsts.B_CHANNEL, SceneAdSdk.getActivityChannel());
            properties.put(SAPropertyConsts.S_CHANNEL, SceneAdSdk.getCurChannel());
        } catch (JSONException ignored) {
        }
        StatisticsDataApi.getInstance().profileSetOnce(properties);
    }

    /** The properties sent with every event: product, channel, app and SDK versions. */
    public static void registerSuperProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(SAPropertyConsts.PRD_ID, SceneAdSdk.getPrdid());
            properties.put(SAPropertyConsts.CUR_CHANNEL, SceneAdSdk.getCurChannel());
            properties.put(SAPropertyConsts.APP_CVERSION, SceneAdSdk.getAppVersionCode());
            properties.put(SAPropertyConsts.SDK_CVERSION, SceneAdSdk.getSDKVersionCode());
            properties.put(SAPropertyConsts.SDK_INT, Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        StatisticsDataApi.getInstance().registerSuperProperties(properties);
    }
}
