package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The version code of an installed package, -1 when it is not installed.
 */
public class VersionHelper {

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
