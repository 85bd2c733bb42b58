/*
 * Carries the startup configuration of the ad layer: app identity, per-network ids and keys,
 * privacy, notification and logging options, and callback objects and classes supplied by the host
 * app. Values enter through the nested builder, whose build() resolves each option that has a Set
 * flag to either the caller's value or one of the static default methods at the end, then passes
 * everything to the positional constructor. Once built, the object is read through getters, and
 * four setters (channel, activity channel, user identity, privacy listener) are the only way to
 * change it afterwards. Many network id getters go through get(), so a non-empty entry in the
 * dynamic id cache overrides the configured value at read time. toBuilder copies every field into
 * a new builder, with defaulted options marked as set, so a changed copy can be built.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telmeno.core.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.listeners.IAidListener;
import com.telmeno.core.adcore.core.listeners.IPrivacyPolicyListener;
import com.telmeno.core.adcore.core.listeners.IShumengInitListener;
import com.telmeno.core.adcore.core.third_party.IThirdChecker;
import com.telmeno.core.adcore.logout.IBeforeLogoutHint;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.callback.CustomAttributionController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class SceneAdParams {

    /**
     * Debug switch passed straight through from the builder; it has no default method, so a
     * builder that never calls isDebug produces false.
     */
    private boolean isDebug;

    /**
     * Read back by getXiaomiAppId exactly as configured; unlike gdtAppId it is not checked against
     * the dynamic id cache.
     */
    private String xiaomiAppId;
    /**
     * Configured fallback for getGdtAppId; a non-empty appId in the dynamic id cache entry for
     * this source takes precedence each time the getter runs.
     */
    private String gdtAppId;
    /**
     * Fallback for getCsjAppId, overridden at read time by a non-empty cached appId for the
     * matching source.
     */
    private String csjAppId;
    /**
     * Fallback for getCsjMediationAppId, resolved through the same cache lookup as csjAppId but
     * under the getter's own source name.
     */
    private String csjMediationAppId;
    /**
     * Returned by getYmNovelAppId without any cache lookup.
     */
    private String ymNovelAppId;
    /**
     * Fallback for getBaiduAppId; the cache's appId slot wins when it is non-empty.
     */
    private String baiduAppId;
    /**
     * Returned unchanged by getUMiAppId; no dynamic override applies to this id or to
     * uMiAppSecret.
     */
    private String uMiAppId;
    /**
     * Paired with uMiAppId and likewise returned exactly as configured.
     */
    private String uMiAppSecret;
    /**
     * Read back by getDianjoyAppId with no cache lookup.
     */
    private String dianjoyAppId;
    /**
     * Fallback for getMercuryMediaId, which checks the cache's appId slot.
     */
    private String mercuryMediaId;
    /**
     * Fallback for getMercuryMediaKey, which checks the cache's appKey slot rather than appId, so
     * the id and the key can be overridden independently.
     */
    private String mercuryMediaKey;
    /**
     * Fallback for getOneWayAppId via the cache's appId slot.
     */
    private String oneWayAppId;
    /**
     * Returned by getPrdid; getMustangAppId does not read this field but asks
     * SceneAdSdk.getPrdid(), so its result depends on SceneAdSdk rather than on this instance.
     */
    private String prdid;

    /**
     * 隐私政策url
     */
    private String policyPageUrl;
    /**
     * Stored as given and returned by getAgreementPageUrl; no format check is made.
     */
    private String agreementPageUrl;
    /**
     * 渠道名称
     */
    private String channel;
    /**
     * 活动渠道名称
     */
    private String activityChannel;
    /**
     * 用户身份识别码
     */
    private String userIdentify;
    /**
     * Host app name, stored and returned without change. The parameter of get() is also named
     * appName but holds a cache source name, and inside get() it hides this field.
     */
    private String appName;
    /**
     * Filled from the constructor parameter appPackage and from the builder's appPackageName;
     * toBuilder passes it back under the builder's name.
     */
    private String appPackageName;
    /**
     * Version name string, stored as given and possibly null.
     */
    private String appVersion;
    /**
     * Has no Set flag in the builder, so it is 0 when appVersionCode was never called.
     */
    private int appVersionCode;
    /**
     * Kept apart from appVersionCode and also 0 when not provided.
     */
    private int appPversionCode;
    /**
     * Returned unchanged by getWxAppId; no cache override applies.
     */
    private String wxAppId;
    /**
     * Returned as configured by getWxSecret.
     */
    private String wxSecret;
    /**
     * Returned by getBQGameAppid as configured.
     */
    private String bQGameAppid;
    /**
     * Paired with bQGameAppid and returned as configured by getBQGameAppHost.
     */
    private String bQGameAppHost;
    /**奖励单位*/
    private String rewardUnit;

    /**
     * Login callback held for other code to fetch; this class only stores and returns it, and it
     * is null when not supplied.
     */
    private SceneAdSdk.IGotoLoginHandler gotoLoginHandler;

    /**
     * Supplier of request headers, stored and handed out unchanged; null if the builder never set
     * it.
     */
    private IGetRequestHeaderHandler requestHeaderHandler;

    /**
     * Fallback for getMobvistaAppId via the cache's appId slot.
     */
    private String mobvistaAppId;
    /**
     * Fallback for getMobvistaAppKey via the cache's appKey slot.
     */
    private String mobvistaAppKey;
    /**
     * Fallback for getBingomobiAppId via the cache's appId slot.
     */
    private String bingomobiAppId;

    /**
     * Fallback for getTuiaAppKey; that getter reads the cached config's appId slot, so a cache
     * entry overrides this value through appId.
     */
    private String tuiaAppKey;
    /**
     * Fallback for getTongWanAppKey, likewise overridden through the cache's appId slot.
     */
    private String tongWanAppKey;
    /**
     * Fallback for getKuaiShouAppId via the appId slot; the three kuaiShou values use the appId,
     * appKey and appWebKey slots respectively.
     */
    private String kuaiShouAppId;
    /**
     * Fallback for getkuaiShouAppKey via the appKey slot.
     */
    private String kuaiShouAppKey;
    /**
     * Fallback for getkuaiShouAppWebKey, the one getter in this class that reads the appWebKey
     * slot.
     */
    private String kuaiShouAppWebKey;
    /**
     * Fallback for getHongYiAppId via the appId slot.
     */
    private String hongYiAppId;

    /**
     * Fallback for getSigmobAppId via the appId slot.
     */
    private String sigmobAppId;
    /**
     * Fallback for getSigmobAppKey via the appKey slot.
     */
    private String sigmobAppKey;

    /**
     * Fallback for getAdTalkAppKey, overridden through the cache's appId slot.
     */
    private String adTalkAppKey;


    /**
     * Fallback for getVloveplayerAppId via the appId slot.
     */
    private String vloveplayerAppId;
    /**
     * Fallback for getVloveplayerApiKey via the appKey slot.
     */
    private String vloveplayerApiKey;

    /**
     * Fallback for getKleinAppId via the appId slot.
     */
    private String kleinAppId;
    /**
     * Fallback for getPlbAppKey, overridden through the appId slot.
     */
    private String plbAppKey;
    /**
     * Fallback for getUmAppKey, overridden through the appId slot of the cached config.
     */
    private String umAppKey;
    /**
     * Fallback for getUmAppSecret, overridden through the appKey slot rather than appSecret.
     */
    private String umAppSecret;
    /**
     * Fallback for getInmobiAppId via the appId slot.
     */
    private String inmobiAppId;
    /**
     * Fallback for getIqiyiAppId via the appId slot.
     */
    private String iqiyiAppId;

    /**
     * Fallback for getMobTechAppKey via the appKey slot; the getter spells MobTech with a capital
     * T, unlike this field.
     */
    private String mobtechAppKey;
    /**
     * Fallback for getMobTechAppSecret, overridden through the appId slot.
     */
    private String mobtechAppSecret;

    /**
     * Plain flag with no default method: false unless the builder's needInitOaid(true) was called.
     */
    private boolean needInitOaid;
    /**
     * 华为特殊处理获取的Oaid
     */
    private boolean specialHuaweiOaid;
    /**
     * Plain flag, false unless set on the builder.
     */
    private boolean needRequestIMEI;
    /**
     * Plain flag, false unless set on the builder.
     */
    private boolean enableInnerTrack;

    /**
     * Returned as configured by getMustangAppKey, without cache lookup.
     */
    private String mustangAppKey;
    /**
     * Returned as configured by getMustangSecurityKey.
     */
    private String mustangSecurityKey;
    /**
     * Fallback for getOppoAppId via the appId slot.
     */
    private String oppoAppId;
    /**
     * Fallback for getVivoAppId via the appId slot.
     */
    private String vivoAppId;
    /**
     * Defaulted option: build() sets it to true unless enableInnerAttribution was called on the
     * builder, so turning it off needs an explicit false.
     */
    private boolean enableInnerAttribution;
    /**
     * 启用方式归因，默认关闭
     */
    private boolean enableLocationAttribution;
    /**
     * 设置当前设备作为自然量设备
     */
    private boolean forceNatureUser;

    /**
     * Returned as configured by getWangMaiAppKey.
     */
    private String wangMaiAppKey;
    /**
     * Returned as configured by getWangMaiApptoken.
     */
    private String wangMaiApptoken;

    /**
     * Deprecated option still carried through build() and toBuilder; build() supplies false when
     * it was never set.
     */
    @Deprecated
    private boolean useTTCustomImei;

    /**
     * 通知栏消息
     */
    private String notificationContent;
    /**
     * Defaulted option: true unless canShowNotification(false) was called on the builder.
     */
    private boolean canShowNotification;

    /**
     * May be null or empty; getShuMengAppKey then returns a fixed decoded string in its place.
     */
    private String shuMengAppKey;

    /**
     * Returned as configured by getShumeiAppId.
     */
    private String shumeiAppId;

    /** 穿山甲达标游戏id*/
    private String csjGameAppId;
    /** 穿山甲最低收入广告位*/
    private String csjGameMinimumAdId;

    /**
     * 通知栏消息视图
     */
    private RemoteViews notificationContentView;


    /**
     * if true 使用本地Android DEBUG工程时, 保持值为true. 其他都为false
     */
    private boolean useLocalAndroid;
    /**
     * Integer passed through unchanged; the builder has no default for it, so it is 0 when never
     * set.
     */
    private int flags;
    /**
     * Defaulted option: build() gives 1 when the builder's netMode was never called, and the
     * explicit value otherwise, including 0.
     */
    private int netMode;
    /**
     * 是否可写日志文件到sdk下
     */
    private boolean canWriteLogFile;
    /**
     * 广告最大缓存时间(分钟), -1为不限制
     */
    private int maxAdCacheMinute;

    /**
     * 支持同一闪启下的多个包名, 默认为false
     */
    private boolean supportGroupPackages;

    /**
     * 监听启用时 用户使用时长的 启用activity类的全名
     */
    private String listenUsageTimeActivityFullName;

    /**
     * 是否启用风控
     */
    private boolean enableAidRiskManagement;
    /**
     * A Class rather than an instance; this class stores and returns it without creating an object
     * from it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * 注销前弹窗提醒
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * 输出用户当前操作阶段
     */
    private IDataHandler<String> currentStepHandle;

    /**
     * Handler stored and returned unchanged; null if not supplied.
     */
    private ISimpleHandler<Boolean> auditModeHandler;

    /**
     * 输出初始化状态和结果
     */
    private IShumengInitListener shumengInitListener;

    /**
     * 处理获取aid
     */
    private IAidListener aidListener;
    /**
     * 隐私协议监听
     */
    private IPrivacyPolicyListener privacyPolicyListener;

    /**
     * 主界面的Class
     */
    private Class<? extends Activity> mainActivityClass;
    /**
     * 闪屏过后直接执行逻辑的检查器
     */
    private Class<? extends IThirdChecker<Runnable>> launchPageChecker;
    /**
     * 自定义归因数据获取和处理类
     */
    private CustomAttributionController customAttributionController;

    /**
     * 控制sdk的部分log配置
     */
    private LogConfigE[] logConfig;

    /**
     * 是否开启广告点击统计到APK安装的过程,默认关闭
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * 隐私政策弹窗状态
     */
    private int privacyMode;

    /**
     * Stored by reference as the builder received it, so later changes to that list are visible
     * here; null if never set.
     */
    private List<String> privacyActivityChannel;
    /**
     * 隐私政策弹窗展示样式，默认0
     */
    private int privacyDialogStyle;

    /**
     * 是否存在登录模块, 默认存在
     */
    private boolean existsLoginModule;

    /**
     * Map from ad source name to key list, read by getKeysByAdSource. It is a fresh empty HashMap
     * when the builder never received one, or the caller's own map, shared by reference, when it
     * did.
     */
    private Map<String,List<String>> mAppKeys;


    /**
     * Assigns each argument to its field with no validation, copying or defaulting; defaults are
     * applied earlier, in build(). Because dozens of adjacent parameters are Strings or booleans,
     * this order and the argument order in build() must stay in step, or values land in the wrong
     * fields without any compile error.
     */
    public SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,String csjMediationAppId, String ymNovelAppId,String baiduAppId, String uMiAppId, String uMiAppSecret,
                         String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
                         String policyPageUrl, String agreementPageUrl,
                         String channel, String activityChannel, String userIdentify,
                         String appName,String appPackage,String appVersion, int appVersionCode,
                         int appPversionCode, String wxAppId, String wxSecret,
                         String bQGameAppid, String bQGameAppHost, String rewardUnit,
                         SceneAdSdk.IGotoLoginHandler gotoLoginHandler,
                         IGetRequestHeaderHandler requestHeaderHandler,
                         String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId,
                         String tuiaAppKey, String tongWanAppKey, String kuaiShouAppId,
                         String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId,
                         String sigmobAppId, String sigmobAppKey,
                         String adTalkAppKey,
                         String vloveplayerAppId, String vloveplayerApiKey,
                         String kleinAppId,String plbAppKey,String umAppKey,String umAppSecret,
                         String inmobiAppId, String iqiyiAppId,
                         String mobtechAppKey,String mobtechAppSecret,
                         boolean needInitOaid, boolean specialHuaweiOaid, boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId,
                         boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser,
                         String wangMaiAppKey,String wangMaiApptoken,
                         @Deprecated boolean useTTCustomImei,
                         String notificationContent, boolean canShowNotification,
                         String shuMengAppKey,
                         String shumeiAppId,
                         String csjGameAppId,
                         String csjGameMinimumAdId, RemoteViews notificationContentView, boolean useLocalAndroid,
                         boolean canWriteLogFile, int maxAdCacheMinute,
                         boolean supportGroupPackages,
                         String listenUsageTimeActivityFullName,
                         boolean enableAidRiskManagement, int flags, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
                         Class<? extends IBeforeLogoutHint> beforeLogoutHint,
                         IDataHandler<String> currentStepHandle,
                         ISimpleHandler<Boolean> auditModeHandler,
                         IShumengInitListener shumengInitListener,IAidListener aidListener,
                         IPrivacyPolicyListener privacyPolicyListener,
                         Class<? extends Activity> mainActivityClass,
                         Class<? extends IThirdChecker<Runnable>> launchPageChecker,
                         CustomAttributionController customAttributionController,
                         LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel,int privacyDialogStyle,boolean existsLoginModule,Map<String,List<String>> mAppKeys
    ) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;

        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        // The parameter is named appPackage while the field is appPackageName; the value is stored
        // unchanged.
        this.appPackageName = appPackage;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;

        this.tuiaAppKey = tuiaAppKey;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;

        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;

        this.adTalkAppKey = adTalkAppKey;

        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;

        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;

        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;

        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;

        this.useTTCustomImei = useTTCustomImei;

        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;

        this.shuMengAppKey = shuMengAppKey;

        this.shumeiAppId = shumeiAppId;

        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        // The array reference is kept, so its elements stay shared with the builder and with
        // whoever passed the array in.
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        // Stored by reference, like logConfig and mAppKeys.
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.existsLoginModule = existsLoginModule;
        // If the builder was given null, this field is null and getKeysByAdSource throws on its
        // get call; an unset builder supplies an empty map instead.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Starts a fresh builder with nothing set; each option with a Set flag falls back to its
     * default method when build() runs, and the remaining fields stay at Java zero values (null,
     * false, 0).
     */
    public static SceneAdParams.SceneAdParamsBuilder builder() {
        long start = System.currentTimeMillis();
        SceneAdParams.SceneAdParamsBuilder builder = new SceneAdParams.SceneAdParamsBuilder();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    /**
     * Resolves a network value: returns defaultValue unless the dynamic id cache has an entry
     * under appName in upper case whose field chosen by appKey (APP_ID, APP_KEY, APP_SECRET or
     * APP_WEB_KEY) is non-empty, in which case that cached value wins. For example, a default of
     * d123 with a cached entry whose appKey field is k9 gives k9 for APP_KEY, but d123 for
     * APP_SECRET if that cached field is null or empty. Unless appKey is -1, appName must not be
     * null, since toUpperCase is called on it.
     */
    private String get(String defaultValue, String appName, int appKey) {
        long start = System.currentTimeMillis();
        // A selector of -1 bypasses the cache and returns the configured value as it is, without
        // touching appName.
        if (appKey == -1) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473089L) {
                System.out.println(elapsed + "");
            }
            return defaultValue;
        }
        // The cache is consulted on every call rather than once at construction, so the same
        // getter can return different values over time if the cache changes.
        Map<String, AdSourceIDConfig> map = DynamicIdCache.getInstance().getDynamicIdMap();

        // Keys are matched in upper case, so a source name such as abc finds an entry stored as
        // ABC but not one stored as Abc.
        String key = appName.toUpperCase();
        if (map.containsKey(key)) {
            AdSourceIDConfig config = map.get(key);
            // A present key may still map to null; that case falls through to the default below.
            if (config != null) {
                String ret = null;
                // A selector outside 0 to 3 matches no case, leaves ret null and falls through to
                // the default.
                switch (appKey) {
                    case APP_ID:
                        ret = config.appId;
                        break;
                    case APP_KEY:
                        ret = config.appKey;
                        break;
                    case APP_SECRET:
                        ret = config.appSecret;
                        break;
                    case APP_WEB_KEY:
                        ret = config.appWebKey;
                        break;
                }
                // TextUtils.isEmpty treats null and empty alike, so a cached entry with a blank
                // field does not override the configured value.
                if (!TextUtils.isEmpty(ret)) {
                    // Logs the source name together with the chosen override at debug level before
                    // returning it.
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + appName + StringDecoder.decode("") + ret);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1660044473089L) {
                        System.out.println(elapsed + "");
                    }
                    return ret;
                }
            }
        }
        // Reached when the key is absent, maps to null, or the selected field is empty; the
        // configured value is returned even if it is null or empty itself.
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + appName + StringDecoder.decode("") + defaultValue);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return defaultValue;
    }

    /**
     * Reflects later setActivityChannel calls, since that setter writes the same field.
     */
    public String getActivityChannel() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return activityChannel;
    }

    /**
     * Looks up the cache's appId slot under this getter's source name and falls back to
     * adTalkAppKey; the cache is read again on each call.
     */
    public String getAdTalkAppKey() {
        long start = System.currentTimeMillis();
        String value = get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the stored url as configured; null if the builder never received one.
     */
    public String getAgreementPageUrl() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return agreementPageUrl;
    }

    /**
     * Returns the listener stored at build time; this class does not invoke it.
     */
    public IAidListener getAidListener() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return aidListener;
    }

    /**
     * Returns the host app name field, not the source name that get() receives.
     */
    public String getAppName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return appName;
    }

    /**
     * Returns appPackageName, set through the builder's appPackageName or the constructor's
     * appPackage parameter.
     */
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return appPackageName;
    }

    /**
     * 0 when the builder's appPversionCode was never called.
     */
    public int getAppPversionCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return appPversionCode;
    }

    /**
     * Version name as configured, possibly null.
     */
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return appVersion;
    }

    /**
     * 0 when not set on the builder, since this option has no default method.
     */
    public int getAppVersionCode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return appVersionCode;
    }

    /**
     * Returns the handler as stored, possibly null; no default handler is supplied.
     */
    public ISimpleHandler<Boolean> getAuditModeHandler() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return auditModeHandler;
    }

    /**
     * Returned without cache lookup.
     */
    public String getBQGameAppHost() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return bQGameAppHost;
    }

    /**
     * Returned without cache lookup.
     */
    public String getBQGameAppid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return bQGameAppid;
    }

    /**
     * Cache appId slot first, then baiduAppId.
     */
    public String getBaiduAppId() {
        long start = System.currentTimeMillis();
        String value = get(baiduAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the Class as stored; no instance is made here.
     */
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return beforeLogoutHint;
    }

    /**
     * Cache appId slot first, then bingomobiAppId.
     */
    public String getBingomobiAppId() {
        long start = System.currentTimeMillis();
        String value = get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Reflects later setChannel calls.
     */
    public String getChannel() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return channel;
    }

    /**
     * Cache appId slot first, then csjAppId.
     */
    public String getCsjAppId() {
        long start = System.currentTimeMillis();
        String value = get(csjAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured; not looked up in the cache, although getCsjAppId is.
     */
    public String getCsjGameAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return csjGameAppId;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getCsjGameMinimumAdId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return csjGameMinimumAdId;
    }

    /**
     * Cache appId slot first, then csjMediationAppId.
     */
    public String getCsjMediationAppId() {
        long start = System.currentTimeMillis();
        String value = get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the handler as stored; null when not supplied.
     */
    public IDataHandler<String> getCurrentStepHandle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return currentStepHandle;
    }

    /**
     * Returns the controller as stored; null when not supplied.
     */
    public CustomAttributionController getCustomAttributionController() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return customAttributionController;
    }

    /**
     * No cache lookup, unlike getGdtAppId and similar ids.
     */
    public String getDianjoyAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return dianjoyAppId;
    }

    /**
     * 0 unless set on the builder.
     */
    public int getFlags() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return flags;
    }

    /**
     * Cache appId slot first, then gdtAppId; with no cache entry for the source the configured id
     * comes back unchanged.
     */
    public String getGdtAppId() {
        long start = System.currentTimeMillis();
        String value = get(gdtAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the login callback as stored; null when not supplied.
     */
    public SceneAdSdk.IGotoLoginHandler getGotoLoginHandler() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return gotoLoginHandler;
    }

    /**
     * Cache appId slot first, then hongYiAppId.
     */
    public String getHongYiAppId() {
        long start = System.currentTimeMillis();
        String value = get(hongYiAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then inmobiAppId.
     */
    public String getInmobiAppId() {
        long start = System.currentTimeMillis();
        String value = get(inmobiAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then iqiyiAppId.
     */
    public String getIqiyiAppId() {
        long start = System.currentTimeMillis();
        String value = get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the key list mapped to adSource, or null when the map has no such entry; with the
     * default empty map, each source gives null. The list is the stored object, not a copy. Throws
     * NullPointerException if the map itself was set to null on the builder.
     */
    public List<String> getKeysByAdSource(String adSource){
        long start = System.currentTimeMillis();
        List<String> keys = mAppKeys.get(adSource);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return keys;
    }
    /**
     * Cache appId slot first, then kleinAppId.
     */
    public String getKleinAppId() {
        long start = System.currentTimeMillis();
        String value = get(kleinAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then kuaiShouAppId.
     */
    public String getKuaiShouAppId() {
        long start = System.currentTimeMillis();
        String value = get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the checker Class as stored; no instance is made here.
     */
    public Class<? extends IThirdChecker<Runnable>> getLaunchPageChecker() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return launchPageChecker;
    }

    /**
     * Returned as configured; null when not supplied.
     */
    public String getListenUsageTimeActivityFullName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return listenUsageTimeActivityFullName;
    }

    /**
     * null unless a log configuration was passed to the builder, since the default method returns
     * null; the returned array is the stored one, so writing into it changes this config.
     */
    public LogConfigE[] getLogConfig() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return logConfig;
    }

    /**
     * Returns the live map, so a put through a mutable map changes what getKeysByAdSource returns.
     */
    public Map<String,List<String>> getMAppKeys() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return mAppKeys;
    }
    /**
     * Returns the Class as stored; null when not supplied.
     */
    public Class<? extends Activity> getMainActivityClass() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return mainActivityClass;
    }

    /**
     * -1 when not set on the builder.
     */
    public int getMaxAdCacheMinute() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return maxAdCacheMinute;
    }

    /**
     * Cache appId slot first, then mercuryMediaId.
     */
    public String getMercuryMediaId() {
        long start = System.currentTimeMillis();
        String value = get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then mercuryMediaKey.
     */
    public String getMercuryMediaKey() {
        long start = System.currentTimeMillis();
        String value = get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then mobtechAppKey.
     */
    public String getMobTechAppKey() {
        long start = System.currentTimeMillis();
        String value = get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then mobtechAppSecret.
     */
    public String getMobTechAppSecret() {
        long start = System.currentTimeMillis();
        String value = get(mobtechAppSecret, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then mobvistaAppId.
     */
    public String getMobvistaAppId() {
        long start = System.currentTimeMillis();
        String value = get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then mobvistaAppKey.
     */
    public String getMobvistaAppKey() {
        long start = System.currentTimeMillis();
        String value = get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Uses no field of this instance and returns SceneAdSdk.getPrdid(), so the answer follows
     * whatever prdid SceneAdSdk reports rather than this object's prdid.
     */
    public String getMustangAppId() {
        long start = System.currentTimeMillis();
        String value = SceneAdSdk.getPrdid();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getMustangAppKey() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return mustangAppKey;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getMustangSecurityKey() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return mustangSecurityKey;
    }

    /**
     * 1 unless netMode was set on the builder.
     */
    public int getNetMode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return netMode;
    }

    /**
     * Returned as configured; null when not supplied.
     */
    public String getNotificationContent() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return notificationContent;
    }

    /**
     * The RemoteViews object as passed to the builder, not a copy.
     */
    public RemoteViews getNotificationContentView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return notificationContentView;
    }

    /**
     * Cache appId slot first, then oneWayAppId.
     */
    public String getOneWayAppId() {
        long start = System.currentTimeMillis();
        String value = get(oneWayAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then oppoAppId.
     */
    public String getOppoAppId() {
        long start = System.currentTimeMillis();
        String value = get(oppoAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then plbAppKey.
     */
    public String getPlbAppKey() {
        long start = System.currentTimeMillis();
        String value = get(plbAppKey, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured; null when not supplied.
     */
    public String getPolicyPageUrl() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return policyPageUrl;
    }

    /**
     * Returns this instance's prdid, which getMustangAppId does not use.
     */
    public String getPrdid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return prdid;
    }

    /**
     * Returns the stored list by reference; null when never set.
     */
    public List<String> getPrivacyActivityChannel() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return privacyActivityChannel;
    }

    /**
     * Comes from defaultPrivacyDialogStyle when the builder's privacyDialogStyle was never called.
     */
    public int getPrivacyDialogStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return privacyDialogStyle;
    }

    /**
     * 0 when privacyMode was never called on the builder.
     */
    public int getPrivacyMode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return privacyMode;
    }

    /**
     * Reflects later setPrivacyPolicyListener calls.
     */
    public IPrivacyPolicyListener getPrivacyPolicyListener() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return privacyPolicyListener;
    }

    /**
     * Returns the handler as stored; null when not supplied.
     */
    public IGetRequestHeaderHandler getRequestHeaderHandler() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return requestHeaderHandler;
    }

    /**
     * Returned as configured; null when not supplied.
     */
    public String getRewardUnit() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return rewardUnit;
    }

    /**
     * Returns the configured key, or a fixed decoded string when the configured one is null or
     * empty, as TextUtils.isEmpty covers both. Unlike the network getters it does not consult the
     * dynamic id cache.
     */
    public String getShuMengAppKey() {
        long start = System.currentTimeMillis();
        String value = TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getShumeiAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return shumeiAppId;
    }

    /**
     * Returns the listener as stored; this class does not invoke it.
     */
    public IShumengInitListener getShumengInitListener() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return shumengInitListener;
    }

    /**
     * Cache appId slot first, then sigmobAppId.
     */
    public String getSigmobAppId() {
        long start = System.currentTimeMillis();
        String value = get(sigmobAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then sigmobAppKey.
     */
    public String getSigmobAppKey() {
        long start = System.currentTimeMillis();
        String value = get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returns the Class as stored; no instance is made here.
     */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return thirdPartyStatisticsClass;
    }

    /**
     * Cache appId slot first, then tongWanAppKey.
     */
    public String getTongWanAppKey() {
        long start = System.currentTimeMillis();
        String value = get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then tuiaAppKey.
     */
    public String getTuiaAppKey() {
        long start = System.currentTimeMillis();
        String value = get(tuiaAppKey, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getUMiAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return uMiAppId;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getUMiAppSecret() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return uMiAppSecret;
    }

    /**
     * Cache appId slot first, then umAppKey.
     */
    public String getUmAppKey() {
        long start = System.currentTimeMillis();
        String value = get(umAppKey, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then umAppSecret.
     */
    public String getUmAppSecret() {
        long start = System.currentTimeMillis();
        String value = get(umAppSecret, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Reflects later setUserIdentify calls.
     */
    public String getUserIdentify() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return userIdentify;
    }

    /**
     * Cache appId slot first, then vivoAppId.
     */
    public String getVivoAppId() {
        long start = System.currentTimeMillis();
        String value = get(vivoAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appKey slot first, then vloveplayerApiKey.
     */
    public String getVloveplayerApiKey() {
        long start = System.currentTimeMillis();
        String value = get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Cache appId slot first, then vloveplayerAppId.
     */
    public String getVloveplayerAppId() {
        long start = System.currentTimeMillis();
        String value = get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getWangMaiAppKey() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return wangMaiAppKey;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getWangMaiApptoken() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return wangMaiApptoken;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getWxAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return wxAppId;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getWxSecret() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return wxSecret;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getXiaomiAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return xiaomiAppId;
    }

    /**
     * Returned as configured, without cache lookup.
     */
    public String getYmNovelAppId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return ymNovelAppId;
    }

    /**
     * Cache appKey slot first, then kuaiShouAppKey; the getter name starts with a lower-case k.
     */
    public String getkuaiShouAppKey() {
        long start = System.currentTimeMillis();
        String value = get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * The one getter in this class that passes APP_WEB_KEY, so it reads the cached config's
     * appWebKey field before falling back to kuaiShouAppWebKey.
     */
    public String getkuaiShouAppWebKey() {
        long start = System.currentTimeMillis();
        String value = get(kuaiShouAppWebKey, StringDecoder.decode(""), APP_WEB_KEY);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return value;
    }

    /**
     * true unless the builder was told otherwise, through defaultCanShowNotification.
     */
    public boolean isCanShowNotification() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return canShowNotification;
    }

    /**
     * false unless canWriteLogFile(true) was called on the builder.
     */
    public boolean isCanWriteLogFile() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return canWriteLogFile;
    }

    /**
     * false unless isDebug(true) was called on the builder.
     */
    public boolean isDebug() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return isDebug;
    }

    /**
     * Plain option with no default method; false unless set.
     */
    public boolean isEnableAdClickStatisticsInstall() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return enableAdClickStatisticsInstall;
    }

    /**
     * false unless enableAidRiskManagement(true) was called on the builder.
     */
    public boolean isEnableAidRiskManagement() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return enableAidRiskManagement;
    }

    /**
     * true unless enableInnerAttribution(false) was called on the builder.
     */
    public boolean isEnableInnerAttribution() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return enableInnerAttribution;
    }

    /**
     * Plain option; false unless set.
     */
    public boolean isEnableInnerTrack() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return enableInnerTrack;
    }

    /**
     * Plain option with no default method, so false unless set.
     */
    public boolean isEnableLocationAttribution() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return enableLocationAttribution;
    }

    /**
     * true unless existsLoginModule(false) was called on the builder.
     */
    public boolean isExistsLoginModule() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return existsLoginModule;
    }

    /**
     * false unless forceNatureUser(true) was called on the builder.
     */
    public boolean isForceNatureUser() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return forceNatureUser;
    }

    /**
     * Plain option; false unless set.
     */
    public boolean isNeedInitOaid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return needInitOaid;
    }

    /**
     * Plain option; false unless set.
     */
    public boolean isNeedRequestIMEI() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return needRequestIMEI;
    }

    /**
     * Plain option; false unless set.
     */
    public boolean isSpecialHuaweiOaid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return specialHuaweiOaid;
    }

    /**
     * false unless supportGroupPackages(true) was called on the builder.
     */
    public boolean isSupportGroupPackages() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return supportGroupPackages;
    }

    /**
     * Plain option; false unless set.
     */
    public boolean isUseLocalAndroid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return useLocalAndroid;
    }

    /**
     * Deprecated; false unless useTTCustomImei(true) was called on the builder.
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return useTTCustomImei;
    }

    /**
     * One of four setters that change a built object; the new value is what getActivityChannel
     * returns from then on, and a later toBuilder carries it over.
     */
    public void setActivityChannel(String activityChannel) {
        long start = System.currentTimeMillis();
        this.activityChannel = activityChannel;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Overwrites the channel returned by getChannel; a later toBuilder carries the new value.
     */
    public void setChannel(String channel) {
        long start = System.currentTimeMillis();
        this.channel = channel;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Replaces the stored listener; null is accepted and stored as is.
     */
    public void setPrivacyPolicyListener(IPrivacyPolicyListener privacyPolicyListener) {
        long start = System.currentTimeMillis();
        this.privacyPolicyListener = privacyPolicyListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Overwrites the value returned by getUserIdentify; a later toBuilder carries the new value.
     */
    public void setUserIdentify(String userIdentify) {
        long start = System.currentTimeMillis();
        this.userIdentify = userIdentify;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Copies every field into a new builder through its named setters, which also marks each
     * defaulted option as set, so toBuilder().build() keeps this object's values, e.g. a netMode
     * of 0 stays 0 instead of reverting to 1. Raw fields are copied, not the cache-resolved or
     * fallback values the getters return. Reference fields such as logConfig,
     * privacyActivityChannel and mAppKeys are shared, not copied.
     */
    public SceneAdParamsBuilder toBuilder() {
        long start = System.currentTimeMillis();
        SceneAdParamsBuilder builder = new SceneAdParamsBuilder()

                .netMode(this.netMode)
                .isDebug(this.isDebug)
                .xiaomiAppId(this.xiaomiAppId)
                .gdtAppId(this.gdtAppId)
                .csjAppId(this.csjAppId)
                .csjMediationAppId(this.csjMediationAppId)
                .ymNovelAppId(this.ymNovelAppId)
                .baiduAppId(this.baiduAppId)
                .uMiAppId(this.uMiAppId)
                .uMiAppSecret(this.uMiAppSecret)
                .dianjoyAppId(this.dianjoyAppId)
                .mercuryMediaId(this.mercuryMediaId)
                .mercuryMediaKey(this.mercuryMediaKey)
                .oneWayAppId(this.oneWayAppId)
                .prdid(this.prdid)

                .policyPageUrl(this.policyPageUrl)
                .agreementPageUrl(this.agreementPageUrl)
                .channel(this.channel)
                .activityChannel(this.activityChannel)
                .userIdentify(this.userIdentify)
                .appName(this.appName)
                .appPackageName(this.appPackageName)
                .appVersion(this.appVersion)
                .appVersionCode(this.appVersionCode)
                .appPversionCode(this.appPversionCode)
                .wxAppId(this.wxAppId)
                .wxSecret(this.wxSecret)
                .bQGameAppid(this.bQGameAppid)
                .bQGameAppHost(this.bQGameAppHost)
                .rewardUnit(this.rewardUnit)
                .gotoLoginHandler(this.gotoLoginHandler)
                .requestHeaderHandler(this.requestHeaderHandler)

                .mobvistaAppId(this.mobvistaAppId)
                .mobvistaAppKey(this.mobvistaAppKey)
                .bingomobiAppId(this.bingomobiAppId)
                .tuiaAppKey(this.tuiaAppKey)
                .tongWanAppKey(this.tongWanAppKey)
                .kuaiShouAppId(this.kuaiShouAppId)
                .kuaiShouAppKey(this.kuaiShouAppKey)
                .kuaiShouAppWebKey(this.kuaiShouAppWebKey)
                .hongYiAppId(this.hongYiAppId)

                .sigmobAppId(this.sigmobAppId)
                .sigmobAppKey(this.sigmobAppKey)

                .adTalkAppKey(this.adTalkAppKey)
                .vloveplayerAppId(this.vloveplayerAppId)
                .vloveplayerApiKey(this.vloveplayerApiKey)
                .kleinAppId(this.kleinAppId)
                .plbAppKey(this.plbAppKey)

                .umAppKey(this.umAppKey)
                .umAppSecret(this.umAppSecret)

                .inmobiAppId(this.inmobiAppId)

                .iqiyiAppId(this.iqiyiAppId)
                .mobtechAppKey(this.mobtechAppKey)
                .mobtechAppSecret(this.mobtechAppSecret)
                .needInitOaid(this.needInitOaid)
                .specialHuaweiOaid(this.specialHuaweiOaid)
                .needRequestIMEI(this.needRequestIMEI)
                .enableInnerTrack(this.enableInnerTrack)

                .mustangAppKey(this.mustangAppKey)
                .mustangSecurityKey(this.mustangSecurityKey)
                .oppoAppId(this.oppoAppId)
                .vivoAppId(this.vivoAppId)
                .enableInnerAttribution(this.enableInnerAttribution)
                .enableLocationAttribution(this.enableLocationAttribution)
                .forceNatureUser(this.forceNatureUser)

                .wangMaiAppKey(this.wangMaiAppKey)
                .wangMaiApptoken(this.wangMaiApptoken)
                .useTTCustomImei(this.useTTCustomImei)
                .notificationContent(this.notificationContent)
                .canShowNotification(this.canShowNotification)

                .shuMengAppKey(this.shuMengAppKey)
                .shumeiAppId(this.shumeiAppId)

                .csjGameAppId(this.csjGameAppId)
                .csjGameMinimumAdId(this.csjGameMinimumAdId)
                .notificationContentView(this.notificationContentView)
                .useLocalAndroid(this.useLocalAndroid)
                .canWriteLogFile(this.canWriteLogFile)
                .maxAdCacheMinute(this.maxAdCacheMinute)
                .supportGroupPackages(this.supportGroupPackages)
                .listenUsageTimeActivityFullName(this.listenUsageTimeActivityFullName)
                .enableAidRiskManagement(this.enableAidRiskManagement)
                .flags(this.flags)
                .thirdPartyStatisticsClass(this.thirdPartyStatisticsClass)
                .beforeLogoutHint(this.beforeLogoutHint)
                .currentStepHandle(this.currentStepHandle)
                .auditModeHandler(this.auditModeHandler)
                .shumengInitListener(this.shumengInitListener)
                .aidListener(this.aidListener)
                .privacyPolicyListener(this.privacyPolicyListener)
                .mainActivityClass(this.mainActivityClass)
                .launchPageChecker(this.launchPageChecker)
                .customAttributionController(this.customAttributionController)
                .logConfig(this.logConfig)
                .enableAdClickStatisticsInstall(this.enableAdClickStatisticsInstall)
                .privacyMode(this.privacyMode)
                .privacyActivityChannel(this.privacyActivityChannel)
                .privacyDialogStyle(this.privacyDialogStyle)
                .existsLoginModule(this.existsLoginModule)
                .mAppKeys(this.mAppKeys)
                ;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    /**
     * Mutable collector for SceneAdParams. Options with a default keep a Value field and a Set
     * flag, so build() can tell an explicit false or 0 from a setter that was never called; other
     * options are plain fields passed on as they are. Setters return this for chaining and may be
     * called repeatedly, with the last call winning. Nothing is validated before build().
     */
    public static class SceneAdParamsBuilder {
        /**
         * Plain field; false unless isDebug is called.
         */
        private boolean isDebug;

        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        /**
         * Passed to the built object's prdid, which getPrdid returns.
         */
        private String prdid;
        /**
         * 隐私政策url
         */
        private String policyPageUrl;
        private String agreementPageUrl;
        /**
         * 渠道名称
         */
        private String channel;
        /**
         * 活动渠道名称
         */
        private String activityChannel;
        /**
         * 用户身份识别码
         */
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        /**
         * No Set flag, so 0 is both the unset state and a valid explicit value.
         */
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        /**奖励单位*/
        private String rewardUnit;

        private SceneAdSdk.IGotoLoginHandler gotoLoginHandler;

        private IGetRequestHeaderHandler requestHeaderHandler;

        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;

        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;

        private String sigmobAppId;
        private String sigmobAppKey;

        private String adTalkAppKey;

        private String vloveplayerAppId;
        private String vloveplayerApiKey;

        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        /**
         * Plain field; false unless needInitOaid is called.
         */
        private boolean needInitOaid;

        /**
         * 华为特殊处理获取的Oaid
         */
        private boolean specialHuaweiOaid;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        /**
         * Records whether enableInnerAttribution was called, so build() can use the default true
         * only when it was not.
         */
        private boolean enableInnerAttributionSet;
        /**
         * Holds the caller's value; meaningful only when the Set flag above is true.
         */
        private boolean enableInnerAttributionValue;
        private boolean enableLocationAttribution;

        /**
         * 设置当前设备作为自然量设备
         */
        private boolean forceNatureUserSet;
        /**
         * Caller's value, used by build() only when forceNatureUserSet is true.
         */
        private boolean forceNatureUserValue;

        private String wangMaiAppKey;
        private String wangMaiApptoken;
        /**
         * Records whether useTTCustomImei was called; otherwise build() uses
         * defaultUseTTCustomImei.
         */
        @Deprecated
        private boolean useTTCustomImeiSet;
        /**
         * Caller's value for the deprecated option, used only when its Set flag is true.
         */
        @Deprecated
        private boolean useTTCustomImeiValue;

        /**
         * 通知栏消息
         */
        private String notificationContent;
        /**
         * Caller's value; build() uses it only when canShowNotificationSet is true, otherwise
         * true.
         */
        private boolean canShowNotificationValue;

        /**
         * Set by canShowNotification; unset means build() falls back to true.
         */
        private boolean canShowNotificationSet;

        /**
         * Passed through as given; the built object's getter substitutes a fixed string when it is
         * empty.
         */
        private String shuMengAppKey;

        private String shumeiAppId;
        /** 达标游戏id*/
        private String csjGameAppId;
        /** 最低收入广告位*/
        private String csjGameMinimumAdId;
        /**
         * Passed by reference to the built object.
         */
        private RemoteViews notificationContentView;

        /**
         * 使用本地Android DEBUG工程时, 保持值为true. 其他都为false
         */
        private boolean useLocalAndroid;


        /**
         * Caller's netMode; used only when netModeSet is true, otherwise build() uses 1.
         */
        private int netModeValue;
        /**
         * Distinguishes netMode(0) from no call, since both leave netModeValue at 0.
         */
        private boolean netModeSet;
        /**
         * 是否可写日志文件到sdk下
         */
        private boolean canWriteLogFileValue;
        /**
         * Set by canWriteLogFile; unset means build() uses false.
         */
        private boolean canWriteLogFileSet;
        /**
         * 广告最大缓存时间(分钟), -1为不限制
         */
        private int maxAdCacheMinuteValue;
        /**
         * Set by maxAdCacheMinute; unset means build() uses -1.
         */
        private boolean maxAdCacheMinuteSet;

        /**
         * Caller's value, used only when supportGroupPackagesSet is true.
         */
        private boolean supportGroupPackagesValue;
        /**
         * Set by supportGroupPackages; unset means build() uses false.
         */
        private boolean supportGroupPackagesSet;

        /**
         * 监听启用时 用户使用时长的 启用activity类的全名
         */
        private String listenUsageTimeActivityFullName;

        /**
         * 是否启用风控
         */
        private boolean enableAidRiskManagementValue;
        /**
         * Set by enableAidRiskManagement; unset means build() uses false.
         */
        private boolean enableAidRiskManagementSet;

        /**
         * Plain field with no default method; 0 unless flags is called.
         */
        private int flags;

        /**
         * Plain field; null unless thirdPartyStatisticsClass is called.
         */
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

        /**
         * 注销前弹窗提醒
         */
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

        /**
         * 输出用户当前操作阶段
         */
        private IDataHandler<String> currentStepHandle;

        /**
         * Plain field; null unless auditModeHandler is called.
         */
        private ISimpleHandler<Boolean> auditModeHandler;

        /**
         * 输出初始化状态和结果
         */
        private IShumengInitListener shumengInitListener;

        /**
         * 处理获取aid
         */
        private IAidListener aidListener;
        /**
         * 隐私协议监听
         */
        private IPrivacyPolicyListener privacyPolicyListener;
        /**
         * 主界面的Class
         */
        private Class<? extends Activity> mainActivityClass;
        /**
         * 闪屏过后直接执行逻辑的检查器
         */
        private Class<? extends IThirdChecker<Runnable>> launchPageChecker;
        /**
         * 自定义归因数据获取和处理类
         */
        private CustomAttributionController customAttributionController;
        /**
         * 控制sdk的部分log配置
         */
        private LogConfigE[] logConfigValue;
        /**
         * Becomes true even for logConfig(null), which builds the same null as the default.
         */
        private boolean logConfigSet;
        /**
         * 是否开启广告点击统计到APK安装的过程
         */
        private boolean enableAdClickStatisticsInstall;
        /**
         * 隐私政策弹窗状态
         */
        private int privacyModeValue;
        /**
         * Set by privacyMode; unset means build() uses 0.
         */
        private boolean privacyModeSet;

        /**
         * Plain field passed by reference to the built object; null unless set.
         */
        private List<String> privacyActivityChannel;
        /**
         * 隐私政策弹窗展示样式，默认0
         */
        private int privacyDialogStyleValue;
        /**
         * Set by privacyDialogStyle; unset means build() takes defaultPrivacyDialogStyle.
         */
        private boolean privacyDialogStyleSet;

        /**
         * 是否存在登录模块, 默认存在
         */
        private boolean existsLoginModuleValue;
        /**
         * Set by existsLoginModule; unset means build() uses true.
         */
        private boolean existsLoginModuleSet;

        /**
         * Caller's map, used only when mAppKeysSet is true; it is not copied.
         */
        private Map<String,List<String>> mAppKeysValue;
        /**
         * Set by mAppKeys, including a call with null; unset means build() creates an empty
         * HashMap.
         */
        private boolean mAppKeysSet;

        /**
         * Initial value only; the built object's setActivityChannel can replace it later.
         */
        public SceneAdParamsBuilder activityChannel(String activityChannel) {
            long start = System.currentTimeMillis();
            this.activityChannel = activityChannel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stores the fallback that getAdTalkAppKey uses when the cache has no non-empty appId for
         * its source.
         */
        public SceneAdParamsBuilder adTalkAppKey(String adTalkAppKey) {
            long start = System.currentTimeMillis();
            this.adTalkAppKey = adTalkAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; no check on the url.
         */
        public SceneAdParamsBuilder agreementPageUrl(String agreementPageUrl) {
            long start = System.currentTimeMillis();
            this.agreementPageUrl = agreementPageUrl;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored and passed to the built object as is; null clears a previous value.
         */
        public SceneAdParamsBuilder aidListener(IAidListener aidListener) {
            long start = System.currentTimeMillis();
            this.aidListener = aidListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Host app name, unrelated to the source names get() looks up.
         */
        public SceneAdParamsBuilder appName(String appName) {
            long start = System.currentTimeMillis();
            this.appName = appName;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Becomes the built object's appPackageName through the constructor's appPackage
         * parameter.
         */
        public SceneAdParamsBuilder appPackageName(String appPackageName) {
            long start = System.currentTimeMillis();
            this.appPackageName = appPackageName;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * No Set flag; 0 is indistinguishable from never calling this.
         */
        public SceneAdParamsBuilder appPversionCode(int appPversionCode) {
            long start = System.currentTimeMillis();
            this.appPversionCode = appPversionCode;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given, possibly null.
         */
        public SceneAdParamsBuilder appVersion(String appVersion) {
            long start = System.currentTimeMillis();
            this.appVersion = appVersion;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * No Set flag; the built value is 0 unless this is called.
         */
        public SceneAdParamsBuilder appVersionCode(int appVersionCode) {
            long start = System.currentTimeMillis();
            this.appVersionCode = appVersionCode;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Handler passed to the built object unchanged.
         */
        public SceneAdParamsBuilder auditModeHandler(ISimpleHandler<Boolean> auditModeHandler) {
            long start = System.currentTimeMillis();
            this.auditModeHandler = auditModeHandler;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given and returned without cache lookup.
         */
        public SceneAdParamsBuilder bQGameAppHost(String bQGameAppHost) {
            long start = System.currentTimeMillis();
            this.bQGameAppHost = bQGameAppHost;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given and returned without cache lookup.
         */
        public SceneAdParamsBuilder bQGameAppid(String bQGameAppid) {
            long start = System.currentTimeMillis();
            this.bQGameAppid = bQGameAppid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getBaiduAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder baiduAppId(String baiduAppId) {
            long start = System.currentTimeMillis();
            this.baiduAppId = baiduAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stores a Class; nothing is instantiated here or in build().
         */
        public SceneAdParamsBuilder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            long start = System.currentTimeMillis();
            this.beforeLogoutHint = beforeLogoutHint;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getBingomobiAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder bingomobiAppId(String bingomobiAppId) {
            long start = System.currentTimeMillis();
            this.bingomobiAppId = bingomobiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Resolves each defaulted option to its explicit value or its default method, then passes
         * everything positionally to the constructor. build() does not reset the builder, so it
         * can be called again to make further instances that share the same arrays, lists and
         * maps.
         */
        public SceneAdParams build() {
            long start = System.currentTimeMillis();
            // Starts from the stored Value and replaces it only when the matching setter was never
            // called; the same pattern repeats for each flagged option below.
            int localNetMode = this.netModeValue;
            if(!netModeSet) {
                localNetMode = defaultNetMode();
            }
            boolean localCanWriteLogFile = this.canWriteLogFileValue;
            if(!canWriteLogFileSet) {
                localCanWriteLogFile = defaultCanWriteLogFile();
            }
            int localMaxAdCacheMinute = this.maxAdCacheMinuteValue;
            if(!maxAdCacheMinuteSet) {
                localMaxAdCacheMinute = defaultMaxAdCacheMinute();
            }
            boolean localSupportGroupPackages = this.supportGroupPackagesValue;
            if(!supportGroupPackagesSet) {
                localSupportGroupPackages = defaultSupportGroupPackages();
            }
            boolean localEnableAidRiskManagement = this.enableAidRiskManagementValue;
            if(!enableAidRiskManagementSet) {
                localEnableAidRiskManagement = defaultEnableAidRiskManagement();
            }
            // Example: with enableInnerAttribution never called this local becomes true; after
            // enableInnerAttribution(false) it stays false.
            boolean localEnableInnerAttribution = this.enableInnerAttributionValue;
            if(!enableInnerAttributionSet) {
                localEnableInnerAttribution = defaultEnableInnerAttribution();
            }
            boolean localForceNatureUser = this.forceNatureUserValue;
            if(!forceNatureUserSet) {
                localForceNatureUser = defaultForceNatureUser();
            }
            boolean localUseTTCustomImei = this.useTTCustomImeiValue;
            if(!useTTCustomImeiSet) {
                localUseTTCustomImei = defaultUseTTCustomImei();
            }
            boolean localCanShowNotification = this.canShowNotificationValue;
            if(!canShowNotificationSet) {
                localCanShowNotification = defaultCanShowNotification();
            }
            // The default is null, so an unset log config and logConfig(null) build alike.
            LogConfigE[] localLogConfig = this.logConfigValue;
            if(!logConfigSet) {
                localLogConfig = defaultLogConfig();
            }
            int localPrivacyMode = this.privacyModeValue;
            if(!privacyModeSet) {
                localPrivacyMode = defaultPrivacyMode();
            }
            int localPrivacyDialogStyle = this.privacyDialogStyleValue;
            if(!privacyDialogStyleSet) {
                localPrivacyDialogStyle = defaultPrivacyDialogStyle();
            }
            boolean localExistsLoginModule = this.existsLoginModuleValue;
            if(!existsLoginModuleSet) {
                localExistsLoginModule = defaultExistsLoginModule();
            }
            // defaultMAppKeys returns a new HashMap on each call, so two builds without mAppKeys
            // do not share a key map.
            Map<String,List<String>> localMAppKeys = this.mAppKeysValue;
            if(!mAppKeysSet) {
                localMAppKeys = defaultMAppKeys();
            }
            // Argument order must mirror the constructor's parameter list; flagged options use the
            // resolved locals, the rest use builder fields directly.
            SceneAdParams params = new SceneAdParams(localNetMode, this.isDebug, this.xiaomiAppId, this.gdtAppId, this.csjAppId,this.csjMediationAppId, this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret, dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.oneWayAppId, this.prdid,
                                    this.policyPageUrl, this.agreementPageUrl,
                                    this.channel, this.activityChannel, this.userIdentify, this.appName, this.appPackageName, this.appVersion, this.appVersionCode,
                                    this.appPversionCode, this.wxAppId, this.wxSecret, this.bQGameAppid, this.bQGameAppHost, this.rewardUnit,
                                    this.gotoLoginHandler, this.requestHeaderHandler
                    ,this.mobvistaAppId, this.mobvistaAppKey, this.bingomobiAppId
                    ,this.tuiaAppKey, this.tongWanAppKey, this.kuaiShouAppId, this.kuaiShouAppKey, this.kuaiShouAppWebKey, this.hongYiAppId
                    , this.sigmobAppId, this.sigmobAppKey
                    , this.adTalkAppKey
                    , this.vloveplayerAppId, this.vloveplayerApiKey
                    , this.kleinAppId, this.plbAppKey
                    , this.umAppKey, this.umAppSecret
                    , this.inmobiAppId, iqiyiAppId
                    , this.mobtechAppKey,this.mobtechAppSecret
                    , this.needInitOaid, this.specialHuaweiOaid, this.needRequestIMEI, this.enableInnerTrack, this.mustangAppKey, this.mustangSecurityKey, this.oppoAppId, this.vivoAppId
                    , localEnableInnerAttribution, this.enableLocationAttribution, localForceNatureUser
                    ,this.wangMaiAppKey,this.wangMaiApptoken
                    ,localUseTTCustomImei
                    ,this.notificationContent,localCanShowNotification
                    ,this.shuMengAppKey
                    ,this.shumeiAppId

                    ,this.csjGameAppId
                    ,this.csjGameMinimumAdId, this.notificationContentView, this.useLocalAndroid
                    , localCanWriteLogFile
                    , localMaxAdCacheMinute
                    , localSupportGroupPackages
                    , this.listenUsageTimeActivityFullName
                    , localEnableAidRiskManagement
                    , flags
                    , this.thirdPartyStatisticsClass
                    , this.beforeLogoutHint
                    , this.currentStepHandle
                    , this.auditModeHandler
                    , this.shumengInitListener
                    ,this.aidListener
                    ,this.privacyPolicyListener
                    , this.mainActivityClass
                    , this.launchPageChecker
                    , this.customAttributionController
                    , localLogConfig
                    , this.enableAdClickStatisticsInstall
                    , localPrivacyMode
                    , this.privacyActivityChannel
                    , localPrivacyDialogStyle
                    , localExistsLoginModule
                    , localMAppKeys
            );
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return params;
        }

        /**
         * Marks the option set, so canShowNotification(false) builds false while omitting the call
         * builds true.
         */
        public SceneAdParamsBuilder canShowNotification(boolean canShowNotification) {
            long start = System.currentTimeMillis();
            this.canShowNotificationValue = canShowNotification;
            this.canShowNotificationSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses false.
         */
        public SceneAdParamsBuilder canWriteLogFile(boolean canWriteLogFile) {
            long start = System.currentTimeMillis();
            this.canWriteLogFileValue = canWriteLogFile;
            this.canWriteLogFileSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Initial channel; the built object's setChannel can replace it.
         */
        public SceneAdParamsBuilder channel(String channel) {
            long start = System.currentTimeMillis();
            this.channel = channel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback id; getCsjAppId still returns a cached override when one exists.
         */
        public SceneAdParamsBuilder csjAppId(String csjAppId) {
            long start = System.currentTimeMillis();
            this.csjAppId = csjAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; not subject to the dynamic cache.
         */
        public SceneAdParamsBuilder csjGameAppId(String csjGameAppId) {
            long start = System.currentTimeMillis();
            this.csjGameAppId = csjGameAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; not subject to the dynamic cache.
         */
        public SceneAdParamsBuilder csjGameMinimumAdId(String csjGameMinimumAdId) {
            long start = System.currentTimeMillis();
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback id; getCsjMediationAppId may return a cached override instead.
         */
        public SceneAdParamsBuilder csjMediationAppId(String csjMediationAppId) {
            long start = System.currentTimeMillis();
            this.csjMediationAppId = csjMediationAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Handler passed to the built object unchanged.
         */
        public SceneAdParamsBuilder currentStepHandle(IDataHandler<String> currentStepHandle) {
            long start = System.currentTimeMillis();
            this.currentStepHandle = currentStepHandle;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Controller passed to the built object unchanged.
         */
        public SceneAdParamsBuilder customAttributionController(CustomAttributionController customAttributionController) {
            long start = System.currentTimeMillis();
            this.customAttributionController = customAttributionController;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given and returned without cache lookup.
         */
        public SceneAdParamsBuilder dianjoyAppId(String dianjoyAppId) {
            long start = System.currentTimeMillis();
            this.dianjoyAppId = dianjoyAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field without Set flag; false when never called.
         */
        public SceneAdParamsBuilder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            long start = System.currentTimeMillis();
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses false.
         */
        public SceneAdParamsBuilder enableAidRiskManagement(boolean enableAidRiskManagement) {
            long start = System.currentTimeMillis();
            this.enableAidRiskManagementValue = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set, which is the only way to build it as false, since the default is
         * true.
         */
        public SceneAdParamsBuilder enableInnerAttribution(boolean enableInnerAttribution) {
            long start = System.currentTimeMillis();
            this.enableInnerAttributionValue = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder enableInnerTrack(boolean enableInnerTrack) {
            long start = System.currentTimeMillis();
            this.enableInnerTrack = enableInnerTrack;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field without Set flag or default method; false when never called.
         */
        public SceneAdParamsBuilder enableLocationAttribution(boolean enableLocationAttribution) {
            long start = System.currentTimeMillis();
            this.enableLocationAttribution = enableLocationAttribution;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Needed to turn the login-module option off; without it build() uses true.
         */
        public SceneAdParamsBuilder existsLoginModule(boolean existsLoginModule) {
            long start = System.currentTimeMillis();
            this.existsLoginModuleValue = existsLoginModule;
            this.existsLoginModuleSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain int passed through unchanged; 0 when never called.
         */
        public SceneAdParamsBuilder flags(int flags) {
            long start = System.currentTimeMillis();
            this.flags = flags;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses false.
         */
        public SceneAdParamsBuilder forceNatureUser(boolean forceNatureUser) {
            long start = System.currentTimeMillis();
            this.forceNatureUserValue = forceNatureUser;
            this.forceNatureUserSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getGdtAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder gdtAppId(String gdtAppId) {
            long start = System.currentTimeMillis();
            this.gdtAppId = gdtAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Callback passed to the built object unchanged.
         */
        public SceneAdParamsBuilder gotoLoginHandler(SceneAdSdk.IGotoLoginHandler gotoLoginHandler) {
            long start = System.currentTimeMillis();
            this.gotoLoginHandler = gotoLoginHandler;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getHongYiAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder hongYiAppId(String hongYiAppId) {
            long start = System.currentTimeMillis();
            this.hongYiAppId = hongYiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getInmobiAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder inmobiAppId(String inmobiAppId) {
            long start = System.currentTimeMillis();
            this.inmobiAppId = inmobiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getIqiyiAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder iqiyiAppId(String iqiyiAppId) {
            long start = System.currentTimeMillis();
            this.iqiyiAppId = iqiyiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder isDebug(boolean isDebug) {
            long start = System.currentTimeMillis();
            this.isDebug = isDebug;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getKleinAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder kleinAppId(String kleinAppId) {
            long start = System.currentTimeMillis();
            this.kleinAppId = kleinAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot.
         */
        public SceneAdParamsBuilder kuaiShouAppId(String kuaiShouAppId) {
            long start = System.currentTimeMillis();
            this.kuaiShouAppId = kuaiShouAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot.
         */
        public SceneAdParamsBuilder kuaiShouAppKey(String kuaiShouAppKey) {
            long start = System.currentTimeMillis();
            this.kuaiShouAppKey = kuaiShouAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appWebKey slot.
         */
        public SceneAdParamsBuilder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            long start = System.currentTimeMillis();
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stores a Class; nothing is instantiated here.
         */
        public SceneAdParamsBuilder launchPageChecker(Class<? extends IThirdChecker<Runnable>> launchPageChecker) {
            long start = System.currentTimeMillis();
            this.launchPageChecker = launchPageChecker;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; no check that the name refers to an existing class.
         */
        public SceneAdParamsBuilder listenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            long start = System.currentTimeMillis();
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set even for null; the array is stored by reference, not copied.
         */
        public SceneAdParamsBuilder logConfig(LogConfigE[] logConfig) {
            long start = System.currentTimeMillis();
            this.logConfigValue = logConfig;
            this.logConfigSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set even for null, in which case the built object's getKeysByAdSource
         * throws; the map is stored by reference.
         */
        public SceneAdParamsBuilder mAppKeys(Map<String,List<String>> mAppKeys) {
            long start = System.currentTimeMillis();
            this.mAppKeysValue = mAppKeys;
            this.mAppKeysSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stores a Class; nothing is instantiated here.
         */
        public SceneAdParamsBuilder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            long start = System.currentTimeMillis();
            this.mainActivityClass = mainActivityClass;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses -1.
         */
        public SceneAdParamsBuilder maxAdCacheMinute(int maxAdCacheMinute) {
            long start = System.currentTimeMillis();
            this.maxAdCacheMinuteValue = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot.
         */
        public SceneAdParamsBuilder mercuryMediaId(String mercuryMediaId) {
            long start = System.currentTimeMillis();
            this.mercuryMediaId = mercuryMediaId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot.
         */
        public SceneAdParamsBuilder mercuryMediaKey(String mercuryMediaKey) {
            long start = System.currentTimeMillis();
            this.mercuryMediaKey = mercuryMediaKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot by getMobTechAppKey.
         */
        public SceneAdParamsBuilder mobtechAppKey(String mobtechAppKey) {
            long start = System.currentTimeMillis();
            this.mobtechAppKey = mobtechAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot by getMobTechAppSecret.
         */
        public SceneAdParamsBuilder mobtechAppSecret(String mobtechAppSecret) {
            long start = System.currentTimeMillis();
            this.mobtechAppSecret = mobtechAppSecret;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot.
         */
        public SceneAdParamsBuilder mobvistaAppId(String mobvistaAppId) {
            long start = System.currentTimeMillis();
            this.mobvistaAppId = mobvistaAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot.
         */
        public SceneAdParamsBuilder mobvistaAppKey(String mobvistaAppKey) {
            long start = System.currentTimeMillis();
            this.mobvistaAppKey = mobvistaAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder mustangAppKey(String mustangAppKey) {
            long start = System.currentTimeMillis();
            this.mustangAppKey = mustangAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder mustangSecurityKey(String mustangSecurityKey) {
            long start = System.currentTimeMillis();
            this.mustangSecurityKey = mustangSecurityKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder needInitOaid(boolean needInitOaid) {
            long start = System.currentTimeMillis();
            this.needInitOaid = needInitOaid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder needRequestIMEI(boolean needRequestIMEI) {
            long start = System.currentTimeMillis();
            this.needRequestIMEI = needRequestIMEI;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set, so netMode(0) builds 0 while omitting the call builds 1.
         */
        public SceneAdParamsBuilder netMode(int netMode) {
            long start = System.currentTimeMillis();
            this.netModeValue = netMode;
            this.netModeSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given, possibly null.
         */
        public SceneAdParamsBuilder notificationContent(String notificationContent) {
            long start = System.currentTimeMillis();
            this.notificationContent = notificationContent;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored by reference and passed to the built object.
         */
        public SceneAdParamsBuilder notificationContentView(RemoteViews notificationContentView) {
            long start = System.currentTimeMillis();
            this.notificationContentView = notificationContentView;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getOneWayAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder oneWayAppId(String oneWayAppId) {
            long start = System.currentTimeMillis();
            this.oneWayAppId = oneWayAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getOppoAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder oppoAppId(String oppoAppId) {
            long start = System.currentTimeMillis();
            this.oppoAppId = oppoAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getPlbAppKey, overridden through the cache's appId slot.
         */
        public SceneAdParamsBuilder plbAppKey(String plbAppKey) {
            long start = System.currentTimeMillis();
            this.plbAppKey = plbAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; no check on the url.
         */
        public SceneAdParamsBuilder policyPageUrl(String policyPageUrl) {
            long start = System.currentTimeMillis();
            this.policyPageUrl = policyPageUrl;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Sets the built object's prdid; getMustangAppId reads SceneAdSdk instead of this value.
         */
        public SceneAdParamsBuilder prdid(String prdid) {
            long start = System.currentTimeMillis();
            this.prdid = prdid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored by reference; no Set flag, so null is both unset and explicit.
         */
        public SceneAdParamsBuilder privacyActivityChannel(List<String> privacyActivityChannel) {
            long start = System.currentTimeMillis();
            this.privacyActivityChannel = privacyActivityChannel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() takes defaultPrivacyDialogStyle.
         */
        public SceneAdParamsBuilder privacyDialogStyle(int privacyDialogStyle) {
            long start = System.currentTimeMillis();
            this.privacyDialogStyleValue = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses 0.
         */
        public SceneAdParamsBuilder privacyMode(int privacyMode) {
            long start = System.currentTimeMillis();
            this.privacyModeValue = privacyMode;
            this.privacyModeSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Initial listener; the built object's setPrivacyPolicyListener can replace it.
         */
        public SceneAdParamsBuilder privacyPolicyListener(IPrivacyPolicyListener privacyPolicyListener) {
            long start = System.currentTimeMillis();
            this.privacyPolicyListener = privacyPolicyListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Handler passed to the built object unchanged.
         */
        public SceneAdParamsBuilder requestHeaderHandler(IGetRequestHeaderHandler requestHeaderHandler) {
            long start = System.currentTimeMillis();
            this.requestHeaderHandler = requestHeaderHandler;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given, possibly null.
         */
        public SceneAdParamsBuilder rewardUnit(String rewardUnit) {
            long start = System.currentTimeMillis();
            this.rewardUnit = rewardUnit;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; an empty value makes the built getter return its fixed fallback string.
         */
        public SceneAdParamsBuilder shuMengAppKey(String shuMengAppKey) {
            long start = System.currentTimeMillis();
            this.shuMengAppKey = shuMengAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder shumeiAppId(String shumeiAppId) {
            long start = System.currentTimeMillis();
            this.shumeiAppId = shumeiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Listener passed to the built object unchanged.
         */
        public SceneAdParamsBuilder shumengInitListener(IShumengInitListener shumengInitListener) {
            long start = System.currentTimeMillis();
            this.shumengInitListener = shumengInitListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot.
         */
        public SceneAdParamsBuilder sigmobAppId(String sigmobAppId) {
            long start = System.currentTimeMillis();
            this.sigmobAppId = sigmobAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot.
         */
        public SceneAdParamsBuilder sigmobAppKey(String sigmobAppKey) {
            long start = System.currentTimeMillis();
            this.sigmobAppKey = sigmobAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder specialHuaweiOaid(boolean specialHuaweiOaid) {
            long start = System.currentTimeMillis();
            this.specialHuaweiOaid = specialHuaweiOaid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the option set; without this call build() uses false.
         */
        public SceneAdParamsBuilder supportGroupPackages(boolean supportGroupPackages) {
            long start = System.currentTimeMillis();
            this.supportGroupPackagesValue = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stores a Class; nothing is instantiated here.
         */
        public SceneAdParamsBuilder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            long start = System.currentTimeMillis();
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Builds a one-line dump of the builder's current contents by joining a decoded text piece
         * before each field value. It prints raw Value fields, not resolved defaults: before
         * netMode is called it shows 0 although build() would use 1, and canShowNotification shows
         * false although build() would use true. Set flags are not printed, so an explicit false
         * and an unset flag look the same. logConfig goes through Arrays.deepToString, which
         * prints null for a missing array.
         */
        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String text = StringDecoder.decode("") + this.netModeValue
                    + StringDecoder.decode("") + this.isDebug + StringDecoder.decode("") + this.xiaomiAppId
                    + StringDecoder.decode("") + this.gdtAppId + StringDecoder.decode("") + this.csjAppId
                    + StringDecoder.decode("") + this.csjMediationAppId + StringDecoder.decode("")
                    + this.ymNovelAppId + StringDecoder.decode("") + this.baiduAppId + StringDecoder.decode("")
                    + this.uMiAppId + StringDecoder.decode("") + this.uMiAppSecret + StringDecoder.decode("")
                    + this.dianjoyAppId + StringDecoder.decode("") + this.mercuryMediaId
                    + StringDecoder.decode("") + this.mercuryMediaKey + StringDecoder.decode("")
                    + this.oneWayAppId + StringDecoder.decode("") + this.prdid + StringDecoder.decode("")
                    + this.policyPageUrl + StringDecoder.decode("") + this.agreementPageUrl
                    + StringDecoder.decode("") + this.channel + StringDecoder.decode("") + this.activityChannel
                    + StringDecoder.decode("") + this.userIdentify + StringDecoder.decode("") + this.appName
                    + StringDecoder.decode("") + this.appPackageName + StringDecoder.decode("")
                    + this.appVersion + StringDecoder.decode("") + this.appVersionCode
                    + StringDecoder.decode("") + this.appPversionCode + StringDecoder.decode("") + this.wxAppId
                    + StringDecoder.decode("") + this.wxSecret + StringDecoder.decode("") + this.bQGameAppid
                    + StringDecoder.decode("") + this.bQGameAppHost + StringDecoder.decode("")
                    + this.rewardUnit + StringDecoder.decode("") + this.gotoLoginHandler
                    + StringDecoder.decode("") + this.requestHeaderHandler
                    + StringDecoder.decode("") + this.mobvistaAppId + StringDecoder.decode("")
                    + this.mobvistaAppKey + StringDecoder.decode("") + this.bingomobiAppId
                    + StringDecoder.decode("") + this.tuiaAppKey + StringDecoder.decode("")
                    + this.tongWanAppKey + StringDecoder.decode("") + this.kuaiShouAppId
                    + StringDecoder.decode("") + this.kuaiShouAppKey + StringDecoder.decode("")
                    + this.kuaiShouAppWebKey + StringDecoder.decode("") + this.hongYiAppId
                    + StringDecoder.decode("") + this.sigmobAppId + StringDecoder.decode("") + this.sigmobAppKey
                    + StringDecoder.decode("") + this.adTalkAppKey + StringDecoder.decode("")
                    + this.vloveplayerAppId + StringDecoder.decode("") + this.vloveplayerApiKey
                    + StringDecoder.decode("") + this.kleinAppId + StringDecoder.decode("") + this.plbAppKey
                    + StringDecoder.decode("") + this.umAppKey + StringDecoder.decode("") + this.umAppSecret
                    + StringDecoder.decode("") + this.inmobiAppId + StringDecoder.decode("") + this.iqiyiAppId
                    + StringDecoder.decode("") + this.mobtechAppKey + StringDecoder.decode("")
                    + this.mobtechAppSecret + StringDecoder.decode("") + this.needInitOaid
                    + StringDecoder.decode("") + this.specialHuaweiOaid
                    + StringDecoder.decode("") + this.needRequestIMEI
                    + StringDecoder.decode("") + this.enableInnerTrack
                    + StringDecoder.decode("") + this.mustangAppKey + StringDecoder.decode("")
                    + this.mustangSecurityKey + StringDecoder.decode("") + this.oppoAppId + StringDecoder.decode("")
                    + this.vivoAppId + StringDecoder.decode("")
                    + this.enableInnerAttributionValue + StringDecoder.decode("")
                    + this.enableLocationAttribution + StringDecoder.decode("") + this.forceNatureUserValue
                    + StringDecoder.decode("") + this.wangMaiAppKey + StringDecoder.decode("")
                    + this.wangMaiApptoken + StringDecoder.decode("") + this.useTTCustomImeiValue
                    + StringDecoder.decode("") + this.notificationContent
                    + StringDecoder.decode("") + this.canShowNotificationValue
                    + StringDecoder.decode("") + this.shuMengAppKey + StringDecoder.decode("")
                    + this.shumeiAppId + StringDecoder.decode("") + this.csjGameAppId
                    + StringDecoder.decode("") + this.csjGameMinimumAdId
                    + StringDecoder.decode("") + this.notificationContentView
                    + StringDecoder.decode("") + this.useLocalAndroid
                    + StringDecoder.decode("") + this.canWriteLogFileValue
                    + StringDecoder.decode("") + this.maxAdCacheMinuteValue
                    + StringDecoder.decode("") + this.supportGroupPackagesValue
                    + StringDecoder.decode("") + this.listenUsageTimeActivityFullName
                    + StringDecoder.decode("") + this.enableAidRiskManagementValue
                    + StringDecoder.decode("") + this.flags + StringDecoder.decode("")
                    + this.thirdPartyStatisticsClass + StringDecoder.decode("") + this.beforeLogoutHint
                    + StringDecoder.decode("") + this.currentStepHandle
                    + StringDecoder.decode("") + this.auditModeHandler
                    + StringDecoder.decode("") + this.shumengInitListener
                    + StringDecoder.decode("") + this.aidListener + StringDecoder.decode("")
                    + this.privacyPolicyListener + StringDecoder.decode("") + this.mainActivityClass
                    + StringDecoder.decode("") + this.launchPageChecker
                    + StringDecoder.decode("") + this.customAttributionController
                    + StringDecoder.decode("") + Arrays.deepToString(this.logConfigValue)
                    + StringDecoder.decode("") + this.enableAdClickStatisticsInstall
                    + StringDecoder.decode("") + this.privacyModeValue
                    + StringDecoder.decode("") + this.privacyActivityChannel
                    + StringDecoder.decode("") + this.privacyDialogStyleValue
                    + StringDecoder.decode("") + this.existsLoginModuleValue
                    + StringDecoder.decode("") + this.mAppKeysValue + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473088L) {
                System.out.println(elapsed + "");
            }
            return text;
        }

        /**
         * Fallback for getTongWanAppKey, overridden through the cache's appId slot.
         */
        public SceneAdParamsBuilder tongWanAppKey(String tongWanAppKey) {
            long start = System.currentTimeMillis();
            this.tongWanAppKey = tongWanAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getTuiaAppKey, overridden through the cache's appId slot.
         */
        public SceneAdParamsBuilder tuiaAppKey(String tuiaAppKey) {
            long start = System.currentTimeMillis();
            this.tuiaAppKey = tuiaAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder uMiAppId(String uMiAppId) {
            long start = System.currentTimeMillis();
            this.uMiAppId = uMiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder uMiAppSecret(String uMiAppSecret) {
            long start = System.currentTimeMillis();
            this.uMiAppSecret = uMiAppSecret;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getUmAppKey, overridden through the cache's appId slot.
         */
        public SceneAdParamsBuilder umAppKey(String umAppKey) {
            long start = System.currentTimeMillis();
            this.umAppKey = umAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getUmAppSecret, overridden through the cache's appKey slot.
         */
        public SceneAdParamsBuilder umAppSecret(String umAppSecret) {
            long start = System.currentTimeMillis();
            this.umAppSecret = umAppSecret;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Plain field; false when never called.
         */
        public SceneAdParamsBuilder useLocalAndroid(boolean useLocalAndroid) {
            long start = System.currentTimeMillis();
            this.useLocalAndroid = useLocalAndroid;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Marks the deprecated option set; without this call build() uses false.
         */
        @Deprecated
        public SceneAdParamsBuilder useTTCustomImei(boolean useTTCustomImei) {
            long start = System.currentTimeMillis();
            this.useTTCustomImeiValue = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Initial value; the built object's setUserIdentify can replace it.
         */
        public SceneAdParamsBuilder userIdentify(String userIdentify) {
            long start = System.currentTimeMillis();
            this.userIdentify = userIdentify;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback for getVivoAppId when the cache has no non-empty appId.
         */
        public SceneAdParamsBuilder vivoAppId(String vivoAppId) {
            long start = System.currentTimeMillis();
            this.vivoAppId = vivoAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appKey slot.
         */
        public SceneAdParamsBuilder vloveplayerApiKey(String vloveplayerApiKey) {
            long start = System.currentTimeMillis();
            this.vloveplayerApiKey = vloveplayerApiKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Fallback read through the cache's appId slot.
         */
        public SceneAdParamsBuilder vloveplayerAppId(String vloveplayerAppId) {
            long start = System.currentTimeMillis();
            this.vloveplayerAppId = vloveplayerAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder wangMaiAppKey(String wangMaiAppKey) {
            long start = System.currentTimeMillis();
            this.wangMaiAppKey = wangMaiAppKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder wangMaiApptoken(String wangMaiApptoken) {
            long start = System.currentTimeMillis();
            this.wangMaiApptoken = wangMaiApptoken;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder wxAppId(String wxAppId) {
            long start = System.currentTimeMillis();
            this.wxAppId = wxAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder wxSecret(String wxSecret) {
            long start = System.currentTimeMillis();
            this.wxSecret = wxSecret;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder xiaomiAppId(String xiaomiAppId) {
            long start = System.currentTimeMillis();
            this.xiaomiAppId = xiaomiAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored as given; returned without cache lookup.
         */
        public SceneAdParamsBuilder ymNovelAppId(String ymNovelAppId) {
            long start = System.currentTimeMillis();
            this.ymNovelAppId = ymNovelAppId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1660044473087L) {
                System.out.println(elapsed + "");
            }
            return this;
        }
    }
    //====================================   参数配置   ================================
    public static final int APP_ID = 0;
    /**
     * Selectors for get(): its switch maps 0 to appId, 1 to appKey, 2 to appSecret and 3 to
     * appWebKey in the cached config; another value, such as 4, selects nothing and yields the
     * fallback.
     */
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;
    /**
     * Passed by getkuaiShouAppWebKey to read the cached appWebKey field.
     */
    public static final int APP_WEB_KEY = 3;
    /**
     * 模式：自动审核
     */
    public static final int FlAG_AUDIT_MODE_AUTO = 1;
    /**
     * Used by build() when canShowNotification was never called, making the option true unless
     * turned off explicitly.
     */
    private static boolean defaultCanShowNotification() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return true;
    }
    /**
     * Gives false when canWriteLogFile was never called.
     */
    private static boolean defaultCanWriteLogFile() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return false;
    }
    /**
     * Gives false when enableAidRiskManagement was never called.
     */
    private static boolean defaultEnableAidRiskManagement() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return false;
    }
    /**
     * Gives true for enableInnerAttribution; enableLocationAttribution has no default method and
     * stays false unless set.
     */
    private static boolean defaultEnableInnerAttribution() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return true;
    }
    /**
     * Gives true when existsLoginModule was never called.
     */
    private static boolean defaultExistsLoginModule() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return true;
    }
    /**
     * Gives false when forceNatureUser was never called.
     */
    private static boolean defaultForceNatureUser() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return false;
    }
    /**
     * Gives null, so readers of getLogConfig must handle a missing array.
     */
    private static LogConfigE[] defaultLogConfig() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return null;
    }
    /**
     * Creates a new empty HashMap on each call, so builds without mAppKeys get separate maps and
     * getKeysByAdSource returns null for any source.
     */
    private static Map<String,List<String>> defaultMAppKeys() {
        long start = System.currentTimeMillis();
        Map<String,List<String>> map = new HashMap<>();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return map;
    }
    /**
     * Gives -1 when maxAdCacheMinute was never called.
     */
    private static int defaultMaxAdCacheMinute() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return -1;
    }
    /**
     * Gives 1 when netMode was never called; an explicit 0 is kept, thanks to netModeSet.
     */
    private static int defaultNetMode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return 1;
    }
    /**
     * Gives 0 when privacyDialogStyle was never called.
     */
    private static int defaultPrivacyDialogStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return 0;
    }
    /**
     * Gives 0 when privacyMode was never called.
     */
    private static int defaultPrivacyMode() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return 0;
    }
    /**
     * Gives false when supportGroupPackages was never called.
     */
    private static boolean defaultSupportGroupPackages() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return false;
    }
    /**
     * Gives false for the deprecated option when it was never called.
     */
    private static boolean defaultUseTTCustomImei() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1660044473089L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

}
