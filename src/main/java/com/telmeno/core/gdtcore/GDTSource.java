/*
 * Registers the GDT network as an ad source. init reads the GDT app id from the SDK params and
 * reports success or failure to the base class, and getAppId later hands that id out.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecryptor;

/** The GDT (Tencent) ad network: started with the app's GDT app id. */
public class GDTSource extends AdSource {

    private String mAppId;

    @Override
    public String getSourceType() {
        return StringDecryptor.decode("fnFm");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        mAppId = params != null ? params.getGdtAppId() : null;
        // Null params or an empty id both fail init and log an error.
        if (TextUtils.isEmpty(mAppId)) {
            LogUtils.loge(null, "GDT: no app id");
            initFailed();
            return;
        }
        initSucceed();
    }

    /**
     * Null until init has run, and null or empty after a failed init.
     */
    public String getAppId() {
        return mAppId;
    }

    @Override
    public boolean canCache(int adStyle) {
        // Any ad style may be cached, and none is treated as video.
        return true;
    }

    @Override
    public boolean isVideoAd(int adStyle) {
        return false;
    }
}
