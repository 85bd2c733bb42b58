package unnamed;

/**
 * The SDK's debug mode and the server it goes with: the test server in debug mode, else the release server.
 */
public class DebugModeChecker {

    public static boolean isDebugMode() {
        return DebugSwitch.enabled;
    }

    public static String hostFor(boolean debugMode) {
        return debugMode ? AppConfig.instance.getTestHost() : AppConfig.instance.getReleaseHost();
    }

    public static String buildUrl(String path) {
        return ServerUrls.current() + path;
    }
}
