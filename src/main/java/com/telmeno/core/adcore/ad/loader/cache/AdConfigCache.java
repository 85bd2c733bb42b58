/*
 * Keeps the ad pipeline's state in one MMKV store as JSON strings, one key per kind of data,
 * through the shared read and write helpers. Position strategies are stored per position id under
 * a prefixed key. The other kinds (dynamic ids, high-ecpm pool config, show counts) each sit under
 * a single fixed key. The show-count getters never return null. Each read parses afresh, so a
 * caller changes a count object and must write it back with the matching refresh method.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the ad pipeline keeps across runs (MMKV, as JSON): each position's strategy, the networks' dynamic ids, the
 * high-ecpm pool config, and today's and total show counts.
 */
public class AdConfigCache {

    /**
     * AdConfigCenter opens the same MMKV id for its global config, so keys here and there share
     * one namespace and must stay distinct.
     */
    static final String MMKV_ID = "scene_ad_config";
    /**
     * The position id is appended as is: position "123" is stored under "ad_rule_123".
     */
    static final String KEY_AD_RULE = "ad_rule_";
    static final String KEY_APP_SOURCE_CONFIG = "app_source_config";
    static final String KEY_HIGH_ECPM_POOL = "high_ecpm_pool_config";
    static final String KEY_TYPE_SHOW_COUNT = "ad_type_show_count";
    static final String KEY_SOURCES_SHOW_COUNT = "ad_sources_show_count";
    static final String KEY_POSITION_SHOW_COUNT = "ad_position_show_count";

    private static MMKV mmkv() {
        return MMKVUtils.mmkvWithID(MMKV_ID);
    }

    /**
     * A missing or empty value gives null, and so does JSON that fastjson cannot parse, because
     * the exception is swallowed.
     */
    private static <T> T read(String key, Class<T> type) {
        String json = mmkv().decodeString(key);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialises the whole object and overwrites the key. There is no merge with what was stored.
     */
    private static void write(String key, Object value) {
        mmkv().encode(key, JSON.toJSONString(value));
    }

    public static PositionConfigBean getAdRule(String adPositionId) {
        return read(KEY_AD_RULE + adPositionId, PositionConfigBean.class);
    }

    public static void putAdRule(String adPositionId, PositionConfigBean rule) {
        write(KEY_AD_RULE + adPositionId, rule);
    }

    /**
     * Never returns null: a missing value, a parse failure and a null parse result all give a new
     * empty HashMap. The map is parsed fresh on each call, so edits to it are not stored until
     * putAppSourceConfigJson.
     */
    public static Map<String, AdSourceIDConfig> getAppSourceConfigJson() {
        String json = mmkv().decodeString(KEY_APP_SOURCE_CONFIG);
        if (TextUtils.isEmpty(json)) return new HashMap<>();
        try {
            Map<String, AdSourceIDConfig> map = JSON.parseObject(json, new TypeReference<Map<String, AdSourceIDConfig>>() { });
            return map != null ? map : new HashMap<>();
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static void putAppSourceConfigJson(Map<String, AdSourceIDConfig> configs) {
        write(KEY_APP_SOURCE_CONFIG, configs);
    }

    public static HighEcpmPositionConfigBean getFillHighEcpmPoolConfig() {
        return read(KEY_HIGH_ECPM_POOL, HighEcpmPositionConfigBean.class);
    }

    public static void putFillHighEcpmPoolConfig(HighEcpmPositionConfigBean bean) {
        write(KEY_HIGH_ECPM_POOL, bean);
    }

    /**
     * A missing or unreadable record gives a new AdTypeShowCount whose creationTime is the current
     * time and whose maps are empty.
     */
    public static AdTypeShowCount getAdTypeShowCount() {
        AdTypeShowCount count = read(KEY_TYPE_SHOW_COUNT, AdTypeShowCount.class);
        return count != null ? count : new AdTypeShowCount();
    }

    /**
     * The stored counts change only here. An object from getAdTypeShowCount is a parsed copy, so
     * incrementing its maps without this call is lost.
     */
    public static void refreshRecordAdTypeShowCount(AdTypeShowCount count) {
        write(KEY_TYPE_SHOW_COUNT, count);
    }

    public static AdSourcesShowCount getAdSoucresShowCount() {
        AdSourcesShowCount count = read(KEY_SOURCES_SHOW_COUNT, AdSourcesShowCount.class);
        return count != null ? count : new AdSourcesShowCount();
    }

    public static void refreshRecordAdSourcesShowCount(AdSourcesShowCount count) {
        write(KEY_SOURCES_SHOW_COUNT, count);
    }

    public static AdPositionCurrentShowCount adPositionCurrentShowCount() {
        AdPositionCurrentShowCount count = read(KEY_POSITION_SHOW_COUNT, AdPositionCurrentShowCount.class);
        return count != null ? count : new AdPositionCurrentShowCount();
    }

    public static void refreshRecordAdPositionCurrentShowCount(AdPositionCurrentShowCount count) {
        write(KEY_POSITION_SHOW_COUNT, count);
    }

    /** Shows per position type: today (all, and without the Bingomobi network) and in total. */
    public static class AdTypeShowCount {
        public long creationTime = System.currentTimeMillis();
        /**
         * Keys are position types (ints), values are show counts.
         */
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = new ConcurrentHashMap<>();
    }

    /** Shows per network today. */
    public static class AdSourcesShowCount {
        public long creationTime = System.currentTimeMillis();
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = new ConcurrentHashMap<>();
    }

    /** Shows today per shared show-count key. */
    public static class AdPositionCurrentShowCount {
        public long creationTime = System.currentTimeMillis();
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
    }
}
