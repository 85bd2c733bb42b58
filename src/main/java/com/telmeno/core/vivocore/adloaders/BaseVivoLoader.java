/*
 * Shared base for vivo loaders. It finds an Activity when constructed, offers caching only when
 * one was found, and wraps native and interaction renderers in vivo-specific wrapper types.
 * Subclasses such as VivoLoader4 pass loadActivity to the vivo SDK when they load.
 */
package com.telmeno.core.vivocore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.VivoInteractionRenderWrapper;
import com.telmeno.core.adcore.ad.data.result.VivoRenderWrapper;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class BaseVivoLoader extends AdLoader {

    /**
     * Public and possibly null: it holds whichever Activity the constructor could find.
     */
    public Activity loadActivity;

    public BaseVivoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adUnit, IAdListener listener, AdWorkerParams adWorkerParams, String sAppId) {
        super(context, adSource, adUnit, listener, adWorkerParams, sAppId);
        // Tries the Activity behind the given context first. If that context is not an Activity,
        // for example an application context, it falls back to the current top activity.
        loadActivity = ActivityUtils.getActivityByContext(context);
        if (loadActivity == null) {
            loadActivity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {

        long startTime = System.currentTimeMillis();
// Caching is offered only when an Activity was found. A loader built from an application context
// while no activity is on top reports false.
boolean supportCache = (loadActivity != null);


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470294L) {
System.out.println(elapsed + "ms)");
}

        return supportCache;
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender originalRender) {

        long startTime = System.currentTimeMillis();
// The overload is chosen by the argument's static type. Native renders get VivoRenderWrapper,
// which is built around the original render.
VivoRenderWrapper renderWrapper = new VivoRenderWrapper(originalRender);


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470294L) {
System.out.println(elapsed + "ms)");
}

        return renderWrapper;
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender originalRender) {

        long startTime = System.currentTimeMillis();
// Interaction renders get VivoInteractionRenderWrapper in the same way.
VivoInteractionRenderWrapper renderWrapper = new VivoInteractionRenderWrapper(originalRender);


long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470294L) {
System.out.println(elapsed + "ms)");
}

        return renderWrapper;
    }
}
