package unnamed;

import android.content.Context;

/**
 * Whether the debug tools are set up: only while the app's debug flag is on.
 */
public class DebugEnabler {

    public static boolean isEnabled(Context context) {
        return DebugFlags.isDebug();
    }
}
