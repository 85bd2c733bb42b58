/*
 * Opens the host app's main activity when the launch params carry the matching action. The
 * activity class comes from the SDK parameters held by SceneAdSdk. For the matching action it
 * returns true even when no main class is configured, so the request counts as handled without
 * opening anything; other or empty actions and any exception give false.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class LaunchMainHandle extends BaseLaunchHandle {
    @Override
    public boolean doLaunchSelf(Context cxt, String params) {
        long startTimestamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(params);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    // getParams() is read more than once; both it and getMainActivityClass must be
                    // non-null before an intent can be built.
                    if (SceneAdSdk.getParams() != null &&
                            SceneAdSdk.getParams().getMainActivityClass() != null){
                        Intent intent = new Intent(cxt, SceneAdSdk.getParams().getMainActivityClass());
                        // Starting an activity from a Context that may not be an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        cxt.startActivity(intent);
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
                        // Returns true although nothing was started: the action matched, so the
                        // request is treated as consumed.
                        return true;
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
        }
        // Exceptions here are swallowed without printing; bad JSON or a failed startActivity ends
        // with false.
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473106L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

}
