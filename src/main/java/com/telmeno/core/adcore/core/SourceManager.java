/*
 * Builds and holds one process-wide registry of ad platform sources, keyed by platform name or
 * source type, from the ids in SceneAdParams. Construction runs initSources. For each platform it
 * checks that every given id is non-empty, loads the component (or an EmptyComponentAdSource
 * placeholder) into allAdSourceMap, and records loaded platforms in adSourceSet; it then reports
 * the loaded list to statistics and may preload. buildInstance must run before getInstance, which
 * throws otherwise. Later, checkDynamicIds sets up platforms from ids held in DynamicIdCache that
 * were not set up at start, and getAdSource, getAdSourceList, personalEnable and preload all work
 * on the shared map.
 */
package com.telmeno.core.adcore.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.telmeno.core.adcore.ad.loader.AdComponentLoaderFactory;
import com.telmeno.core.adcore.ad.loader.AdReflectVersionUtils;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.EmptyComponentAdSource;
import com.telmeno.core.adcore.ad.source.HdAdSource;
import com.telmeno.core.base.services.ITuiaAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecryptor;

/**
 * 广告平台工厂和管理类
 */
public class SourceManager {

    /**
     * Set only by buildInstance; stays null if the constructor throws, so getInstance keeps
     * failing until a build succeeds.
     */
    private static SourceManager sourceManagerInstance;
    /**
     * Params from the first successful build; initSources reads ids from here, while checkPreload
     * and preload read SceneAdSdk.getParams() instead.
     */
    private SceneAdParams params;

    /**
     * Every registered source, including EmptyComponentAdSource placeholders for components that
     * failed to load. Component sources are keyed by platform name; sources stored by the Tuia
     * step, initStraightly and checkAndInit are keyed by their getSourceType(). A later put under
     * the same key replaces the earlier entry.
     */
    private Map<String, AdSource> allAdSourceMap;
    /**
     * Upper-cased names of platforms that were set up successfully; checkDynamicIds skips any
     * dynamic-id key found here. Placeholders never add to it.
     */
    private Set<String> adSourceSet;

    /**
     * Static registry from platform name to a concrete AdSource class; checkAndInit instantiates
     * from it by reflection, and checkDynamicIds uses its keys to choose between that path and the
     * component loader.
     */
    private static final Map<String, Class<? extends AdSource>> sAdSourceMap = new HashMap<>();

    /**
     * Platform keys that preload initializes eagerly; each is looked up in allAdSourceMap through
     * getAdSource.
     */
    private final String[] PRE_INIT_SOURCES = new String[]{
            StringDecryptor.decode("")
    };
    /**
     * Set only after a preload pass finishes without throwing, so a failed pass is retried on the
     * next call.
     */
    private boolean hasPreLoad = false;

    private SourceManager(SceneAdParams params) {
        this.params = params;
        // Must exist before initSources runs, because the setup helpers add to it.
        adSourceSet = new HashSet<>();
        initSources();
    }

    /**
     * Returns the shared instance, creating it on the first call under the class lock; the params
     * of later calls are ignored. If the constructor throws, the Throwable is rethrown and the
     * field stays null, so the next call tries again. The elapsed-time prints here and in the
     * other methods fire only when the gap exceeds the long constant, and they never change what a
     * method returns or throws.
     */
    public static SourceManager buildInstance(SceneAdParams params) {
        long time0 = System.currentTimeMillis();
        if (sourceManagerInstance == null) {
            synchronized (SourceManager.class) {
                try {
                    if (sourceManagerInstance == null) {
                        sourceManagerInstance = new SourceManager(params);
                    }
                } catch (Throwable e) {
                    long time2 = System.currentTimeMillis();
                    if (time2 - time0 > 1660044473096L) {
                        System.out.println(time2 - time0 + "");
                    }
                    throw e;
                }
            }
        }
        SourceManager result = sourceManagerInstance;
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
        return result;
    }

    /**
     * Sets up a platform through the static sAdSourceMap registry rather than the component
     * loader, and an unregistered name throws IllegalArgumentException. When every id is
     * non-empty, the class is built with its no-arg constructor; if that fails, only a warning is
     * logged and nothing is stored. A built source goes in under its own getSourceType(), and the
     * upper-cased platform name joins adSourceSet.
     */
    private void checkAndInit(String platformName, String... ids) {
        long time0 = System.currentTimeMillis();
        Class clz = sAdSourceMap.get(platformName);
        if (clz == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecryptor.decode(""));
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            throw e;
        }
        if (!checkValid(ids)) {
            AdSource adSource = null;
            try {
                adSource = (AdSource) clz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logw(null, clz.getSimpleName() + StringDecryptor.decode(""));
            }
            if (adSource != null) {
                allAdSourceMap.put(adSource.getSourceType(), adSource);
                adSourceSet.add(platformName.toUpperCase());
                LogUtils.logi(null, StringDecryptor.decode("") + adSource.getClass().getSimpleName());
            }

        } else {
            // Reached when some id is null or empty: the platform is skipped with a warning.
            LogUtils.logw(null, StringDecryptor.decode("") + clz.getSimpleName() + StringDecryptor.decode(""));
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time0 > 1660044473096L) {
            System.out.println(time2 - time0 + "");
        }
    }

    /**
     * Returns true when the component loaded as a real source rather than a placeholder, and false
     * when an id is missing or the loader failed. tryAddComponent stores a placeholder anyway, so
     * getAdSource can return it. Only a real source that passes checkVersion joins adSourceSet.
     * Since checkVersion either returns true or throws, a too-old SDK in debug mode aborts the
     * caller instead of returning false.
     */
    private boolean checkAndInitComponent(String platformName, String... ids) {
        long time0 = System.currentTimeMillis();
        boolean initSuccess = false;
        if (!checkValid(ids)) {
            initSuccess = tryAddComponent(platformName);
            if (initSuccess && checkVersion(platformName)) {
                adSourceSet.add(platformName.toUpperCase());
            }

        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
            return initSuccess;
        }
        return initSuccess;
    }

    /**
     * Appends the platform to enablePlatform only when a real component loaded, building the list
     * that initSources reports to statistics.
     */
    private void checkAndInitComponentWithStatistics(List<String> enablePlatform, String platformName, String... ids) {
        long time0 = System.currentTimeMillis();
        if (checkAndInitComponent(platformName, ids)) {
            enablePlatform.add(platformName);
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
    }

    /**
     * Decides whether initSources calls preload, reading SceneAdSdk.getParams() rather than the
     * params field. With no global params there is no preload. With inner attribution on, preload
     * happens only when DeviceActivateManagement does not report a nature channel. Otherwise
     * preload happens unless force-nature-user is set.
     */
    private boolean checkPreload() {
        long time0 = System.currentTimeMillis();

        if (SceneAdSdk.getParams() == null) {
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            return false;
        }

        if (SceneAdSdk.getParams().isEnableInnerAttribution()) {
            if (DeviceActivateManagement.getInstance().isNatureChannel()) {
                long time2 = System.currentTimeMillis();
                if (time2 - time0 > 1660044473096L) {
                    System.out.println(time2 - time0 + "");
                }
                return false;
            } else {
                long time3 = System.currentTimeMillis();
                if (time3 - time0 > 1660044473096L) {
                    System.out.println(time3 - time0 + "");
                }
                return true;
            }
        } else {
            boolean result = !SceneAdSdk.getParams().isForceNatureUser();//isForceNatureUser会覆盖预加载
            long time4 = System.currentTimeMillis();
            if (time4 - time0 > 1660044473096L) {
                System.out.println(time4 - time0 + "");
            }
            return result;
        }
    }

    /**
     * Returns true when something is missing: the array is non-empty and at least one entry is
     * null or empty per TextUtils.isEmpty. A null or zero-length array returns false, so callers
     * testing !checkValid go ahead. Example: ("a", "b") gives false and the platform is set up;
     * ("a", null) gives true and it is skipped.
     */
    private boolean checkValid(String... ids) {
        long time0 = System.currentTimeMillis();
        boolean avaliable = false;
        if (ids != null && ids.length != 0) {
            for (String id : ids) {
                if (TextUtils.isEmpty(id)) {
                    avaliable = true;
                    break;
                }
            }
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            return avaliable;
        } else {
            long time2 = System.currentTimeMillis();
            if (time2 - time0 > 1660044473096L) {
                System.out.println(time2 - time0 + "");
            }
            return false;
        }
    }

    /**
     * Only in debug mode, compares the SDK version read by reflection with the target version; a
     * lower version code throws RuntimeException naming the source and the target version name. A
     * null reflected version passes, and so does release mode. It never returns false.
     */
    private boolean checkVersion(String source) {
        long time0 = System.currentTimeMillis();
        if (SceneAdSdk.isDebug()) {
            AdReflectVersionUtils.VersionInfo versionInfo = AdReflectVersionUtils.reflectVersionInfoByAdSource(source);
            AdReflectVersionUtils.VersionInfo targetVersion = AdReflectVersionUtils.getTargetVersionInfoByAdSource(source);
            if (versionInfo != null && versionInfo.getVersionCode() < targetVersion.getVersionCode()) {
                RuntimeException e = new RuntimeException(StringDecryptor.decode("") + source + StringDecryptor.decode("") + targetVersion.getVersionName());
                long time2 = System.currentTimeMillis();
                if (time2 - time0 > 1660044473096L) {
                    System.out.println(time2 - time0 + "");
                }
                throw e;
            } else {
                long time3 = System.currentTimeMillis();
                if (time3 - time0 > 1660044473096L) {
                    System.out.println(time3 - time0 + "");
                }
                return true;
            }
        } else {
            long time4 = System.currentTimeMillis();
            if (time4 - time0 > 1660044473096L) {
                System.out.println(time4 - time0 + "");
            }
            return true;
        }
    }

    /**
     * Returns the instance made by buildInstance, and throws RuntimeException if none has been
     * built yet, so callers must build first.
     */
    public static SourceManager getInstance() {
        long time0 = System.currentTimeMillis();
        if (sourceManagerInstance == null) {
            RuntimeException e = new RuntimeException(StringDecryptor.decode(""));
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            throw e;
        } else {
            long time2 = System.currentTimeMillis();
            if (time2 - time0 > 1660044473096L) {
                System.out.println(time2 - time0 + "");
            }
            return sourceManagerInstance;
        }
    }


    /**
     * Fills allAdSourceMap from params, reports which components loaded, then may preload. Because
     * every source shares one map, the call order decides which entry survives when two sources
     * use the same key.
     */
    private void initSources() {
        long time0 = System.currentTimeMillis();
        if (allAdSourceMap == null) {
            allAdSourceMap = new HashMap<>();
        } else {
            allAdSourceMap.clear();
        }

        try {
            // The Tuia source from ITuiaAdService goes in first, under its own getSourceType(),
            // and only when a Tuia app key is set. A result that is not an AdSource is ignored.
            // Any Exception here is printed and swallowed so the other platforms still load. This
            // source joins neither adSourceSet nor the statistics list.
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                Object adSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();

                if (adSource instanceof AdSource) {
                    AdSource sourceTmp = (AdSource) adSource;
                    allAdSourceMap.put(sourceTmp.getSourceType(), sourceTmp);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Collects the names of platforms whose component loaded; it is passed to
        // doAdComponentContainStatistics below.
        List<String> enablePlatform = new ArrayList<>();
        // Each call names a platform and the ids it needs; a platform needing two ids is skipped
        // unless both are non-empty.
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getGdtAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getCsjAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getCsjMediationAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getTongWanAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getAdTalkAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getKuaiShouAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getPlbAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getHongYiAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getOneWayAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getTuiaAppKey());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getBaiduAppId());

        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getKleinAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getMustangAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getInmobiAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getBingomobiAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getIqiyiAppId());
        // Here the id is a decoded constant rather than a value from params, so this check does
        // not depend on configuration.
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), StringDecryptor.decode(""));
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // Added without an id check and without the component loader, and left out of
        // enablePlatform.
        initStraightly(StringDecryptor.decode(""), HdAdSource.class);
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getOppoAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), params.getVivoAppId());
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), StringDecryptor.decode(""));
        checkAndInitComponentWithStatistics(enablePlatform, StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Statistics receive only the component platforms that loaded, in call order.
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doAdComponentContainStatistics(enablePlatform);

        // At construction, preload runs only if checkPreload allows; callers may still call
        // preload themselves later.
        if (checkPreload()) {
            preload();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time0 > 1660044473096L) {
            System.out.println(time2 - time0 + "");
        }
    }

    /**
     * Instantiates classObj through its no-arg constructor and stores it under its
     * getSourceType(), adding the upper-cased platform name to adSourceSet. Any Exception during
     * creation is printed, and nothing is stored.
     */
    private void initStraightly(String platformName, Class<? extends AdSource> classObj) {
        long time0 = System.currentTimeMillis();
        AdSource adSource;
        adSource = null;
        try {
            adSource = (AdSource) classObj.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            allAdSourceMap.put(adSource.getSourceType(), adSource);
            adSourceSet.add(platformName.toUpperCase());
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
    }

    /**
     * Stores whatever generateTargetAdSource returns under platformName, placeholder included, and
     * reports true only for a real source.
     */
    private boolean tryAddComponent(String platformName) {
        long time0 = System.currentTimeMillis();
        AdSource adsource = generateTargetAdSource(platformName);
        allAdSourceMap.put(platformName, adsource);
        boolean b = !(adsource instanceof EmptyComponentAdSource);
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
        return b;
    }

    // 匹配服务端的动态ID
    public void checkDynamicIds() {
        // For each platform in the DynamicIdCache map, builds an id array and runs the same setup
        // as at startup, unless the key is already in adSourceSet or its config is null.
        // adSourceSet holds upper-cased names, so only an exact match of the map key causes a
        // skip.
        long time0 = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> dynamicIdMaps = DynamicIdCache.getInstance().getDynamicIdMap();
        for (String platformName : dynamicIdMaps.keySet()) {
            AdSourceIDConfig config = dynamicIdMaps.get(platformName);
            if (adSourceSet.contains(platformName) || config == null) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + platformName + StringDecryptor.decode(""));
                continue;
            }
            // Only non-empty appId, appKey and appSecret are collected, in that order, so
            // checkValid never finds a gap and setup is always attempted. Example: appId "x" with
            // no key or secret gives ["x"]; with all three missing the array has zero length,
            // which also passes.
            List<String> tmp = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                tmp.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                tmp.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                tmp.add(config.appSecret);
            }
            // 整理成数组
            String[] ids = tmp.toArray(new String[0]);
            // Config and ids are logged only in debug mode.
            if (SceneAdSdk.isDebug()) {
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + platformName + " " + config.toString());
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + platformName + " " + Arrays.toString(ids));
            }
            // The branch is chosen by the map key, but setup uses config.platform; if that name is
            // not in sAdSourceMap, checkAndInit throws IllegalArgumentException.
            if (sAdSourceMap.containsKey(platformName)) {//动态添加
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                checkAndInit(config.platform, ids);
            } else {//接入组件
                LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                // This path does not report to the statistics list.
                checkAndInitComponent(config.platform, ids);
            }


        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
    }

    /**
     * 创建具体的平台对象
     *
     * @return 平台对象
     */
    public AdSource generateTargetAdSource(String adPlatform) {
        // Asks AdComponentLoaderFactory for the platform's source. When that returns null, an
        // EmptyComponentAdSource for the platform is returned instead, so this method never
        // returns null.
        long time0 = System.currentTimeMillis();
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(adPlatform);
        if (adSource != null) {
            LogUtils.logi(StringDecryptor.decode(""), StringDecryptor.decode("") + adPlatform);
        } else {
            LogUtils.loge(StringDecryptor.decode(""), StringDecryptor.decode("") + adPlatform + StringDecryptor.decode("") + adPlatform + StringDecryptor.decode("") + adPlatform + StringDecryptor.decode(""));
            adSource = new EmptyComponentAdSource(adPlatform);
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
        }
        return adSource;
    }


    /**
     * 根据信息流渠道名称获取具体的信息流对象
     *
     * @param platform 渠道名称
     * @return 信息流对象
     */
    public AdSource getAdSource(String platform) {
        long time0 = System.currentTimeMillis();
        // Null when the key was never stored. A component platform whose loader failed maps to a
        // placeholder, so a non-null result does not prove its SDK is present.
        AdSource adSource = allAdSourceMap.get(platform);
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
            return adSource;
        }
        return adSource;
    }

    public List<AdSource> getAdSourceList() {
        long time0 = System.currentTimeMillis();
        // Copies the values into a new list in HashMap order, which is unspecified; changing the
        // list does not change the map.
        List<AdSource> result = new ArrayList<>(allAdSourceMap.values());
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1660044473096L) {
            System.out.println(time1 - time0 + "");
            return result;
        }
        return result;
    }


    public void personalEnable(boolean enable) {
        // Forwards the flag to every stored source, placeholders included; if the map does not
        // exist yet, it only logs a warning.
        long time0 = System.currentTimeMillis();
        if (allAdSourceMap == null) {
            LogUtils.logw(null, StringDecryptor.decode(""));
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            return;
        }
        for (AdSource adSource : allAdSourceMap.values()) {
            adSource.personalEnable(enable);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time0 > 1660044473096L) {
            System.out.println(time2 - time0 + "");
        }
    }

    public void preload() {
        // Initializes each PRE_INIT_SOURCES entry that is stored and not yet ready, using the
        // global application and params. Locking on the platform string and rechecking isReady
        // inside the lock stops two threads holding the same string object from initializing one
        // source twice. A Throwable from init is rethrown before hasPreLoad is set, so the whole
        // pass can run again.
        long time0 = System.currentTimeMillis();
        if (hasPreLoad) {
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1660044473096L) {
                System.out.println(time1 - time0 + "");
            }
            return;
        }
        for (String platform : PRE_INIT_SOURCES) {
            AdSource source = getAdSource(platform);
            if (source != null && !source.isReady()) {
                synchronized (platform) {
                    try {
                        if (!source.isReady()) {
                            source.init(SceneAdSdk.getApplication(), SceneAdSdk.getParams());
                        }
                    } catch (Throwable e) {
                        long time2 = System.currentTimeMillis();
                        if (time2 - time0 > 1660044473096L) {
                            System.out.println(time2 - time0 + "");
                        }
                        throw e;
                    }
                }
            }
        }
        hasPreLoad = true;
        long time3 = System.currentTimeMillis();
        if (time3 - time0 > 1660044473096L) {
            System.out.println(time3 - time0 + "");
        }
    }

}
