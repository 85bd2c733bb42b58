package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;

import com.telmeno.core.adcore.ad.data.result.NativeAd;

/** Shows a native ad as an interstitial over the activity. */
public interface IInteractionAdRender {
    void show(Activity activity, NativeAd<?> nativeAd);

    void dismiss();
}
