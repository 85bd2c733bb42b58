/*
 * Static status-bar helpers for activities, dialogs and views, each forwarding its arguments
 * unchanged to the same-named method of com.telmeno.core.utils.StatusBarUtil and returning that
 * method's result where there is one. No state is kept here, so any required order of calls rests
 * on the core class.
 */
package com.telmeno.core.adcore.utils.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarUtil {

    /**
     * Passes the Activity through as is; any null handling belongs to the core method.
     */
    public static void enableLightStatusBar(Activity activity) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.enableLightStatusBar(activity);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }

    /**
     * Needs only Resources, so callers can size views without an Activity.
     */
    public static int getStatusBarHeight(Resources resources) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        int xx = com.telmeno.core.utils.StatusBarUtil.getStatusBarHeight(resources);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
        return xx;
    }

    /**
     * Calls a separate core method from getStatusBarHeight; this class does not relate the two
     * values, and callers choose between them.
     */
    public static int getStatusBarHeightFit(Resources resources) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        int xx = com.telmeno.core.utils.StatusBarUtil.getStatusBarHeightFit(resources);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
        return xx;
    }

    /**
     * fadeStatusBarView is handed over together with the Context; this method neither measures nor
     * changes it itself.
     */
    public static void setFadeStatusBarHeight(Context context, View fadeStatusBarView) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.setFadeStatusBarHeight(context, fadeStatusBarView);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }

    public static void setStatusBar(@NonNull Activity activity, boolean dark, int rootViewFitsSystemWindowPaddingTop, int paddingTop) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.setStatusBar(activity, dark, rootViewFitsSystemWindowPaddingTop, paddingTop);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }

    /**
     * Calls the core's single-argument setTranslate, not the two-argument form below with a
     * default flag.
     */
    public static void setTranslate(Activity activity) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.setTranslate(activity);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }

    /**
     * Takes a Window rather than an Activity, so it can be applied to dialog windows.
     */
    public static void translateDialog(Window window) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.translateDialog(window);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }

    /**
     * removeMarginTopOnly is forwarded as given to the core's two-argument overload.
     */
    public static void setTranslate(Activity activity, boolean removeMarginTopOnly) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        com.telmeno.core.utils.StatusBarUtil.setTranslate(activity, removeMarginTopOnly);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473124L){
            System.out.println(ttEnd + "ms)");
        }
    }
}
