/*
 * Wraps one private SharedPreferences file named at construction. Reads return null, false or 0
 * for a missing key. Every put uses apply: the next get sees the new value at once, while the disk
 * write happens in the background and its failure is not reported.
 */
package com.telmeno.core.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. A read of a key that holds a value of another type answers the default
 * (keys may collide, see the hidden names).
 */
public class SharePrefenceUtils {

    private final SharedPreferences mSp;

    public SharePrefenceUtils(Context context, String name) {
        mSp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * True even for a key whose stored type the typed getters reject.
     */
    public boolean contains(String key) {
        return mSp.contains(key);
    }

    public String getString(String key) {
        try {
            return mSp.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        try {
            return mSp.getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public int getInt(String key) {
        try {
            return mSp.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    /**
     * An int stored under the key also throws ClassCastException here, so it reads as 0 rather
     * than being widened.
     */
    public long getLong(String key) {
        try {
            return mSp.getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public void putString(String key, String value) {
        // A null value removes the key.
        mSp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }
}
