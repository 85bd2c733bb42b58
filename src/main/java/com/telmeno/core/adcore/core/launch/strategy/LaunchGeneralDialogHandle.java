/*
 * Parses launch params as JSON and, for one matching action, reads an extras object holding an
 * item id, a title, a scene id and an ad position id. The two ids are wrapped in a SceneAdPath,
 * and ISupportService is asked to show a general dialog with the item id, title and path. Returns
 * true only when that dialog call is made; a missing or different action, absent extras, or a
 * parse or service exception all give false.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class LaunchGeneralDialogHandle extends BaseLaunchHandle {
    @Override
    public boolean doLaunchSelf(Context cxt, String params) {
        long startTimestamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(params);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    // optJSONObject returns null when the key is missing or not an object, which
                    // is why extras is null-checked rather than left to the catch.
                    JSONObject extras = jsonObject.optJSONObject(StringDecoder.decode(""));
                    if (extras != null) {
                        // All four fields use opt getters, so missing ones default to 0 for the id
                        // and empty strings for the rest; the dialog is still launched with those
                        // defaults.
                        int itemId = extras.optInt(StringDecoder.decode(""));
                        String title = extras.optString(StringDecoder.decode(""));
                        String sceneId = extras.optString(StringDecoder.decode(""));
                        String adPosId = extras.optString(StringDecoder.decode(""));
                        // The constructor takes the scene id first and the ad position id second.
                        SceneAdPath path = new SceneAdPath(sceneId, adPosId);

                        ISupportService mISupportService = ModuleService.getService(ISupportService.class);
                        mISupportService.LaunchGeneralDialog(cxt, itemId, title, path);
                        long elapsed = System.currentTimeMillis() - startTimestamp;
                        if (elapsed > 1660044473106L) {
                            System.out.println(elapsed + "");
                        }
                        return true;
                    } else {
                        long elapsed = System.currentTimeMillis() - startTimestamp;
                        if (elapsed > 1660044473106L) {
                            System.out.println(elapsed + "");
                        }
                        return false;
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - startTimestamp;
                    if (elapsed > 1660044473106L) {
                        System.out.println(elapsed + "");
                    }
                    return false;
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTimestamp;
                if (elapsed > 1660044473106L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
        } catch (Exception e) {
            // JSON or service exceptions are printed and the method falls through to the false
            // return below.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473106L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

}
