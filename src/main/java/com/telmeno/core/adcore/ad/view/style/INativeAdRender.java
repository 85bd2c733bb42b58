package com.telmeno.core.adcore.ad.view.style;

import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.result.NativeAd;

/** Draws a native (self-rendered) ad into the app's container. */
public interface INativeAdRender {
    void render(NativeAd<?> nativeAd);

    ViewGroup getAdContainer();
}
