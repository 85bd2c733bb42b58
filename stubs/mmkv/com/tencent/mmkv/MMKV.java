// Stand-in for Tencent MMKV (the served mmkv AAR's native libraries can't load on this JVM/Robolectric host):
// a small working key-value store, one SharedPreferences file per MMKV id, written at once. As in MMKV, a read
// of a key that holds another type answers the default instead of throwing.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    private static Context sContext;
    private static MMKVLogLevel sLogLevel = MMKVLogLevel.LevelInfo;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    private final SharedPreferences mSp;

    private MMKV(SharedPreferences sp) {
        mSp = sp;
    }

    /** @return the root dir of the stores */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Real MMKV's default root is the mmkv folder under the app's files dir; this stub reports
        // the shared_prefs dir, where its stores live as files named mmkv.<id>.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static void setLogLevel(MMKVLogLevel level) {
        // The level is only stored for getLogLevel and nothing logs here, whereas real MMKV passes
        // it to its native core.
        sLogLevel = level;
    }

    public static MMKVLogLevel getLogLevel() {
        return sLogLevel;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = sInstances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(sContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
            sInstances.put(mmapID, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public boolean encode(String key, String value) {
        return mSp.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mSp.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mSp.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mSp.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return mSp.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return mSp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return mSp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return mSp.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public boolean containsKey(String key) {
        return mSp.contains(key);
    }

    public void removeValueForKey(String key) {
        mSp.edit().remove(key).commit();
    }

    public void clearAll() {
        mSp.edit().clear().commit();
    }
}
