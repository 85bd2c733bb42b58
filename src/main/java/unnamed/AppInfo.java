package unnamed;

import com.blankj.utilcode.util.AppUtils;

/** The app's own identity. */
public final class AppInfo {

    public static String getPackageName() {
        return AppUtils.getAppPackageName();
    }
}
