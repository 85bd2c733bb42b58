/*
 * Saves a JSON object as its string form in a preferences store bound to the SDK application and
 * parses it back on demand. commit serializes it with toString. get builds a new JSONObject from
 * the stored text on each call, so changes to a returned object are not saved until it is
 * committed again.
 */
package com.telmeno.core.sensorsdata.sp;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SuperPropertiesSP {
    private final SharePrefenceUtils sharePrefenceUtils;

    public SuperPropertiesSP() {
        this.sharePrefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(),
                StringDecoder.decode(""));
    }


    public void commit(JSONObject object) {
        long timePoint = System.currentTimeMillis();
        sharePrefenceUtils.putString(StringDecoder.decode(""), object.toString());
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
    }
    public JSONObject get() {
        long timePoint = System.currentTimeMillis();
        JSONObject result = null;
        String value = sharePrefenceUtils.getString(StringDecoder.decode(""));
        // Null or empty stored text gives an empty object instead of null.
        if (TextUtils.isEmpty(value)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long timePoint2 = System.currentTimeMillis();
        if (timePoint2 - timePoint > 1660044473186L) {
            System.out.println((timePoint2 - timePoint) + "");
        }
        return result ;
    }
}
