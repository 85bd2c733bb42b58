package unnamed;

/**
 * Which of the known servers (test or release) an address is on; for {@code true}, the one in use now, for
 * {@code false}, the one the debug mode picks.
 */
public class DebugModelChecker {

    public static String serverStatus(String url) {
        return statusOf(url, AppConfig.getInstance().serverTest(), AppConfig.getInstance().serverRelease());
    }

    public static String serverStatus(boolean inUse) {
        return serverStatus(inUse ? ServerUrls.current() : DebugModeChecker.hostFor(DebugModeChecker.isDebugMode()));
    }

    public static String h5Status(String url) {
        return statusOf(url, AppConfig.getInstance().h5Test(), AppConfig.getInstance().h5Release());
    }

    public static String h5Status(boolean inUse) {
        return h5Status(inUse ? ServerUrls.currentH5() : DebugModeChecker.hostFor(DebugModeChecker.isDebugMode()));
    }

    private static String statusOf(String url, String test, String release) {
        if (url != null && url.startsWith(test)) {
            return test;
        }
        if (url != null && url.startsWith(release)) {
            return release;
        }
        return url;
    }
}
