package unnamed;

import com.blankj.utilcode.util.Utils;

/**
 * Marks this app's line in the device number file on shared storage: the package name.
 */
public class NumberTag {

    public static String get() {
        return Utils.getApp().getPackageName();
    }
}
