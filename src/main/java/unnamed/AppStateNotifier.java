package unnamed;

/** Hands the app's foreground changes on to its foreground state. */
public final class AppStateNotifier {

    public static void onForegroundChanged(boolean foreground) {
        ForegroundState.setForeground(foreground);
    }
}
