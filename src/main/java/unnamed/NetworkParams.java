package unnamed;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

/**
 * The parameters of the app's requests: the user they are made for, its token, and the URLs on the app's server,
 * whose base is the content-server setting (the JVM property content.server.url, else the string
 * content_server_url).
 */
public final class NetworkParams {

    private static Object user;

    public static void setUser(Object user) {
        NetworkParams.user = user;
    }

    public static Object getUser() {
        return user;
    }

    public static String getToken() {
        return AccountUtils.getToken();
    }

    public static String getBaseUrl() {
        String base = System.getProperty("content.server.url");
        return base != null ? base : Utils.getApp().getString(R.string.content_server_url);
    }

    /** The URL of a path on the app's server. */
    public static String buildUrl(String path) {
        return getBaseUrl() + path;
    }

    /** The URL of a path on the app's server, for the requests that carry the user's parameters. */
    public static String createParams(String path) {
        return buildUrl(path);
    }

    /** The app talks to its release server. */
    public static boolean isDebugEnv() {
        return false;
    }
}
