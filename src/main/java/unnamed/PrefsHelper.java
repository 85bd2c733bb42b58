package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The start-up state of the app's SDK set-up, kept in SharedPreferences: one file for each type of value, so an
 * int, a long and a boolean under one key are three values.
 */
public final class PrefsHelper {

    private static SPUtils prefs(String type) {
        return SPUtils.getInstance("sdk_prefs_" + type);
    }

    public static int getInt(String key, int def) {
        return prefs("int").getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs("int").put(key, value);
    }

    public static long getLong(String key) {
        return prefs("long").getLong(key);
    }

    public static void putLong(String key, long value) {
        prefs("long").put(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs("boolean").getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs("boolean").put(key, value);
    }
}
