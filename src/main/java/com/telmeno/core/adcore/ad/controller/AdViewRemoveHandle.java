package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Runs a callback (e.g. releasing the ad) once an ad's view leaves the window of the container it was shown in. */
public class AdViewRemoveHandle {

    public static void regAdView(ViewGroup container, View adView, Runnable onRemoved) {
        if (adView == null || onRemoved == null) return;
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onRemoved.run();
            }
        });
    }
}
