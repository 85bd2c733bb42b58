package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's runtime: its config (the third-party keys, none of which ships with the app; android id use until the
 * privacy agreement is accepted), identity, server environment, channel, and the services that keep the state of
 * its start-up: the components started, the start reported, the account logged in and its session.
 */
public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();

    private final Config config = new Config();
    private final Component component = new Component();
    private final AdManager adManager = new AdManager();
    private final UserManager userManager = new UserManager();
    private final SessionManager sessionManager = new SessionManager();
    private final AppInfo appInfo = new AppInfo();
    private final Settings settings = new Settings();
    private final Environment environment = new Environment();

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public static AppRuntime get() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Component getComponent() {
        return component;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public AppInfo getProduct() {
        return appInfo;
    }

    public Settings getSettings() {
        return settings;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public static final class Config {
        public boolean isDisableAndroidId() {
            return !SdkPreferences.isPrivacyAccepted();
        }

        public String getBuglyAppId() {
            return "";
        }

        public String getUmengAppKey() {
            return "";
        }

        public String getUmengSecret() {
            return "";
        }

        public String getSignKey() {
            return "";
        }

        public String getSignSecret() {
            return "";
        }
    }

    /** The app's components, started once. */
    public static final class Component {
        private boolean started;

        public void init(Application application) {
            started = true;
        }

        public boolean isStarted() {
            return started;
        }
    }

    /** The start of the app as reported with the ad set-up. */
    public static final class AdManager {
        private boolean initialised;
        private String startedAppId;

        public void init(Application application) {
            initialised = true;
        }

        public void reportStart(Application application, String channel, String prdId, Object extra,
                                boolean debug, int env, String appId) {
            AccountUtils.setActivityChannel(channel == null ? "" : channel);
            startedAppId = appId;
        }

        public boolean isInitialised() {
            return initialised;
        }

        public String getStartedAppId() {
            return startedAppId;
        }
    }

    /** The account of the app's services. */
    public static final class UserManager {
        public void login(Application application, String appId, String prdId, String appName, boolean debug, int env) {
            AccountUtils.setUserId(appId);
        }

        public void setLoggedIn(boolean loggedIn) {
            AccountUtils.setLoggedIn(loggedIn);
        }
    }

    /** The session of the logged-in account. */
    public static final class SessionManager {
        public void onLoginSuccess(Context context, String appId) {
            AccountUtils.setActivated(true);
        }
    }

    public static final class AppInfo {
        public String getPrdId() {
            return "";
        }

        public String getAppName() {
            return AppUtils.getAppName();
        }

        public String getWeixinAppId() {
            return "";
        }

        public String getWeixinSecret() {
            return "";
        }
    }

    public static final class Settings {
        public String getChannel() {
            return AccountUtils.getChannel();
        }
    }

    /** The analytics server and app id: the app's server of {@link NetworkParams}. */
    public static final class Environment {
        public String getDebugUrl() {
            return NetworkParams.getBaseUrl();
        }

        public String getReleaseUrl() {
            return NetworkParams.getBaseUrl();
        }

        public String getAppId() {
            return "";
        }
    }
}
