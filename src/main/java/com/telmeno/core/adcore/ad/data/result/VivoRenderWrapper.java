package com.telmeno.core.adcore.ad.data.result;

import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.view.style.INativeAdRender;

/** A vivo native ad's render: hands on to the app's render. */
public class VivoRenderWrapper implements INativeAdRender {
    private final INativeAdRender mRender;

    public VivoRenderWrapper(INativeAdRender render) {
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
