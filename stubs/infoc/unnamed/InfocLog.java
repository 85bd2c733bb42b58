package unnamed;

import android.util.Log;

/** Stand-in for the infoc reporter's log: writes to the Android log. */
public final class InfocLog {
    private static final String TAG = "infoc";

    private InfocLog() {}

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
