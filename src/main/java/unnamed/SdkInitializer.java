/*
 * Abstract AdServiceApi implementation that starts third-party SDKs and remote calls, many of them
 * deferred through ThreadHelper. Crash reporting starts in initSdk, push plus a tracking event in
 * initTracking, analytics and sharing in setPrivacyMode, and the ad SDK in setDebugMode. initAds
 * and setUserId both go through initDelayed to fetchRemoteConfig. That method posts a request, and
 * on a non-null reply it reports start, logs the user in and notifies the session manager with the
 * returned app id. The initialized flag is the only field; it keeps one fetch going at a time and
 * is cleared on failure so a later call can retry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.listeners.IPrivacyPolicyListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.obraren.tool.launch.bean.GroupInfoBean;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 广告服务实现类
 */
public abstract class SdkInitializer implements AdServiceApi {
    /**
     * Set as soon as a fetch starts and left true after a non-null reply, so later calls return at
     * once. A null reply or a failure clears it again.
     */
    private boolean initialized;

    private void fetchRemoteConfig(final Application application, final String channel) {
        if (initialized) {
            return;
        }
        initialized = true;
        AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                StringDecoder.decode("") + AccountUtils.getUserId());
        AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                StringDecoder.decode("") + AccountUtils.getUserId());
        HttpClient.post(NetworkParams.createParams(StringDecoder.decode("")))
                .execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    // The app id from the reply is passed to the ad manager, the user manager and
                    // the session manager below.
                    String appId = result.getString(StringDecoder.decode(""));
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                            StringDecoder.decode("") + appId);
                    String prdId = AppRuntime.getInstance().getAppInfo().getPrdId();
                    // The environment argument is 0 when NetworkParams reports the debug
                    // environment and 1 otherwise; login below uses the same mapping.
                    AppRuntime.getInstance().getAdManager().reportStart(application, channel, prdId,
                            null, DebugFlags.isDebug(),
                            NetworkParams.isDebugEnv() ? 0 : 1, appId);
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                            StringDecoder.decode("") + appId);
                    String appName = AppRuntime.getInstance().getAppInfo().getAppName();
                    // A null or empty app name is turned into the empty string before login.
                    appName = TextUtils.isEmpty(appName) ? "" : appName;
                    AppRuntime.getInstance().getUserManager().login(application, appId, prdId, appName,
                            DebugFlags.isDebug(), NetworkParams.isDebugEnv() ? 0 : 1);
                    // The logged-in flag is set right after the login call, without waiting for
                    // any result, and the session manager is notified straight after.
                    AppRuntime.getInstance().getUserManager().setLoggedIn(true);
                    AppRuntime.getInstance().getSessionManager().onLoginSuccess(application, appId);
                } else {
                    // A null reply counts as a failure: clearing the flag lets a later initAds or
                    // setUserId call fetch again.
                    initialized = false;
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                            StringDecoder.decode("") + AccountUtils.getUserId());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                initialized = false;
                AnalyticsHelper.trackDuration(StringDecoder.decode(""),
                        StringDecoder.decode("") +
                                AccountUtils.getUserId());
            }
        });
    }

    private void initDelayed(final Application application, final String channel) {
        // When the device has developer debug mode on, the remote fetch is never scheduled and
        // only an event is recorded.
        if (DeveloperModeChecker.isDebugModeEnabled(application)) {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // The guard in fetchRemoteConfig is checked only when the delayed task runs. Several calls
        // within the 5000 delay each schedule a task, but while one fetch is in flight the others
        // return at once.
        ThreadHelper.postDelayed(() -> fetchRemoteConfig(application, channel), 5000);
    }

    @Override
    public void requestConfig(Context context, boolean notify, String procType, boolean retry, IResponse callback) {
        AnalyticsHelper.trackDuration(StringDecoder.decode(notify ? "" : ""), StringDecoder.decode(""));
        // A null callback is replaced by a no-op one, so the request is still sent and its outcome
        // is ignored.
        RemoteConfigApi.getInstance().submitSignedRequest(notify, procType, retry,
                callback == null ? new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object jsonObject) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                } : callback);
    }

    @Override
    public void initAds(final Application application) {
        // The channel comes from AccountUtils here; setUserId passes its profile argument in this
        // same position instead.
        initDelayed(application, AccountUtils.getChannel());
    }

    @Override
    public void initSdk(Application application) {
        // Crash reporting is set up in a posted task, not inline, using the app channel, the
        // configured app id and the debug flag.
        ThreadHelper.post(() -> {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            // 异常捕获
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            strategy.setAppChannel(ChannelProvider.getChannel(application));
            CrashReport.initCrashReport(application,
                    AppRuntime.getInstance().getConfig().getBuglyAppId(), DebugFlags.isDebug(),
                    strategy);
        });
    }

    @Override
    public void initTracking(Application application) {
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Location-based features of the push library are turned off before it is
                // initialized.
                JPushInterface.setLbsEnable(application, false);
                JPushInterface.setDebugMode(DebugFlags.isDebug());
                JPushInterface.init(application);
                // The tracking event is posted to the global work thread with a further 5000
                // delay, counted from push init, not from initTracking.
                ThreadUtils.runInGlobalWorkThreadDelay(() ->
                        AnalyticsHelper.trackTripleEvent(StringDecoder.decode(""),
                                StringDecoder.decode(SdkPreferences.isAdEnabled() ? "" : ""),
                                SdkPreferences.getChannel()), 5000);
                AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }, 7 * 1000);
    }

    @Override
    public void setDebugMode(Application application, boolean enabled) {
        AnalyticsHelper.trackDuration(StringDecoder.decode(enabled ? "" : ""), StringDecoder.decode(""));
        if (DebugFlags.isDebug()) {
            // In debug builds the ad SDK is given the Android id as its device id before any init
            // call.
            SceneAdSdk.deviceId(DeviceIdHelper.getAndroidId(application));
        }
        SceneAdParams params = getSceneAdParams(application);
        // The existing privacy listener is wrapped, so a revocation clears local login, token and
        // ad consent before the original listener runs.
        params.setPrivacyPolicyListener(new PrivacyPolicyWrapper(params.getPrivacyPolicyListener()));
        // true runs only a pre-init of the ad SDK; false runs the full init with the same params.
        if (enabled) {
            //预初始化
            SceneAdSdk.preInit(application, params);
        } else {
            SceneAdSdk.init(application, params);
        }
        LogUtils.setDebug(Logger.isEnabled());
    }

    @Override
    public void setUserId(Application application, String profile) {
        // The profile string is used as the channel argument of initDelayed.
        initDelayed(application, profile);
    }

    @Override
    public void setPrivacyMode(Application application, boolean enabled) {
        // After a 3 * 1000 delay, true only pre-initializes analytics. false fully initializes it
        // with the app key and secret, then configures sharing and the Weixin credentials.
        ThreadHelper.postDelayed(() -> {
            AnalyticsHelper.trackDuration(StringDecoder.decode(enabled ? "" : ""), StringDecoder.decode(""));
            if (enabled) {
                UMConfigure.preInit(application, AppRuntime.getInstance().getConfig().getUmengAppKey(), ChannelProvider.getChannel(application));
                UMConfigure.setLogEnabled(DebugFlags.isDebug());
            } else {
                UMConfigure.setLogEnabled(DebugFlags.isDebug());
                UMConfigure.init(application, AppRuntime.getInstance().getConfig().getUmengAppKey(), ChannelProvider.getChannel(application), UMConfigure.DEVICE_TYPE_PHONE, AppRuntime.getInstance().getConfig().getUmengSecret());
                // 分享
                UMShareConfig umShareConfig = new UMShareConfig();
                umShareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI umShareAPI = UMShareAPI.get(application);
                umShareAPI.setShareConfig(umShareConfig);
                PlatformConfig.setWeixin(AppRuntime.getInstance().getAppInfo().getWeixinAppId(), AppRuntime.getInstance().getAppInfo().getWeixinSecret());
                // The file provider authority is the package name followed by a decoded suffix.
                PlatformConfig.setWXFileProvider(application.getPackageName() + StringDecoder.decode(""));
            }
        }, 3 * 1000);
    }

    @Override
    public void checkPermission(Context context, IResponse<Boolean> callback) {
        AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        // With no callback, a default one stores the returned Boolean as the permission flag and
        // ignores failures. A supplied callback replaces it, so the flag is then not stored here.
        RemoteConfigApi.getInstance().fetchFlag(callback == null ? new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                AccountUtils.setPermissionGranted(b);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        } : callback);
    }

    @Override
    public void fetchUserInfo(IResponse<JSONObject> callback) {
        RemoteConfigApi.getInstance().fetchConfig(callback);
    }

    @Override
    public void startService(final Application application) {
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 6000);
    }

    @Override
    public void onAppStart(Context context) {
        // Device info is reported with a callback that ignores both success and failure.
        RemoteConfigApi.getInstance().reportDeviceInfo(context, new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    @Override
    public void fetchStatus(IResponse<Boolean> callback) {
        RemoteConfigApi.getInstance().fetchSwitch(callback);
    }

    @Override
    public void onAppExit(final Application application) {
        // preloadAds runs after either outcome. On success, setChannel is called with the JSON of
        // each group whose description matches the decoded text, in list order.
        RemoteConfigApi.getInstance().fetchGroups(new IResponse<List<GroupInfoBean>>() {
            @Override
            public void onSuccess(List<GroupInfoBean> dataList) {
                for (GroupInfoBean dataChannelBean : dataList) {
                    if (dataChannelBean.getDesc().equalsIgnoreCase(StringDecoder.decode(""))) {
                        setChannel(dataChannelBean.toJSONString());
                    }
                }
                preloadAds(application);
            }

            @Override
            public void onFailure(String code, String message) {
                preloadAds(application);
            }
        });
    }

    /**
     * Listener installed by setDebugMode. On revoke it records an event, marks the user logged
     * out, sets the token to the empty string and withdraws ad consent, then forwards to the
     * wrapped listener when there is one.
     */
    public class PrivacyPolicyWrapper implements IPrivacyPolicyListener {
        private IPrivacyPolicyListener delegate;

        public PrivacyPolicyWrapper(IPrivacyPolicyListener listener) {
            delegate = listener;
        }

        @Override
        public void revoked() {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AccountUtils.setLoggedIn(false);
            AccountUtils.setToken("");
            AccountUtils.setAdConsent(false);
            if (delegate != null) {
                delegate.revoked();
            }
        }
    }
}
