/*
 * Keeps debug strings in the private "debug_store" preferences file through one shared instance;
 * writes use apply, and reads go through the same SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The debug tools' key-value store (shared preferences).
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Looked up on each call from the application, so the store needs no set-up.
     */
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("debug_store", Context.MODE_PRIVATE);
    }
}
