/*
 * Keeps a process-wide single instance holding a map from tag to AdSourceIDConfig, loaded from
 * AdConfigCache.getAppSourceConfigJson. Either init overload creates the instance if needed and
 * replaces the map. reload clears the previous map first and then calls init. getInstance throws
 * IllegalStateException until some init has run. Lookups go through the two getDynamicIdMap
 * overloads.
 */
package com.telmeno.core.adcore.ad.dynamic_ad_id;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class DynamicIdCache {
    /**
     * Log tag used when init prints the loaded map.
     */
    public static final String TAG = StringDecoder.decode("");
    /**
     * Assigned only inside init(Context), so it stays null until the first init or reload.
     */
    private static DynamicIdCache sInstance;

    /**
     * Replaced by reference on every init rather than merged, so entries from an earlier load do
     * not survive a reload.
     */
    private Map<String, AdSourceIDConfig> mDynamicIdMap = new HashMap<>();

    private DynamicIdCache() {

    }

    /**
     * Precondition: init or reload must have run before this call.
     */
    public static DynamicIdCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (sInstance == null) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            throw e;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return sInstance;
    }

    public static void init() {
        long startTime = System.currentTimeMillis();
        // Passes a null context; init(Context) never reads its argument.
        init(null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
    }

    //重新加载动态广告id
    public static void reload(){
        long startTime = System.currentTimeMillis();
        if (sInstance != null){
            // clear empties the map object itself, so any caller still holding the map from an
            // earlier getDynamicIdMap() call sees it emptied.
            sInstance.mDynamicIdMap.clear();
        }
        // Works even before any init, because init creates the instance when it is missing.
        init();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
    }
    
    /**
     * Returns the live map, not a copy. If the field is null, it returns a new empty map that is
     * not stored back.
     */
    public Map<String, AdSourceIDConfig> getDynamicIdMap() {
        long startTime = System.currentTimeMillis();
        if (mDynamicIdMap == null) {
            HashMap<String, AdSourceIDConfig> returnDynamicIdMap = new HashMap<>();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return returnDynamicIdMap;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return mDynamicIdMap;
    }


    /**
     * 读取应用的广告源配置作为动态id
     */
    @Deprecated
    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        if (sInstance == null) {
            sInstance = new DynamicIdCache();
        }
        sInstance.mDynamicIdMap = AdConfigCache.getAppSourceConfigJson();
        // Logs the whole loaded map at debug level.
        LogUtils.logd(TAG, StringDecoder.decode("") + sInstance.mDynamicIdMap.toString());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
    }

    /**
     * 根据渠道Tag获取动态id内容
     */
    public AdSourceIDConfig getDynamicIdMap(String tag) {
        long startTime = System.currentTimeMillis();
        if (mDynamicIdMap == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return null;
        }
        // Returns null both for an unknown tag and for a tag stored with a null config, so callers
        // cannot tell these two cases apart.
        if (!mDynamicIdMap.containsKey(tag)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return null;
        }

        AdSourceIDConfig returnConfig = mDynamicIdMap.get(tag);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return returnConfig;
    }
}
