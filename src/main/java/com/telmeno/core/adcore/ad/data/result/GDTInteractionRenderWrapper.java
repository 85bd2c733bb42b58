/*
 * Passes show and dismiss straight to the render given at construction and adds nothing. A null
 * render fails only when show or dismiss is called.
 */
package com.telmeno.core.adcore.ad.data.result;

import android.app.Activity;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

/** A GDT native interstitial's render: hands on to the app's render. */
public class GDTInteractionRenderWrapper implements IInteractionAdRender {
    private final IInteractionAdRender mRender;

    public GDTInteractionRenderWrapper(IInteractionAdRender render) {
        mRender = render;
    }

    @Override
    public void show(Activity activity, NativeAd<?> nativeAd) {
        mRender.show(activity, nativeAd);
    }

    @Override
    public void dismiss() {
        mRender.dismiss();
    }
}
