package com.telmeno.core.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.core.SceneAdParams;

/** An ad network: started once, then asked for ads by its loaders. */
public abstract class AdSource {

    private volatile boolean mReady;
    private volatile boolean mInitFailed;
    protected boolean mPersonalEnable = true;

    public abstract void init(Context context, SceneAdParams params);

    /** The network's name as the server's configs call it. */
    public abstract String getSourceType();

    public abstract boolean canCache(int adStyle);

    public abstract boolean isVideoAd(int adStyle);

    public boolean isReady() {
        return mReady;
    }

    public boolean isInitFailed() {
        return mInitFailed;
    }

    protected void initSucceed() {
        mReady = true;
        mInitFailed = false;
    }

    protected void initFailed() {
        mReady = false;
        mInitFailed = true;
    }

    /** Whether the network may personalise its ads. */
    public void personalEnable(boolean enable) {
        mPersonalEnable = enable;
    }

    /** Networks that need an activity to start do it here. */
    public void initWhenActivityStart(Activity activity) {
    }
}
