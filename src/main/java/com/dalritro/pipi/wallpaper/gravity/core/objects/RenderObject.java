/*
 * Theme settings that can be built from defaults, from a JSONObject, or from a single string, and
 * printed as one line through toString. The JSON constructor reads each field with org.json's opt
 * methods, so missing keys give empty strings, zero or false instead of exceptions. It is
 * Serializable with a fixed serialVersionUID, so stored instances stay readable as long as the
 * fields stay compatible.
 */
package com.dalritro.pipi.wallpaper.gravity.core.objects;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class RenderObject implements Serializable {
    public static final long serialVersionUID = 3741669080426329793L;
    public String themeName;
    public String themeDesc;
    public boolean allowZoomAnimation;
    public boolean fm;
    public int mVersion;
    public float[] gyro;
    public String getFrom;
    public int id;
    public String ex;
    public boolean mb;
    
    /**
     * The default gyro values apply only to this constructor and the String one; fm, mb, mVersion,
     * id and getFrom keep Java defaults.
     */
    public RenderObject() {
        themeName = StringDecoder.decode("");
        themeDesc = StringDecoder.decode("");
        allowZoomAnimation = false;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        ex = null;
    }
    
    public RenderObject(JSONObject json) {
        allowZoomAnimation = false;
        ex = json.optString(StringDecoder.decode(""));
        fm = json.optBoolean(StringDecoder.decode(""));
        getFrom = json.optString(StringDecoder.decode(""));
        // If the key is missing or not an array, gyro stays null rather than taking the three
        // defaults.
        JSONArray array = json.optJSONArray(StringDecoder.decode(""));
        if (array != null) {
            // The length follows the JSON array, so gyro may hold more or fewer than three values;
            // an entry that is not a number becomes NaN through optDouble.
            gyro = new float[array.length()];
            int i = 0;
            while (i < array.length()) {
                gyro[i] = (float)array.optDouble(i);
                i++;
            }
        }
        mVersion = json.optInt(StringDecoder.decode(""));
        mb = json.optBoolean(StringDecoder.decode(""));
        themeDesc = json.optString(StringDecoder.decode(""));
        themeName = json.optString(StringDecoder.decode(""));
        id = json.optInt(StringDecoder.decode(""));
    }
    
    public RenderObject(String ex) {
        themeName = StringDecoder.decode("");
        themeDesc = StringDecoder.decode("");
        allowZoomAnimation = false;
        gyro = new float[]{0.4f, 0.2f, 0.05f};
        // This null is overwritten on the next line, so ex ends up as the argument, null included.
        this.ex = null;
        this.ex = ex;
    }
    
    @Override
    public String toString() {
        return StringDecoder.decode("") + themeName + '\'' + StringDecoder.decode("") + themeDesc + '\'' + StringDecoder.decode("") + getFrom + '\'' + StringDecoder.decode("") + allowZoomAnimation + StringDecoder.decode("") + Arrays.toString(gyro) + StringDecoder.decode("") + ex + '\'' + StringDecoder.decode("") + mVersion + StringDecoder.decode("") + mb + StringDecoder.decode("") + fm + '}';
    }
}
