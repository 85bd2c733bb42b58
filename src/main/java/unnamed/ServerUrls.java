package unnamed;

import com.blankj.utilcode.util.Utils;

/**
 * The servers in use: the one switched to in the debug tools, else the one the debug mode picks.
 */
public class ServerUrls {

    public static String current() {
        return stored(ServerSwitcher.KEY_SERVER);
    }

    static String currentH5() {
        return stored(ServerSwitcher.KEY_H5);
    }

    private static String stored(String key) {
        return ServerSwitcher.prefs(Utils.getApp())
                .getString(key, DebugModeChecker.hostFor(DebugModeChecker.isDebugMode()));
    }
}
