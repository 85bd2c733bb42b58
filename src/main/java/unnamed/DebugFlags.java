package unnamed;

/**
 * The app's debug switches, both off unless set: the debug flag (debug tools, SDK debug modes) and the extra flag
 * that the notification params set.
 */
public class DebugFlags {

    private static volatile boolean debug;
    private static volatile boolean flag;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean isEnabled() {
        return flag;
    }

    public static void setFlag(boolean enabled) {
        flag = enabled;
    }
}
