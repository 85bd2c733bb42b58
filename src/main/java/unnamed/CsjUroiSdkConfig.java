package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The CSJ UROI statistics settings and upload. The UROI SDK itself is not on this host: an event of an
 * initialised app is logged (in debug) and goes no further.
 */
public class CsjUroiSdkConfig {

    private static String sAppId;
    private static boolean sDebug;

    public static void setAppId(Context context, String appId) {
        sAppId = appId;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void upload(CsjUroiEvent event) {
        if (sAppId == null || !CsjUroiSdkInitializer.isInitialized()) {
            return;
        }
        if (sDebug) {
            Log.d("CsjUroi", "upload " + event);
        }
    }
}
