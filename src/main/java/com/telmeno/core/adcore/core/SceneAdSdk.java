/*
 * Static entry point of an Android ad SDK: it holds the Application, the SceneAdParams, one shared
 * MdidInfo of device identifiers and the lifecycle flags, and passes most public calls on to
 * managers, controllers and module services. preInit stores params, runs the once-only setup
 * (MMKV, module services, logging, statistics) and, in the main process, fetches the OAID and logs
 * in. init repeats the basic setup, skips the once-only tasks if preInit already ran them, builds
 * the risk manager and SourceManager, sets sIsInit and then starts the background work and applies
 * any cached activity channel. Calls that need setup either go through verifyInstance, which
 * throws until init has finished, or log a warning and return when neither init nor preInit has
 * run. A two-slot latch joins account login and cdid lookup, so a background task reports a
 * changed cdid to the user service once both are done or after 20 seconds.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.ad.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.controller.AccountController;
import com.telmeno.core.adcore.ad.controller.UploadShenceController;
import com.telmeno.core.adcore.ad.installstatistics.ADClickInstallStatistics;
import com.telmeno.core.adcore.ad.loader.AdPreLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.loader.user.UserManagement;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.component.IPartIniter;
import com.telmeno.core.adcore.config.SdkConfigController;
import com.telmeno.core.adcore.core.aurp.ARPUCenter;
import com.telmeno.core.adcore.core.event.UserIdChangeEvent;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.adcore.core.listeners.IShumengInitListener;
import com.telmeno.core.adcore.core.riskManagement.ShumeiManager;
import com.telmeno.core.adcore.global.IProcess;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.adcore.ad.dynamic_ad_id.DynamicIdCache;
import com.telmeno.core.adcore.oaid.OaidHelper;
import com.telmeno.core.adcore.utils.ap.ParamUtils;
import com.telmeno.core.adcore.utils.ap.SignatureCheckUtil;
import com.telmeno.core.adcore.utils.channel.ChannelUtils;
import com.telmeno.core.adcore.utils.common.CountDownTypeLatch;
import com.telmeno.core.adcore.web.SceneWebFragment;
import com.telmeno.core.adcore.web.event.WebMessageBean;
import com.telmeno.core.adcore.web.event.WebMessageEvent;
import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.BaseFragment;
import com.telmeno.core.base.beans.GeneralWinningDialogBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.sign.SignInDialogBean;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.logout.LogoutUiStyle;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecureVerifier;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.base.wx.IWxLoginCallback;
import com.telmeno.core.debug.ADLogPageDebug;
import com.telmeno.core.debug.DebugPage;
import com.telmeno.core.debug.TestCommonUseProperties;
import com.telmeno.core.debug.check.CheckImpl;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;
import com.telmeno.core.deviceActivate.IDeviceAttributionCallback;
import com.telmeno.core.deviceActivate.IPrejudgeNatureCallback;
import com.telmeno.core.deviceActivate.PrivacyManager;
import com.telmeno.core.deviceActivate.operation.AppOperationController;
import com.telmeno.core.deviceActivate.operation.AppOperationStatusCallBack;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.heartbeat.HeartbeatUtil;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;
import com.telmeno.core.sensorsdata.SensorsDataLifecycleCallbacks;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import com.telmeno.core.sensorsdata.StatisticsDataApi;
import com.telmeno.core.standard.CheckMarketStandardUtil;
import com.telmeno.core.standard.StandardPermissions;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.statistics.sa.SaStatisticsUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSetupHelper;
import unnamed.CsjUroiParams;
import unnamed.CsjUroiSdkConfig;
import unnamed.CsjUroiSdkInitializer;
import unnamed.DebugSwitch;
import unnamed.StringDecoder;

/**
 * 场景广告 sdk
 */
public class SceneAdSdk {
    /**
     * Slot type for the login latch, counted down only on the success path of accountLogin.
     */
    private static final int TYPE_LOGIN = 1;
    /**
     * Slot type for the login latch, counted down by the query-id callback in initShuMengSDK
     * whether or not the returned id is valid.
     */
    private static final int TYPE_GET_CDID = 2;
    private static String sStartFrom;
    /**
     * Set by setWebAuthorizeListener; accountLogin passes it the login result, or null when the
     * request fails.
     */
    private static IWxCallback sWxCallback;
    private static IWxLoginCallback sWxLoginCallback;
    /**
     * Cached by getCurrentProcessName(Context) and only looked up again while it is empty, so the
     * first non-empty result is kept for the life of the process.
     */
    private static String sCurrentProcessName;
    /**
     * Assigned by init, preInit, checkAndroidIdInner and disableAndroidId; getApplication falls
     * back to Utils.getApp() while it is still null, but most other methods read it directly.
     */
    private static Application sApplication;
    /**
     * Replaced by setParams, which init and preInit call; many getters use it without a null
     * check, so they need one of those calls first.
     */
    private static SceneAdParams params;
    /**
     * Becomes true only at the end of the core setup in init, after the process check has passed;
     * no shown code sets it back to false, so a second init call returns at once.
     */
    private static boolean sIsInit;
    /**
     * Built lazily by init; OAID and login callbacks that can fire before then check it for null.
     */
    private static SceneInnerImplRiskManager sRiskManager;
    /**
     * Created on the first registerFacade call; it is a plain ArrayList with no synchronization.
     */
    private static List<SceneAdFacade> sceneAdFacadList;
    /**
     * True when preInit ran before init; it stops init from running initOnlyOnceTime a second
     * time, and init clears it.
     */
    private static boolean sIsOnlyPreInit;
    /**
     * Makes registerInstallReceiver register its receiver at most once per process.
     */
    private static boolean sIsRegisterInstallReceiver;
    private static KuaiShouCallbackInfo sKuaiShouCallbackInfo;
    private static boolean sHasCsjUroiSdkInit;

    /**
     * One shared instance that the aaid, cdId, deviceId, oaid, vaid and udid methods change in
     * place, each returning this same object.
     */
    private static MdidInfo sMdidInfo = new MdidInfo();
    /**
     * Holds a channel passed to updateActivityChannel before init; only the last such value is
     * kept, and postInit applies it and then clears it.
     */
    private static String sActivityChannelCache = null;

    /**
     * Built with a count of 2, matching the two slot types; the background task in initShuMengSDK
     * waits on it for at most 20 seconds.
     */
    private static final CountDownTypeLatch loginLatch = new CountDownTypeLatch(2);

    private SceneAdSdk() {
        // 不允许自定义实例
    }

    /**
     * 设置 aaid
     *
     * @param aaid aaid
     */
    public static MdidInfo aaid(String aaid) {
        // Changes the shared sMdidInfo rather than creating a new object, so every caller of
        // getMdidInfo sees the new aaid.
        sMdidInfo.setAaid(aaid);
        return sMdidInfo;
    }

    /**
     * 主动登录，登录成功或失败都会通知应用层
     */
    private static void accountLogin() {
        // When the privacy setting disables the Android ID, the method returns without any
        // request, so neither sWxCallback nor the latch is touched.
        if (PrivacyManager.getInstance().isDisableAndroidId()) {
            return;
        }
        // The service is used without a null check; the success and error listeners below are the
        // only places login results reach the app.
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
            @Override
            public void onResponse(WxUserLoginResult response) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                // On success the app is told first, then the risk manager binds the uuid, the
                // latch slot is released and device activation is marked as logged in.
                if (sWxCallback != null) {
                    sWxCallback.loginCallback(response);
                }
                if (sRiskManager != null) {
                    sRiskManager.bindingUuid();
                }
                loginLatch.countDown(TYPE_LOGIN);
                DeviceActivateManagement.getInstance().hasLogin(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                // On failure the app gets null, but the latch slot and the device activation login
                // state stay as they were.
                if (sWxCallback != null) {
                    sWxCallback.loginCallback(null);
                }
            }
        });
    }

    public static void addOperationCount() {
        UserManagement.getInstance().addOperationCount();
    }

    /**
     * 跟随 Application 创建调用，目前不做任何事
     *
     * @param context 上下文
     */
    public static void applicationCreate(Context context) {
    }

    /**
     * 在工作线程中异步执行SDK初始化中的耗时操作，避免卡启动
     *
     * @param application Application 对象
     */
    private static void asyncInit(Application application) {
        // The whole body runs on a global worker thread, in this order: config request, optional
        // OAID, optional IMEI, login, Shumei init when an app id is set, then the heartbeat.
        ThreadUtils.runInGlobalWorkThread(() -> {
            SdkConfigController.getInstance(application).requestConfig(null);
            // params is checked before each step because it is a replaceable static field; with
            // null params only the config request and the heartbeat run.
            if (params != null && params.isNeedInitOaid()) {
                autoGetOAID();
            }
            if (params != null && params.isNeedRequestIMEI()) {
                autoGetIMEI();
            }
            if (params != null) {
                accountLogin();
            }
            if (params != null && !TextUtils.isEmpty(params.getShumeiAppId())) {
                ShumeiManager.getInstance().init(application, params.getShumeiAppId());
            }
            HeartbeatUtil.startHeartbeat();
        });
    }

    /**
     * 主动调用SDK自动获取imei，需要在参数中开启
     */
    public static void autoGetIMEI() {
        // Throws IllegalStateException when the IMEI flag is off; asyncInit checks the flag before
        // calling, so its own path does not throw here.
        if (!params.isNeedRequestIMEI()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        StandardPermissions.getInstance().requestImei(sApplication);
    }

    /**
     * 主动调用SDK自动获取OAID，需要在参数中开启
     */
    public static void autoGetOAID() {
        // Throws IllegalStateException when the OAID flag is off; both asyncInit and preInit check
        // the flag before calling.
        if (!params.isNeedInitOaid()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        OaidHelper.getInstance(sApplication).getOaid(sApplication, new Runnable() {
            @Override
            public void run() {
                // The OAID callback can run before init creates sRiskManager (preInit calls this
                // first), so the null check skips the uuid update in that case.
                if (sRiskManager != null) {
                    sRiskManager.updateAidUuid(params);
                }
            }
        });
    }

    /**
     * 隐私政策授权回退操作
     * @param activity
     */
    public static void backPrivacyAgreementAuthorize(Activity activity) {
        PrivacyManager.getInstance().backPrivacyAgreementAuthorize(activity);
    }

    /**
     * 唤起阿里登录授权
     *
     * @param callback 阿里登录授权回调
     */
    public static void callAliLoginAuthorization(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    /**
     * 主动调用微信授权登录流程
     *
     * @param context  上下文对象
     * @param callback 微信登录授权回调
     */
    public static void callWxLoginAuthorization(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context,
                1, callback);
    }

    /**
     * 设置 cdid
     *
     * @param cdid cdid
     */
    public static MdidInfo cdId(String cdid) {
        sMdidInfo.setCdid(cdid);
        return sMdidInfo;
    }

    /**
     * 检查 android id 的使用状态
     *
     * @param application Application
     */
    public static void checkAndroidIdInner(Application application) {
        // Stores the Application before the privacy check, so getApplication and later calls have
        // it even when init has not run.
        SceneAdSdk.sApplication = application;
        PrivacyManager.getInstance().checkAndroidIdInner();
    }

    /**
     * 校验调用方应用程序的签名
     *
     * @param appSecret 校验签名密钥
     * @return true 表示签名相同，false，表示签名错误
     */
    public static boolean checkApkSignature(String appSecret) {
        // Reads sApplication directly, so this needs init, preInit, checkAndroidIdInner or
        // disableAndroidId to have run first.
        return SignatureCheckUtil.checkApkSignature(sApplication, appSecret);
    }

    /**
     * 校验app是否存在违规使用的行为
     *
     * @param activity Activity
     * @param callBack 校验结果回调
     */
    public static void checkAppUnusable(Activity activity, AppOperationStatusCallBack callBack) {
        // Unlike checkAppUnusableOffline, this only logs a warning when the SDK is not set up and
        // still makes the status request.
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
        }
        CheckMarketStandardUtil.hasUsed(0);
        AppOperationController.getInstance().appOperationStatus(callBack);
    }

    /**
     * 校验app是否存在违规使用的行为。本地校验，不请求网络
     *
     * @return true or false
     */
    public static boolean checkAppUnusableOffline() {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            // Returns false, meaning usable, when neither init nor preInit has run.
            return false;
        }

        return AppOperationController.getInstance().checkAppUnusableOffline();
    }

    /**
     * 根据当前进程名判断是否需要初始化
     *
     * @param application
     */
    private static boolean checkNeedInit(Application application) {
        // Defaults to true: a null process name, a name not reported by
        // IProcess.DONE_INIT_PROCESS, or any exception during the check all let init continue.
        boolean needInit = true;
        try {
            String currentProcessName = getCurrentProcessName();
            if (currentProcessName != null) {
                // replaceAll treats its first argument as a regular expression; the cleaned name
                // is what gets matched against the process set.
                String replaceDex = currentProcessName.replaceAll(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                if (IProcess.DONE_INIT_PROCESS.contains(replaceDex)) {
                    needInit = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needInit;
    }

    /**
     * 检查隐私政策授权接口
     * @param activity 页面对象
     * @param callback 回调
     */
    public static void checkPrivacyAgreement(Activity activity, IPrivacyAgreementCallback callback) {
        PrivacyManager.getInstance().prejudgePrivacyAgreement(activity, callback);
    }

    /**
     * 校验隐私政策版本是否变化
     */
    public static void checkPrivacyAgreementVChange(Activity activity) {
        PrivacyManager.getInstance().checkPrivacyAgreementVChange(activity);
    }

    /**
     * 检查用户账号是否处于注销状态
     *
     * @param activity 注销页面
     */
    @Deprecated
    public static void checkUserLogout(Activity activity) {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // With inner attribution off, the check goes to onlyCheckUserLogout, which opens
        // LogoutHintActivity itself; otherwise AccountController handles the whole flow for the
        // activity.
        if (!getParams().isEnableInnerAttribution()) {
            onlyCheckUserLogout(activity);
            return;
        }
        AccountController.getInstance(activity).accountCheckStatus(activity);
    }

    /**
     * 获取用户账号的注销状态，不会请求服务端。
     *
     * @return true： 处于注销状态，false：未处于注销状态
     */
    @Deprecated
    public static boolean checkUserLogoutOffline() {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return false;
        }
        // Answers from AccountController's local state using sApplication; no network request is
        // made.
        return AccountController.getInstance(sApplication).checkAccountIsLogout();
    }

    private static void closeAndroidPDialog() {
        // Does nothing below Android P (API 28).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Each reflective step has its own try block, so a failure in one does not skip the other;
        // exceptions are printed and otherwise ignored.
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Constructor<?> declose = clazz.getDeclaredConstructor(String.class);
            declose.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Loads a class by name, calls its static no-argument method to get an instance, then
            // sets a boolean field on that instance to true.
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField(StringDecoder.decode(""));
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有用户信息时请求登录以创建账号
     */
    public static void createAccount() {
        IUserService service = ModuleService.getService(IUserService.class);
        // Logs in only when the user service exists and holds no user info, so repeated calls
        // after a successful login do nothing.
        if (service == null) return;
        if (service.getWxUserInfo() != null) return;
        accountLogin();
    }

    /**
     * 生成带时间戳和签名的请求头字符串
     *
     * @param context
     * @return
     */
    public static String createRequestHeaderStr(Context context) {
        // The timestamp is added before the sign is generated, so the sign covers it; the sign
        // field itself is added afterwards and is not part of its own input.
        JSONObject object = NetSeverUtils.getPheadJson(context);
        try {
            long time = System.currentTimeMillis();
            object.put(StringDecoder.decode(""), time);
            String sign = EncodeUtils.generateSign(object);
            object.put(StringDecoder.decode(""), sign);
            SecureVerifier.SecureVerifyAdHead(object);
        } catch (JSONException e) {
        }

        return object.toString();
    }

    /**
     * 触发设备激活曝光
     */
    public static void deviceActivate(int alacticAdUl) {
        DeviceActivateManagement.getInstance().deviceActivate(alacticAdUl);
    }

    /**
     * 设置 deviceId
     *
     * @param deviceId deviceId
     */
    public static MdidInfo deviceId(String deviceId) {
        sMdidInfo.setDeviceid(deviceId);
        return sMdidInfo;
    }

    /**
     * 设置全局参数
     *
     * @param params 全局参数
     */
    public static void setParams(SceneAdParams params) {
        // Replaces the shared params for every later call, including getters that read the field
        // without a null check.
        SceneAdSdk.params = params;
    }

    /**
     * 获取全部参数
     *
     * @return 全部参数
     */
    public static SceneAdParams getParams() {
        return params;
    }

    /**
     * 生成积分墙 Fragment 对象
     *
     * @return BaseFragment对象
     */
    public static BaseFragment generateIntegralWallFragment() {
        SceneWebFragment sceneWebFragment = SceneWebFragment.newInstance();
        // The page URL is NetSeverUtils.getHost2() followed by a fixed path suffix.
        sceneWebFragment.setUrl(NetSeverUtils.getHost2() + StringDecoder.decode(""));
        return sceneWebFragment;
    }

    /**
     * 获取当前用户的支付宝账户id
     *
     * @return 支付宝账户id
     */
    public static String getALiUserId() {
        IUserService service = ModuleService.getService(IUserService.class);
        // Returns null when the user service is missing or no user has logged in yet.
        if (service != null && service.getWxUserInfo() != null) {
            return service.getWxUserInfo().getAliUserId();
        } else {
            return null;
        }
    }

    /**
     * 获取累计ARPU值
     *
     * @return 累计ARPU值
     */
    public static BigDecimal getAccumulativeARPU() {
        return ARPUCenter.getInstance().getAccumulativeARPU();
    }

    /**
     * 获取激活渠道, 如果没有传入参数，返回空字符串
     *
     * @return 激活渠道
     */
    public static String getActivityChannel() {
        if (params != null) {
            return params.getActivityChannel();
        }
        return "";
    }

    @Nullable
    public static String getAidUuid() {
        if (sRiskManager == null) {
            // Null until init has created the risk manager.
            return null;
        }
        return sRiskManager.getAidUuid();
    }

    /**
     * 获取应用版本信息
     *
     * @return 应用版本信息
     */
    public static String getAppVersion() {
        // Throws through verifyInstance until init has finished, even when preInit has already
        // run.
        verifyInstance();
        return params.getAppVersion();
    }

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    public static int getAppVersionCode() {
        // Throws through verifyInstance until init has finished, even when preInit has already
        // run.
        verifyInstance();
        return params.getAppVersionCode();
    }

    /**
     * 获取 Application
     *
     * @return Application 对象
     */
    public static Application getApplication() {
        // Falls back to Utils.getApp() so callers can get a context before init or preInit has
        // stored one.
        if (sApplication == null) {
            return Utils.getApp();
        } else {
            return sApplication;
        }
    }

    public static String getCurChannel() {
        // Uses sApplication; if it is still null, the Context overload skips the debug override
        // and the APK lookup and uses only params or the default.
        return getCurChannel(sApplication);
    }

    /**
     * 获取当前进程名称
     *
     * @return 进程名
     */
    public static String getCurrentProcessName() {
        // Uses sApplication; the result is cached in sCurrentProcessName once it is non-empty.
        return getCurrentProcessName(sApplication);
    }

    /**
     * 优先使用传入的 deviceId，为空时使用 androidId
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // The local named cdid actually holds the configured deviceid: for example, after
        // deviceId("abc") this returns "abc", and with nothing set it returns the Android ID.
        String cdid = getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(cdid)) {
            cdid = Machine.getAndroidId(context);
        }
        return cdid;
    }

    public static String getDistinctIdPrefix(String distinctId) {
        return SaStatisticsUtil.getDistinctIdPrefix(distinctId);
    }

    /**
     * 获取快手回传信息
     *
     * @return 快手回传信息
     */
    public static KuaiShouCallbackInfo getKuaiShouCallbackInfo() {
        // Null until initKuaiShouCallbackSdk has been called.
        return sKuaiShouCallbackInfo;
    }

    /**
     * 获取注销界面样式
     *
     * @return LogoutUiStyle
     */
    public static LogoutUiStyle getLogoutUiStyle() {
        // InfoClear only when params exist and report no login module; with null params the style
        // is Default.
        if (params != null && !params.isExistsLoginModule()) {
            return LogoutUiStyle.InfoClear;
        } else {
            return LogoutUiStyle.Default;
        }
    }

    /**
     * 获取设备标识信息
     */
    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static int getMustangUserNum() {
        // Returns 0 when the user service or the logged-in user info is missing.
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserInfo = service.getWxUserInfo();
            if (wxUserInfo != null) {
                return wxUserInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    public static String getPrdid() {
        if (params != null) {
            return params.getPrdid();
        }
        // Returns an empty string before params are set.
        return "";
    }

    /**
     * 获取公共 header 数据
     *
     * @return 公共 header json
     */
    public static JSONObject getRequestHeader() {
        // With a header handler, the handler's object is used and the two encrypted device fields
        // are added only if it lacks them, so values from the handler win.
        if (params != null && params.getRequestHeaderHandler() != null) {
            JSONObject object = params.getRequestHeaderHandler().getRequestHeader();
            String device = Machine.getAndroidId(sApplication);
            try {
                if (!object.has(StringDecoder.decode(""))) {
                    // An empty Android ID gives an empty string instead of an encrypted value;
                    // this holds for both fields on both paths.
                    String adDevice = TextUtils.isEmpty(device) ? "" : EncodeUtils.encryptAesWeb(device);
                    object.put(StringDecoder.decode(""), adDevice);
                }

                if (!object.has(StringDecoder.decode(""))) {
                    String adReqKey = TextUtils.isEmpty(device) ? "" : AESUtils.encrypt(device);
                    object.put(StringDecoder.decode(""), adReqKey);
                }


            } catch (Exception e) {
                // Encryption or JSON errors are printed, and the handler's object is returned with
                // whatever was added.
                e.printStackTrace();
            }

            return object;
        }
        // Without a handler, a new object gets the prdid, a constant field and both encrypted
        // device fields, which are always written on this path.
        JSONObject object = new JSONObject();
        try {
            String device = Machine.getAndroidId(sApplication);
            object.put(StringDecoder.decode(""), params.getPrdid());
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));

            // The inner try keeps the prdid and constant fields when encryption fails; only the
            // encrypted fields are then missing.
            try {
                {
                    String adReqKey = TextUtils.isEmpty(device) ? "" : AESUtils.encrypt(device);
                    object.put(StringDecoder.decode(""), adReqKey);

                    String adDevice = TextUtils.isEmpty(device) ? "" : EncodeUtils.encryptAesWeb(device);
                    object.put(StringDecoder.decode(""), adDevice);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 获取 SDK versionCode
     *
     * @return versionCode
     */
    public static int getSDKVersionCode() {
        // Returns 0 when the scene ad module service is missing.
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (mAdService != null) {
            return mAdService.getSDKVersionCode();
        }
        return 0;
    }

    /**
     * 获取 SDK versionName
     *
     * @return versionName
     */
    public static String getSDKVersionName() {
        // Returns an empty string when the scene ad module service is missing.
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (mAdService != null) {
            return mAdService.getSDKVersionName();
        }
        return "";
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    public static Activity getTopActivity() {
        return SceneInnerImplActivityLifecycle.getTopActivity();
    }

    public static String getUserId() {
        // Stays null unless both the user service and a logged-in user exist.
        String userId = null;
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserInfo = service.getWxUserInfo();
            if (wxUserInfo != null) {
                userId = wxUserInfo.getUserId();
            }
        }
        return userId;
    }

    /**
     * 获取用户唯一标识
     *
     * @return 用户唯一标识
     */
    public static String getUserIdentify() {
        // Dereferences params without a check, so it needs init or preInit first.
        return params.getUserIdentify();
    }

    /**
     * 获取微信 appId
     *
     * @return 微信 appId
     */
    public static String getWxAppId() {
        return params.getWxAppId();
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return sWxLoginCallback;
    }

    /**
     * 前往应用登录界面
     */
    public static void gotoLogin() {
        verifyInstance();
        // Requires full init and an IGotoLoginHandler set on params.
        params.getGotoLoginHandler().gotoLogin();
    }

    public static boolean hasCsjUroiSdkInit() {
        return sHasCsjUroiSdkInit;
    }

    /**
     * 是否已设置快手回传信息
     *
     * @return 是否初始化成功
     */
    public static boolean hasInitKuaiShouCallbackSdk() {
        // True only when info exists with a non-empty callback URL; for example
        // initKuaiShouCallbackSdk("", 5) leaves this false.
        return sKuaiShouCallbackInfo != null && !TextUtils.isEmpty(sKuaiShouCallbackInfo.getCallbackUrl());
    }

    /**
     * 是否初始化执行完成了
     */
    public static boolean hasSdkInit() {
        return sIsInit;
    }

    /**
     * 初始化。
     * <p>
     * 注意: 此方法应该在 UI 线程中调用
     *
     * @param application Application
     * @param params      参数
     */
    @MainThread
    public static void init(Application application, SceneAdParams params) {
        // A second call after a completed init is a no-op; a call after a failed process check
        // runs again, because sIsInit stays false there.
        if (sIsInit) return;
        if (params.isDebug()) {
            String configChannel = params.getChannel();
            if (!TextUtils.isEmpty(configChannel)) {
                // In debug mode a non-numeric channel makes parseInt throw NumberFormatException,
                // which stops init before any setup.
                Integer.parseInt(configChannel);
            }
        }

        // Utils, the Application, the log flag and params are set first because every step below
        // reads them.
        Utils.init(application);
        SceneAdSdk.sApplication = application;
        LogUtils.setDebug(params.isDebug());
        setParams(params);

        BaseApplicationProxy.init(application);
        ParamUtils.saveFirstOpenAppTime(application);
        SystemClock.currentThreadTimeMillis();

        // ShuMeng setup runs before the process check, so it runs in every process, including
        // those where checkNeedInit stops the rest of init.
        initShuMengSDK(sApplication, params);


        // In a rejected process init returns with sIsInit false, so methods that call
        // verifyInstance keep throwing there.
        if (!checkNeedInit(application)) return;

        closeAndroidPDialog();
        DeviceActivateManagement.getInstance().init();

        //在执行预初始化后，再次调用主进程初始化，不再执行一次性任务
        if (!sIsOnlyPreInit) {
            // After preInit the once-only tasks (MMKV, module services, lifecycle callbacks) have
            // already run, and running them again would register callbacks twice.
            initOnlyOnceTime();
        }
        AdConfigCenter.getInstance().loadConfigGlobalConfig();
        // A risk manager already created by an earlier run is reused; initAidSdk is called on each
        // init that gets this far.
        if (sRiskManager == null) {
            sRiskManager = new SceneInnerImplRiskManager();
        }
        sRiskManager.initAidSdk(sApplication, params);
        ImageOptionUtils.initImageLoaderConfig(sApplication);
        SourceManager.buildInstance(params);

        // The flags are set before postInit, so the cached channel applied from postInit goes
        // through updateActivityChannel's initialized branch instead of being cached again.
        sIsInit = true;
        sIsOnlyPreInit = false;


        // Launch statistics and the background setup (config, OAID, IMEI, login, heartbeat) run
        // only in the main process.
        if (isMainProcess(sApplication)) {
            StatisticsManager.getIns(application).doLaunchStatistics();
            asyncInit(application);
        }
        //设置广告缓存时间
        if (params.getMaxAdCacheMinute() >= 0) {
            AdCacheManager.getDefault().setMaxCacheTime(params.getMaxAdCacheMinute());
        }
        // CSJ 游戏 SDK
        if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
            initCSJGameSdk();

        } else {
            LogUtils.logw(null, StringDecoder.decode(""));
        }

        // Applies any channel stored by updateActivityChannel before init.
        postInit();
        ADClickInstallStatistics.getInstance().autoScan();
        // In debug mode CheckImpl runs a check against the Application.
        if (isDebug()) {
            CheckImpl.create().checkCatch(sApplication);
        }
    }

    private static void initCSJGameSdk() {
        //多进程添加进入判断
        String clazzStr = StringDecoder.decode("");

        // Allowed processes are the main process and any process whose name starts with the
        // package name plus a fixed suffix.
        String packageName = sApplication.getPackageName();

        String needProcessName = packageName + StringDecoder.decode("");
        String currentProcessName = getCurrentProcessName();
        boolean isCogMainProcess = (currentProcessName.equals(packageName) ||
                currentProcessName.startsWith(needProcessName));
        if (!isCogMainProcess) {
            LogUtils.logw(null, StringDecoder.decode("") + currentProcessName);
            return;
        }

        LogUtils.logi(null, StringDecoder.decode("") + currentProcessName);
        IPartIniter instance = null;
        try {
            // The initializer is loaded by class name and created reflectively, so a missing class
            // or a failed cast is logged instead of thrown; newInstance needs a public no-argument
            // constructor.
            Class clazz = Class.forName(clazzStr);
            instance = (IPartIniter) clazz.newInstance();
        } catch (Exception e) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }

        if (instance != null) {
            IPartIniter finalInstance = instance;
            finalInstance.init(sApplication);
        }
    }

    public static void initCsjUroiSdk(String appId, @Nullable String appName) {
        // A null or empty app name is replaced with a default before the params are built.
        if (appName == null || appName.length() == 0) {
            appName = StringDecoder.decode("");
        }
        CsjUroiParams params = new CsjUroiParams(appId, appName);
        CsjUroiSdkInitializer.initialize(getApplication(), params);
        CsjUroiSdkConfig.setAppId(getApplication(), appId);
        // Qualified with SceneAdSdk because the local params shadows the field; the debug flag
        // comes from the SDK params.
        CsjUroiSdkConfig.setDebug(SceneAdSdk.params.isDebug());
        // Set only after all three calls return, so hasCsjUroiSdkInit stays false if any of them
        // throws.
        sHasCsjUroiSdkInit = true;
    }

    public static void initKuaiShouCallbackSdk(String callbackUrl, long discount) {
        sKuaiShouCallbackInfo = new KuaiShouCallbackInfo(callbackUrl, discount);
    }

    /**
     * 预初始化与初始化共用、只需执行一次的任务
     */
    private static void initOnlyOnceTime() {
        // MMKV is initialized before DynamicIdCache and before its log level is raised in debug
        // mode.
        MMKV.initialize(sApplication);
        DynamicIdCache.init();
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(sApplication);

        // An explicit log config in params wins; without one, the enabled logs cached by
        // ADLogPageDebug are used.
        LogConfigE[] logConfigEs = params.getLogConfig();
        if (logConfigEs == null) {
            logConfigEs = ADLogPageDebug.getCacheEnableLog();
            LogManagement.getInstance().initEnableLog(logConfigEs);
        } else {
            LogManagement.getInstance().initEnableLog(logConfigEs);
        }
        // Activity lifecycle callbacks and inner tracking are registered only in the main process;
        // this method runs once, so they are not registered twice.
        boolean isMainProgress = isMainProcess(sApplication);
        if (isMainProgress) {
            SceneInnerImplActivityLifecycle callback = new SceneInnerImplActivityLifecycle(SceneAdSdk.params);
            sApplication.registerActivityLifecycleCallbacks(callback);
        }
        StatisticsManager.getIns(sApplication).init();
        if (isMainProgress && SceneAdSdk.params != null && SceneAdSdk.params.isEnableInnerTrack()) {
            sApplication.registerActivityLifecycleCallbacks(new SensorsDataLifecycleCallbacks());
            StatisticsDataAUtils.initUserProperties();
            StatisticsDataAUtils.registerSuperProperties();
        }
        // The debug switch and the SceneInnerImpl flags are copied from params when params exist.
        if (SceneAdSdk.params != null) {
            DebugSwitch.enabled = SceneAdSdk.params.isDebug();
            SceneInnerImpl.getInstance().setFlags(SceneAdSdk.params.getFlags());
        }
        AppSetupHelper.setup(sApplication);
        Machine.initUserAgent(sApplication);
        AdConfigCenter.getInstance().initConfig();
    }

    private static void initShuMengSDK(final Application application, final SceneAdParams params) {
        final String shuMengAppKey = params.getShuMengAppKey();
        // Without an app key the listener gets (false, null) at once and the method returns;
        // TYPE_GET_CDID is not counted down and no cdid report task is started.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            IShumengInitListener shumengInitListener = params.getShumengInitListener();
            if (shumengInitListener != null) shumengInitListener.onShumengResult(false, null);
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        // The last reported cdid is read before the new query so the background task can compare
        // against it.
        SharePrefenceUtils spCdid = new SharePrefenceUtils(application, StringDecoder.decode(""));
        final String oldCdid = spCdid.getString(StringDecoder.decode(""));

        Main.init(application, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.getQueryID(application, params.getActivityChannel(), null, 1, deviceId -> {
            // 返回的 id 为空或全为 0 时视为无效
            boolean isValid = !TextUtils.isEmpty(deviceId);
            if (isValid) {
                char[] charArray = deviceId.trim().toCharArray();
                isValid = false;
                for (char c : charArray) {
                    if (c != '0') {
                        isValid = true;
                        break;
                    }
                }
            }
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + deviceId);
            if (!isValid) {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
                SceneAdSdk.cdId(null);
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                SceneAdSdk.cdId(deviceId);
                // Package statistics are uploaded only after a valid cdid has been stored.
                StatisticsManager.getIns(application).uploadPackages();
            }
            // Released in both cases so a failed lookup does not hold the waiting task until its
            // timeout.
            loginLatch.countDown(TYPE_GET_CDID);
            IShumengInitListener shumengInitListener = params.getShumengInitListener();
            if (shumengInitListener != null) {
                // The listener gets the stored cdid, which is null when the id was invalid.
                shumengInitListener.onShumengResult(isValid, SceneAdSdk.getMdidInfo().getCdid());
            }
        });

        // 等待登录和 cdid 获取完成后，cdid 有变化时上报
        CommonCachedExecutors.runInThread(() -> {
            try {
                // Waits at most 20 seconds; an interruption or other exception is logged and the
                // task goes on.
                loginLatch.await(20, TimeUnit.SECONDS);
            } catch (Exception e) {
                LogUtils.logw(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            // Nothing is reported when no cdid was stored, for example after a timeout with no
            // result yet.
            if (sMdidInfo == null || TextUtils.isEmpty(sMdidInfo.getCdid())) {
                LogUtils.logw(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }

            String cdid = SceneAdSdk.sMdidInfo.getCdid();
            // A null old value never equals the new cdid, so the first valid cdid is always
            // reported.
            if (!cdid.equals(oldCdid)) {
                LogUtils.logi(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                ModuleService.getService(IUserService.class).updateUserCdid(cdid,
                        response -> {
                            // The new cdid is saved locally only after the server accepts it, so a
                            // failed update is tried again on the next launch.
                            SharePrefenceUtils spCdid1 = new SharePrefenceUtils(application, StringDecoder.decode(""));
                            spCdid1.putString(StringDecoder.decode(""), cdid);
                            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                        }, error -> {
                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + error.networkResponse);
                });

            } else {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });
    }

    public static FunctionInnerBuy innerBuy() {
        // Before init, or without the module, callers get an EmptyService instead of null.
        if (sIsInit) {
            IInnerBuyService iInnerBuyService = ModuleService.getService(IInnerBuyService.class);
            if (iInnerBuyService != null) {
                return iInnerBuyService;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    /**
     * 获取当前 Debug 状态。
     *
     * @return 当前模式
     */
    public static boolean isDebug() {
        // False before params are set.
        if (params == null) {
            return false;
        }
        return params.isDebug();
    }

    public static boolean isDisableAndroidId() {
        return PrivacyManager.getInstance().isDisableAndroidId();
    }

    /**
     * 是否处于审核模式
     *
     * @return 当前模式
     */
    public static boolean isInAuditMode() {
        return SceneInnerImpl.getInstance().isAuditMode();
    }

    /**
     * 是否有登录
     *
     * @return result
     */
    public static boolean isLogin() {
        boolean result = false;
        // Based only on whether params hold a non-empty user identify; params must be set.
        if (!TextUtils.isEmpty(params.getUserIdentify())) {
            result = true;
        }
        return result;
    }

    /**
     * SDK接口，是否在主进程中，方便其他模块调用
     */
    public static boolean isMainProcess(Context context) {
        // Compares the cached process name, looked up through sApplication, with the given
        // context's package name.
        return TextUtils.equals(getCurrentProcessName(), context.getPackageName());
    }

    /**
     * 是否仅执行了预初始化
     */
    public static boolean isOnlyPreInit() {
        return sIsOnlyPreInit;
    }

    /**
     * 是否为测试网络模式
     *
     * @return 当前模式
     */
    public static boolean isTest() {
        // Any net mode other than 1 counts as test; with null params netMode is 1, so this is
        // false.
        return !(netMode() == 1);
    }

    /**
     * 启动场景的快捷方式
     *
     * @param context 上下文对象
     * @param extra   备用字段
     */
    public static void launch(Context context, String extra) {
        LaunchUtils.launch(context, extra);
    }

    /**
     * 获取当前网络模式
     *
     * @return 当前模式
     */
    public static int netMode() {
        return params == null ? 1 : params.getNetMode();
    }

    /**
     * 一旦用户数据在 H5 端发生变化，需要及时通知，进行数据同步
     *
     * @param key   关键字
     * @param value 数据
     */
    public static void notifyWebPageMessage(String key, String value) {
        // Posts a WebMessageEvent of type 0 on the default EventBus for the web pages to pick up.
        EventBus.getDefault().post(new WebMessageEvent(0,
                new WebMessageBean(key, value)));
    }

    /**
     * 设置 oaid
     *
     * @param oaid oaid
     */
    public static MdidInfo oaid(String oaid) {
        sMdidInfo.setOaid(oaid);
        return sMdidInfo;
    }

    /**
     * activity 打开
     *
     * @param activity Activity 对象
     */
    public static void onActivityStart(Activity activity) {
        // Requires full init; each AdSource in the SourceManager list gets the activity in list
        // order.
        verifyInstance();
        List<AdSource> adSourceList = SourceManager.getInstance().getAdSourceList();
        for (int i = 0; i < adSourceList.size(); i++) {
            adSourceList.get(i).initWhenActivityStart(activity);
        }
    }

    /**
     * 主动检查当前账号是否已注销，已注销时打开注销提示页面。
     * @param activity 当前Activity
     */
    @Deprecated
    public static void onlyCheckUserLogout(Activity activity) {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // Opens LogoutHintActivity only when the account check reports a logged-out account.
        AccountController.getInstance(activity).accountCheckStatus(isLogout -> {
            if (isLogout) {
                LogoutHintActivity.start(activity);
            }
        });

    }

    /**
     * 打开调试界面，可以获取 SDK 的一些内部数据
     *
     * @param activity
     */
    public static void openDebugPage(Activity activity) {
        // Works after either preInit or init.
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        new DebugPage(activity).show();
    }

    /**
     * 跳转到注销界面
     *
     * @param activity 上下文对象
     */
    public static void openLogoutPage(Activity activity) {
        // Requires full init; preInit alone is not enough here.
        if (!hasSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        try {
            // The outer JSON holds a constant field and a nested object whose URL is host2 plus a
            // path plus the app name, and a boolean set to true; LaunchUtils receives it as a
            // string.
            JSONObject params1 = new JSONObject();
            params1.put(StringDecoder.decode(""), StringDecoder.decode(""));
            JSONObject params2 = new JSONObject();
            params2.put(StringDecoder.decode(""), NetSeverUtils.getHost2()
                    + StringDecoder.decode("") + AppUtils.getAppName());
            params2.put(StringDecoder.decode(""), true);
            params1.put(StringDecoder.decode(""), params2);

            LaunchUtils.launch(activity, params1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面离开统计
     *
     * @param pageName 页面名称
     * @param stayTime 页面停留时间
     */
    public static void pageHideStatistic(String pageName, long stayTime) {
        // Uses sApplication directly, so init or preInit must have stored it.
        StatisticsManager.getIns(sApplication).doPageHideStatistics(pageName, stayTime);
    }

    /**
     * 页面进入统计
     *
     * @param pageName 页面名称
     */
    public static void pageShowStatistic(String pageName) {
        StatisticsManager.getIns(sApplication).doPageShowStatistics(pageName);
    }

    /**
     * 个性化开关参数
     *
     * @param enable 为 true 打开，false 为关闭
     */
    public static void personalEnable(boolean enable) {
        // Only needs params, not init; the switch goes through SourceManager.buildInstance with
        // the current params.
        if (params == null) return;
        SourceManager.buildInstance(params).personalEnable(enable);
    }

    private static void postInit() {
        // Runs only from init, after sIsInit is set; the cache is cleared so the channel is
        // applied once.
        if(!TextUtils.isEmpty(sActivityChannelCache)) {
            updateActivityChannel(sActivityChannelCache);
            sActivityChannelCache = null;
        }
    }

    /**
     * SDK预初始化，希望能尽早的执行，可以考虑在Application的onCreate中调用
     *
     * @param application
     * @param params
     */
    @MainThread
    public static void preInit(Application application, SceneAdParams params) {
        // The Application is stored before the process check; a rejected process returns before
        // params are set.
        sApplication = application;
        if (!checkNeedInit(application)) return;
        setParams(params);
        LogUtils.setDebug(params.isDebug());
        BaseApplicationProxy.init(application);
        DeviceActivateManagement.getInstance().init();

        // If init has already completed, the once-only tasks are not repeated and sIsOnlyPreInit
        // stays false.
        if (!sIsInit) {
            sIsOnlyPreInit = true;
            initOnlyOnceTime();
        }

        //只请求主进程的
        if (isMainProcess(sApplication)) {
            // sRiskManager does not exist yet at this point, so the OAID callback skips its uuid
            // update; init later calls accountLogin again from asyncInit.
            if (params.isNeedInitOaid()) {
                autoGetOAID();
            }
            accountLogin();
        }

    }

    /**
     * 提前预加载广告
     */
    public static void preLoadAd() {
        // Requires full init.
        if (!hasSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        AdPreLoader.getInstance().preLoadAd();
    }

    /**
     * 预判是否为自然量渠道。
     *
     * @param netrualCallback     自然量归因结果回调函数
     */
    public static void prejudgeNatureChannel(IPrejudgeNatureCallback netrualCallback) {
        DeviceActivateManagement.getInstance().prejudgeNatureChannel(netrualCallback, false);
    }

    /**
     * Immediately update properties of the currently logged in user.
     *
     * @param properties 用户属性内容
     */
    public static void profileSet(JSONObject properties) {
        // Works after either preInit or init, like the other statistics calls below.
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        StatisticsDataApi.getInstance().profileSet(properties);
    }

    /**
     * Sets user properties
     *
     * @param properties 用户属性内容
     */
    public static void profileSetOnce(JSONObject properties) {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        StatisticsDataApi.getInstance().profileSetOnce(properties);
    }

    /**
     * 注册 Facade
     *
     * @param context
     * @param observer
     * @return
     */
    public static SceneAdFacade registerFacade(Context context, ISceneAdObserver observer) {
        // Requires full init; every call adds a new facade object, and the list keeps it until
        // unRegisterFacade removes it.
        verifyInstance();
        if (sceneAdFacadList == null) {
            sceneAdFacadList = new ArrayList<>();
        }
        SceneAdFacade facade = new SceneAdFacade(context, observer);
        sceneAdFacadList.add(facade);
        return facade;
    }

    /**
     * 注册应用安装广播接收器
     */
    public static void registerInstallReceiver() {
        // A second call is a no-op; the filter gets priority 1000 and is registered on
        // sApplication, which must already be set.
        if (!sIsRegisterInstallReceiver) {
            AppInstallReceiver receiver = new AppInstallReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(""));
            intentFilter.addDataScheme(StringDecoder.decode(""));
            intentFilter.setPriority(1000);
            sApplication.registerReceiver(receiver, intentFilter);
            sIsRegisterInstallReceiver = true;
        }
    }

    /**
     * Set properties for the user of the current device, these properties will be included by default every time sending the data later.
     *
     * @param properties 用户属性内容
     */
    public static void registerSuperProperties(JSONObject properties) {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        StatisticsDataApi.getInstance().registerSuperProperties(properties);
    }

    /**
     * 注册网页授权登录回调
     *
     * @param callback
     */
    public static void registerWxWebLoginCallback(IWxLoginCallback callback) {
        // Replaces any earlier callback; getWxLoginCallback returns it.
        sWxLoginCallback = callback;
    }

    /**
     * 恢复被注销的账号
     *
     * @param activity Activity
     */
    public static void restoreAccount(Context activity) {
        // Requires full init.
        if (!hasSdkInit()) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        // Both callbacks are null, so the caller gets no result from the restore request.
        AccountController.getInstance(activity).restoreAccount(null,null);

    }

    /**
     * 拉取SDK配置
     *
     */
    public static void roaConfig() {
        // Uses getApplication, so it also works before init, through the Utils fallback.
        SdkConfigController.getInstance(getApplication()).requestConfig(null);
    }

    /**
     * 设置是否为审核模式
     */
    public static void setAuditMode(boolean auditMode) {
        SceneInnerImpl.getInstance().setAuditMode(auditMode);
    }

    /**
     * 设置当前来源标识，统计使用
     *
     * @param startFrom 来源标识
     */
    public static void setStartFrom(String startFrom) {
        SceneAdSdk.sStartFrom = startFrom;
    }

    /**
     * 设置微信登录回调响应
     *
     * @param wxCallback
     */
    public static void setWebAuthorizeListener(IWxCallback wxCallback) {
        // Kept locally for accountLogin results and also handed to the WeChat service for web
        // login.
        sWxCallback = wxCallback;
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(wxCallback);
    }

    /**
     * 展示通用中奖弹框
     *
     * @param prizeName 弹窗奖品名称
     * @param page      上报参数
     */
    public static void showGeneralWinningDialog(String prizeName, @NonNull SceneAdPath page) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(prizeName, page);
    }

    /**
     * 展示签到弹框
     *
     * @param dialogBean 弹窗参数
     * @param page       上报参数
     */
    public static void showSignInDialog(SignInDialogBean dialogBean, SceneAdPath page) {
        ModuleService.getService(ISupportService.class).showSignInDialog(dialogBean, page);
    }


    /**
     * 展示通用中奖弹框
     *
     * @param args 弹窗参数
     * @param page 上报参数
     */
    public static void showGeneralWinningDialog2(GeneralWinningDialogBean args, @NonNull SceneAdPath page) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog2(args, page);
    }

    //对请求数据的签名
    public static String signRequestBody(@NonNull String body) {
        return EncodeUtils.signRequestBody(body);
    }

    /**
     * 埋点
     *
     * @param event      事件名称
     * @param properties 属性内容
     */
    public static void track(String event, JSONObject properties) {
        if (!(isOnlyPreInit() || hasSdkInit())) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        StatisticsDataApi.getInstance().track(event, properties);
    }

    /**
     * 主动触发用户行为请求
     */
    @Deprecated
    public static void triggerBehavior() {
        // Calls requestBehavior with type 6 directly, bypassing the filter in the two-argument
        // overload, which would drop type 6.
        DeviceActivateManagement.getInstance().requestBehavior(6);
    }

    public static MdidInfo udid(String udid) {
        sMdidInfo.setUdid(udid);
        return sMdidInfo;
    }

    /**
     * 解绑 Facade
     *
     * @param facade
     */
    public static void unRegisterFacade(SceneAdFacade facade) {
        verifyInstance();
        // contains and remove compare with equals, and remove drops only the first matching entry.
        if (sceneAdFacadList != null && sceneAdFacadList.contains(facade)) {
            sceneAdFacadList.remove(facade);
        }
    }

    /**
     * 更新 渠道ID，sdk未初始化前先预存，会在完成初始化后调用
     *
     * @param activityChannel 渠道ID
     */
    public static void updateActivityChannel(String activityChannel) {
        // Before init the value is cached and the last call wins; for example
        // updateActivityChannel("ch1") before init is applied by postInit when init finishes.
        if(!sIsInit) {
            sActivityChannelCache = activityChannel;
            return;
        }

        verifyInstance();

        // After init an empty channel is ignored; otherwise params are updated before the upload
        // controller sends the new channel.
        if (TextUtils.isEmpty(activityChannel)) return;
        if(params != null) {
            params.setActivityChannel(activityChannel);
        }
        UploadShenceController.getInstance(sApplication).updateUserActivityChannel(activityChannel);

    }

    /**
     * 更新用户唯一标识
     *
     * @param userIdentify 用户唯一标识
     */
    public static void updateUserIdentify(String userIdentify) {
        verifyInstance();

        // The old value is read before the write so a change can be detected.
        String oldUserIdentify = params.getUserIdentify();
        params.setUserIdentify(userIdentify);

        // The event is posted only when the value really changes; TextUtils.equals treats two
        // nulls as equal.
        if (!TextUtils.equals(oldUserIdentify, userIdentify)) {
            EventBus.getDefault().post(new UserIdChangeEvent(1, userIdentify));
        }
    }

    public static void uploadAppStartEvent() {
        // Uses sApplication directly, so init or preInit must have stored it.
        StatisticsManager.getIns(sApplication).doAppStartStatistics();
    }

    /**
     * 设置 vaid
     *
     * @param vaid vaid
     */
    public static MdidInfo vaid(String vaid) {
        sMdidInfo.setVaid(vaid);
        return sMdidInfo;
    }

    private static void verifyInstance() {
        //仅预初始化情况下也直接抛出异常
        if (!sIsInit) {
            // Also throws after preInit alone, because only init sets sIsInit.
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static String getCurChannel(Context context) {
        // Order of choice: the params channel, then in debug mode a test property that replaces it
        // even when non-empty, then the APK channel if still empty, then a fixed default.
        String channel = null;
        if (params != null) {
            channel = params.getChannel();
        }
        // With a null context only the params channel and the default are used.
        if (context != null) {
            if (isDebug()) {
                String result = TestCommonUseProperties.getInstance().getProperties(StringDecoder.decode(""), null);
                if (result != null) {
                    channel = result;
                }
            }
            //如果传入的渠道为空，从 apk 中获取
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.getChannelFromApk(context);
            }
        }
        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        return channel;
    }

    public static String getCurrentProcessName(Context context) {
        // An empty or null lookup result is not kept, so the next call looks the process name up
        // again.
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            sCurrentProcessName = com.telmeno.core.base.utils.device.AppUtils.getCurProcessName(context);
        }
        return sCurrentProcessName;
    }

    /**
     * 触发设备激活曝光
     */
    public static void deviceActivate() {
        DeviceActivateManagement.getInstance().deviceActivate();
    }

    /**
     * true 禁用 android id，false 恢复，并持久化该设置
     *
     * @param isDisable 是否禁止使用 android id
     */
    public static void disableAndroidId(Application application, boolean isDisable) {
        // This overload always saves the setting.
        disableAndroidId(application, isDisable, true);
    }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean dialogBean, @NonNull SceneAdPath page) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(dialogBean, page);
    }

    /**
     * 触发通用用户行为请求，部分行为类型会被忽略
     */
    public static void triggerBehavior(int ulActionType, String sourceErrorCode) {
        // Types 5, 6, 7, 10, 10029 and 10030 are dropped without any request; every other type
        // goes to requestCommonBehavior.
        if (ulActionType == 5 ||
                ulActionType == 6 ||
                ulActionType == 7 ||
                ulActionType == 10 ||
                ulActionType == 10029 ||
                ulActionType == 10030) {
            return;
        }
        DeviceActivateManagement.getInstance().requestCommonBehavior(ulActionType, sourceErrorCode);
    }

    /**
     * 触发设备激活，并回调归因结果
     */
    public static void deviceActivate(int alacticAdUl, IDeviceAttributionCallback callback) {
        DeviceActivateManagement.getInstance().deviceActivate(alacticAdUl, callback);
    }

    /**
     * true 禁用 android id，false 恢复
     *
     * @param mSystemContext 系统的上下文
     * @param disable        是否禁用 android id
     * @param persistence    是否持久化
     */
    public static void disableAndroidId(Application mSystemContext, boolean disable, boolean persistence) {
        // Stores the Application before the privacy setting changes, in the same way as
        // checkAndroidIdInner.
        sApplication = mSystemContext;
        PrivacyManager.getInstance().setDisableAndroidId(disable, persistence);
    }

    /**
     * Implemented by the host app and returned by params.getGotoLoginHandler, which gotoLogin
     * calls.
     */
    public interface IGotoLoginHandler {
        /**
         * 前往登录界面
         */
        void gotoLogin();
    }
}
