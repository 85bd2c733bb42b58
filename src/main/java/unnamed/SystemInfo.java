package unnamed;

import android.os.Build;

/**
 * A one-line description of the device and its Android version.
 */
public class SystemInfo {

    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
