package unnamed;

/** Whether the app runs in debug mode: the debug flag. */
public final class DebugMode {

    public static boolean isDebug() {
        return DebugFlags.isDebug();
    }
}
