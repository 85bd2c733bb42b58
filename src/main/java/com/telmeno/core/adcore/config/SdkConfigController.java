/*
 * Fetches the SDK-wide config from the server with a POST and keeps the raw JSON in shared
 * preferences. getConfig() reads that copy, so callers see the last answer even while offline. A
 * new answer is stored before the caller's listener runs. A failed request leaves the stored copy
 * untouched.
 */
package com.telmeno.core.adcore.config;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's config from the server, kept on the device until the next answer. */
public class SdkConfigController extends BaseNetController {

    private static final String SP_NAME = "scene_sdk_config";
    private static final String KEY_CONFIG = "config";
    /**
     * Volatile so the double-checked lock in getInstance() never hands out a partly built
     * instance.
     */
    private static volatile SdkConfigController sInstance;
    private final SharePrefenceUtils mSp;

    private SdkConfigController(Context context) {
        super(context);
        // mContext comes from the BaseNetController constructor.
        mSp = new SharePrefenceUtils(mContext, SP_NAME);
    }

    public static SdkConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkConfigController.class) {
                // Only the first caller's context is used; later contexts are ignored.
                if (sInstance == null) sInstance = new SdkConfigController(context);
            }
        }
        return sInstance;
    }

    @Override
    public String getFunName() {
        return "config";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    /** The kept config (empty before the first answer). */
    public JSONObject getConfig() {
        try {
            String saved = mSp.getString(KEY_CONFIG);
            // Never returns null: a missing value or a value that fails to parse both give an
            // empty JSONObject.
            return saved == null ? new JSONObject() : new JSONObject(saved);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void requestConfig(ICommonRequestListener<JSONObject> listener) {
        requestBuilder().Url(getUrl("sdk")).Json(new JSONObject()).Method(Request.Method.POST).Success(response -> {
            // Stored before the listener runs, so a getConfig() call inside onSuccess already sees
            // the new config.
            mSp.putString(KEY_CONFIG, response.toString());
            if (listener != null) listener.onSuccess(response);
        }).Fail(error -> {
            if (listener != null) listener.onFail(error.getMessage());
        }).build().request();
    }
}
