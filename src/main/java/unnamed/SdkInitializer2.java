package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;
import com.obraren.tool.network.response.IResponse;

public class SdkInitializer2 {

    private static Application application;
    private static AdServiceApi config;
    private static boolean launched;

    public static void init(Application app, AdServiceApi adServiceApi) {
        application = app;
        config = adServiceApi;

        if (!Logger.isEnabled()) {
            Logger.setEnabled(DebugFlags.isDebug());
        }

        AnalyticsHelper.resetStartTime();
        ThreadHelper.execute(() -> DeveloperModeChecker.detectUsbDebugShell());

        DebugFlags.isDebug();

        initInMainProcess();

        ThreadHelper.executeDelayed(() -> {
            SdkPreferences.setPrivacyAccepted(true);
            SdkPreferences.markDayChecked();
        }, 10000L);

        ThreadHelper.execute(() -> AppRuntime.getInstance().getAdManager().init(application));
    }

    public static void startSdk() {
        if (config == null || application == null || launched) {
            return;
        }
        config.setDebugMode(application, false);
        AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        SensorsTrackHelper.startDataCollection(application);
        config.initTracking(application);
        config.setPrivacyMode(application, false);
        config.initSdk(application);
        launched = true;
    }

    public static Application getApplication() {
        return application;
    }

    private static void fetchRemoteConfig() {
        ThreadHelper.executeDelayed(() -> {
            boolean adEnabled = SdkPreferences.isAdEnabled();
            AnalyticsHelper.trackDuration(StringDecoder.decode("") + adEnabled, StringDecoder.decode(adEnabled ? "" : ""));
            if (adEnabled) {
                SceneAdSdk.disableAndroidId(application, false, false);
                RemoteConfigApi.getInstance().fetchWithSuffix(StringDecoder.decode(""), new IResponse<JSONObject>() {
                    @Override
                    public void onFailure(String code, String msg) {
                        AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    }

                    @Override
                    public void onSuccess(JSONObject answer) {
                        try {
                            String channel = answer.getString(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(channel)) {
                                applyChannel(channel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 5000L);
    }

    public static AdServiceApi getConfig() {
        return config;
    }

    public static void startActivation() {
        if (launched) {
            return;
        }

        if (!TextUtils.isEmpty(AccountUtils.getUserId()) && AccountUtils.isLoggedIn()) {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivationHelper.check(new ActivationHelper.Callback() {
                @Override
                public void call(boolean activated) {
                    if (activated) {
                        AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        startSdk();
                        refreshChannel();
                        boolean activated2 = AccountUtils.isActivated();
                        if (!activated2) {
                            ThreadHelper.executeNow(new Runnable() {
                                @Override
                                public void run() {
                                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                                    getConfig().onAppExit(getApplication());
                                }
                            });
                        }
                    }
                }
            });
        } else {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            if (DebugFlags.isDebug()) {
                SceneAdSdk.deviceId(DeviceIdHelper.getAndroidId(application));
            }
            config.setPrivacyMode(application, true);
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsHelper.setKeyValue(StringDecoder.decode(""));
            SceneAdSdk.prejudgeNatureChannel(bean -> {
                AnalyticsHelper.setKeyValue(StringDecoder.decode(""));
                if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + bean.activityChannel + StringDecoder.decode("") + bean.isNatureChannel);
                    AccountUtils.setNatureChannel(bean.isNatureChannel);
                    if (AppInitializer.getConfig() != null && !AppInitializer.getConfig().isDisabled()) {
                        if (((PrejudgeNatureBean) bean).code == 200) {
                            if (!AccountUtils.isActivated()) {
                                SceneAdSdk.disableAndroidId(application, false);
                                AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                                AccountUtils.setActivityChannel(bean.activityChannel);
                                SensorsTrackHelper.registerSuperProperty(bean.activityChannel);
                                AccountUtils.setActivated(true);
                                startSdk();
                                config.requestConfig(application, true, bean.activityChannel, bean.isNatureChannel, new IResponse<Object>() {
                                    @Override
                                    public void onSuccess(Object obj) {
                                        refreshChannel();
                                    }

                                    @Override
                                    public void onFailure(String code, String msg) {
                                    }
                                });
                                if (!AccountUtils.isActivated()) {
                                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                                    config.onAppExit(application);
                                }
                            } else {
                                AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        } else {
                            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                            fetchRemoteConfig();
                        }
                    }
                } else {
                    AccountUtils.setNatureChannel(true);
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetchRemoteConfig();
                }
            });
        }
    }

    private static void initInMainProcess() {
        if (AppUtils.getCurProcessName(application).equals(application.getPackageName())) {
            if (TextUtils.isEmpty(AccountUtils.getUserId())) {
                SceneAdSdk.disableAndroidId(application, true);
            }

            ActivationHelper.check(new ActivationHelper.Callback() {
                @Override
                public void call(boolean result) {
                    boolean debuggable = !(AccountUtils.isActivated() && result || !AccountUtils.isLoggedIn());
                    SensorsTrackHelper.init(application, debuggable, DebugFlags.isDebug());
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + debuggable);
                }
            });

            config.setDebugMode(application, true);
            ThreadHelper.executeDelayed(() -> {
                if (SdkPreferences.isAdEnabled()) {
                    return;
                }

                if (ForegroundState.isForeground()) {
                    return;
                }

                if (ForegroundState.isBackground()) {
                    AnalyticsHelper.trackLaunchCount();
                    Logger.errorWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }, 13 * 1000L);

            launched = false;
            if (AccountUtils.isActivationPending()) {
                startActivation();
            }
        } else {
            // 不是主进程
            if (!(!TextUtils.isEmpty(AccountUtils.getUserId()) && AccountUtils.isLoggedIn())) {
                return;
            }

            ActivationHelper.check(new ActivationHelper.Callback() {
                @Override
                public void call(boolean result) {
                    if (result && AccountUtils.isActivated()) {
                        return;
                    }
                    config.initSdk(application);
                }
            });
        }
    }

    public static void applyChannel(String channel) {
        if (config == null || application == null || launched) {
            return;
        }

        String prefix = StringDecoder.decode("");
        AnalyticsHelper.trackDuration(prefix + StringDecoder.decode(""), prefix + StringDecoder.decode("") + channel);
        config.setDebugMode(application, false);
        SceneAdSdk.preLoadAd();
        SensorsTrackHelper.startDataCollection(application);
        config.initTracking(application);
        config.setPrivacyMode(application, false);
        config.initSdk(application);
        config.setUserId(application, channel);
        config.startService(application);
        AnalyticsHelper.setLongValue(SdkPreferences.getChannel(), StringDecoder.decode(""));
        AnalyticsHelper.setLongValue(SdkPreferences.getChannel(), StringDecoder.decode(""));
    }

    public static AdServiceApi getConfigInstance() {
        return config;
    }

    public static void refreshChannel() {
        if (!AccountUtils.isActivated()) {
            config.fetchStatus(new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean activated) {
                    AccountUtils.setActivated(Boolean.TRUE.equals(activated));
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
            config.startService(application);
        }
    }
}
