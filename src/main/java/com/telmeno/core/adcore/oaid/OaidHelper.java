package com.telmeno.core.adcore.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

/**
 * The device's OAID. No MSA provider runs on this host, so the OAID is the one kept from an earlier run (or set by the
 * app through SceneAdSdk.oaid); it is handed to the SDK and then the caller goes on.
 */
public class OaidHelper {

    private static final String SP_NAME = "scene_sdk_oaid";
    private static final String KEY_OAID = "oaid";
    private static volatile OaidHelper sInstance;
    private final SharePrefenceUtils mSp;

    private OaidHelper(Context context) {
        mSp = new SharePrefenceUtils(context, SP_NAME);
    }

    public static OaidHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OaidHelper.class) {
                if (sInstance == null) sInstance = new OaidHelper(context);
            }
        }
        return sInstance;
    }

    public void getOaid(Context context, Runnable onDone) {
        String known = SceneAdSdk.getMdidInfo().getOaid();
        if (!TextUtils.isEmpty(known)) {
            mSp.putString(KEY_OAID, known);
        } else {
            String kept = mSp.getString(KEY_OAID);
            if (!TextUtils.isEmpty(kept)) SceneAdSdk.oaid(kept);
        }
        if (onDone != null) onDone.run();
    }
}
