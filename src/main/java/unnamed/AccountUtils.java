package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The account of this device with the app's services: its user id and token, login, channel, activation and the
 * audit/test flags, kept in their own SharedPreferences file.
 */
public final class AccountUtils {

    private static final String PREFS = "account";

    private static SPUtils prefs() {
        return SPUtils.getInstance(PREFS);
    }

    public static boolean isAuditMode() {
        return prefs().getBoolean("audit_mode", false);
    }

    public static boolean isTestAccount() {
        return prefs().getBoolean("test_account", false);
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static void setUserId(String userId) {
        prefs().put("user_id", userId == null ? "" : userId);
    }

    /** The account id shown to the user: the user id. */
    public static String getAccountId() {
        return getUserId();
    }

    /** The account as text: its user id, channel and activation state. */
    public static String getAccountInfo() {
        return getUserId() + " " + getChannel() + " " + isActivated();
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean("logged_in", false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        prefs().put("logged_in", loggedIn);
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void setToken(String token) {
        prefs().put("token", token);
    }

    public static void setAdConsent(boolean consent) {
        prefs().put("ad_consent", consent);
    }

    public static void setPermissionGranted(boolean granted) {
        prefs().put("permission_granted", granted);
    }

    public static boolean isActivated() {
        return prefs().getBoolean("activated", false);
    }

    public static void setActivated(boolean activated) {
        prefs().put("activated", activated);
    }

    /** Activated on the server's side but not yet marked here. */
    public static boolean isActivationPending() {
        return !isActivated() && !getActivityChannel().isEmpty();
    }

    public static void setNatureChannel(boolean nature) {
        prefs().put("nature_channel", nature);
    }

    public static void setActivityChannel(String channel) {
        prefs().put("activity_channel", channel);
    }

    private static String getActivityChannel() {
        return prefs().getString("activity_channel", "");
    }

    /** The channel the app was activated from. */
    public static String getChannel() {
        return getActivityChannel();
    }
}
