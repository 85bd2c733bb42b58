package unnamed;

/** Whether the app is in the foreground (an activity of it started and not stopped). */
public final class ForegroundState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isBackground() {
        return !foreground;
    }
}
