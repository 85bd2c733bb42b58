/*
 * Holds one GlobalConfigBean that callers read through typed getters. initConfig loads the copy
 * kept in MMKV, and loadConfigGlobalConfig replaces it from the server and stores the raw response
 * for the next start. Until either succeeds, the getters fall back to defaults. The config object
 * is swapped whole and never set to null, so readers need no locking.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * The global ad config: fetched from the server, kept (MMKV) for the next start; until one arrives, defaults: 30
 * minutes in the cache and 5 s a priority layer waits, no show limits, no bidding markup.
 */
public class AdConfigCenter {

    /**
     * Minutes, like ConfigsBean.expireTime, while DEFAULT_OVER_TIME_MS is in milliseconds, like
     * overTime.
     */
    static final int DEFAULT_EXPIRE_MINUTES = 30;
    static final int DEFAULT_OVER_TIME_MS = 5000;
    static final String MMKV_ID = "scene_ad_config";
    static final String KEY_GLOBAL = "global_config";
    /**
     * Created eagerly, so the static share-pool getters can read sInstance without any init call.
     */
    private static final AdConfigCenter sInstance = new AdConfigCenter();

    /**
     * Replaced as a whole by setConfig. Volatile makes a swap from the network callback visible to
     * other threads.
     */
    private volatile GlobalConfigBean mConfig = new GlobalConfigBean();

    public static AdConfigCenter getInstance() {
        return sInstance;
    }

    /** Reads the kept config. */
    public void initConfig() {
        // Unparseable kept JSON is logged and the current config stays.
        String json = MMKVUtils.mmkvWithID(MMKV_ID).decodeString(KEY_GLOBAL);
        if (!TextUtils.isEmpty(json)) {
            try {
                setConfig(JSON.parseObject(json, GlobalConfigBean.class));
            } catch (Exception e) {
                LogUtils.loge(null, e);
            }
        }
    }

    public void setConfig(GlobalConfigBean config) {
        // A null parse result is ignored, so mConfig is never null.
        if (config != null) mConfig = config;
    }

    /** Asks the server for the global config and keeps it. */
    public void loadConfigGlobalConfig() {
        new BaseNetController(SceneAdSdk.getApplication()) {
            @Override
            public String getFunName() {
                return "ad";
            }

            @Override
            public String getHost() {
                return NetSeverUtils.getHostCommerceNew();
            }

            void request() {
                // The config is applied first and the raw response stored after, so the next
                // initConfig restores the same values. A failed request only logs and keeps the
                // current config.
                requestBuilder().Url(getUrl("globalConfig")).Json(new JSONObject()).Method(Request.Method.POST).Success(response -> {
                    GlobalConfigBean config = JSON.parseObject(response.toString(), GlobalConfigBean.class);
                    setConfig(config);
                    MMKVUtils.mmkvWithID(MMKV_ID).encode(KEY_GLOBAL, response.toString());
                }).Fail(error -> LogUtils.logw(null, "global ad config: " + error.getMessage())).build().request();
            }
        }.request();
    }

    /**
     * The first matching entry wins. With no match (say adType 3 is absent) a new bean is returned
     * with expireTime 30 and overTime 5000; it is not added to the config.
     */
    public GlobalConfigBean.ConfigsBean getGlobalConfigByAdType(int adType) {
        if (mConfig.configs != null) {
            for (GlobalConfigBean.ConfigsBean bean : mConfig.configs) {
                if (bean != null && bean.adType == adType) return bean;
            }
        }
        GlobalConfigBean.ConfigsBean bean = new GlobalConfigBean.ConfigsBean();
        bean.adType = adType;
        bean.expireTime = DEFAULT_EXPIRE_MINUTES;
        bean.overTime = DEFAULT_OVER_TIME_MS;
        return bean;
    }

    /**
     * Can be null when the server sent no limits.
     */
    public GlobalConfigBean.AdShowLimitConfig getAdShowLimitConfig() {
        return mConfig.adShowLimitConfig;
    }

    /**
     * A missing price is read as zero. getWinPrice does the same.
     */
    public BigDecimal getLossPrice() {
        return mConfig.lossPrice != null ? mConfig.lossPrice : BigDecimal.ZERO;
    }

    public BigDecimal getWinPrice() {
        return mConfig.winPrice != null ? mConfig.winPrice : BigDecimal.ZERO;
    }

    public String getProjectId() {
        return mConfig.projectId;
    }

    public int getGDTBiddingMode() {
        return mConfig.gdtBiddingMode;
    }

    public boolean isEnableCSJExtraParams() {
        return mConfig.enableCSJExtraParams;
    }

    /**
     * Static, reading the singleton's current config directly.
     */
    public static boolean isOpenADCodeSharePool() {
        return sInstance.mConfig.openADCodeSharePool;
    }

    public static Double getADCodeSharePoolLimitEcpm() {
        return sInstance.mConfig.adCodeSharePoolLimitEcpm;
    }
}
