/*
 * Handles a launch request by parsing the params string as JSON and, when its action field equals
 * one expected value, asking the ISupportService module to open the withdraw screen. It returns
 * true only for that match; an empty or different action, or a parse or service exception, gives
 * false.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import org.json.JSONObject;

import unnamed.StringDecoder;

//提现
public class LaunchExchangeHandle extends BaseLaunchHandle {
    /**
     * Overrides the BaseLaunchHandle hook; the boolean result reports whether this handler
     * launched anything for the given params.
     */
    @Override
    public boolean doLaunchSelf(Context cxt, String params) {
        long startTimestamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString yields an empty string for a missing key, so an absent action reaches the
            // empty check below instead of throwing.
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    // The service is looked up on every call; if the lookup yields null, the next
                    // call throws and the catch below turns that into false.
                    ISupportService mISupportService = ModuleService.getService(ISupportService.class);
                    mISupportService.launchWithdrawActivity(cxt);
                    // Each exit measures the time since entry and prints it only when it exceeds
                    // the fixed limit.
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
        } catch (Exception e) {
            // Bad JSON and service failures are printed here and fall through to the false return
            // below.
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473106L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

}
