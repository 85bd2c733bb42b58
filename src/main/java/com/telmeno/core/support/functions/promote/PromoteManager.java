/*
 * Fetches the landing-page link of a numbered promotion scene from the commerce server and can
 * open it with LaunchUtils. getLink posts {"scene": n} to the "link" path of the "promote"
 * function on the commerce host and reports through the callback. jumpLink is getLink with a
 * callback that launches the link on success and drops any failure. One instance serves the
 * process and is created lazily from the first context passed in.
 */
package com.telmeno.core.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The promotion landing pages: asks the server for a scene's link and opens it through the launch chain. */
public class PromoteManager extends BaseNetController {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile PromoteManager sInstance;

    private PromoteManager(Context context) {
        super(context);
    }

    public static PromoteManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PromoteManager.class) {
                // Only the first caller's context is kept; contexts passed to later calls are
                // ignored.
                if (sInstance == null) sInstance = new PromoteManager(context);
            }
        }
        return sInstance;
    }

    @Override
    public String getFunName() {
        return "promote";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    public void getLink(int scene, IPromoteCallback callback) {
        JSONObject body = new JSONObject();
        try {
            // put with a non-null key and an int value does not fail here, so the catch exists
            // only for the checked signature.
            body.put("scene", scene);
        } catch (JSONException ignored) {
        }
        requestBuilder().Url(getUrl("link")).Json(body).Method(Request.Method.POST).Success(response -> {
            String link = response.optString("link");
            // A response with no link field, or with an empty one, counts as a failure; scene 3,
            // for example, reports "no link for scene 3".
            if (TextUtils.isEmpty(link)) {
                callback.onFail("no link for scene " + scene);
            } else {
                callback.onSuccess(link);
            }
        }).Fail(error -> callback.onFail(error.getMessage())).build().request();
    }

    public void jumpLink(int scene) {
        getLink(scene, new IPromoteCallback() {
            @Override
            public void onSuccess(String link) {
                LaunchUtils.launch(mContext, link);
            }

            // A failed lookup is dropped silently: nothing opens and the user stays on the current
            // screen.
            @Override
            public void onFail(String msg) {
            }
        });
    }
}
