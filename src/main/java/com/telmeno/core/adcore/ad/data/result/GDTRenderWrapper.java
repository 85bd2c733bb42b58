package com.telmeno.core.adcore.ad.data.result;

import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.view.style.INativeAdRender;

/** A GDT native ad's render: GDT draws into the app's container like the others, so it hands on to the app's render. */
public class GDTRenderWrapper implements INativeAdRender {
    private final INativeAdRender mRender;

    public GDTRenderWrapper(INativeAdRender render) {
        mRender = render;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        mRender.render(nativeAd);
    }

    @Override
    public ViewGroup getAdContainer() {
        return mRender.getAdContainer();
    }
}
