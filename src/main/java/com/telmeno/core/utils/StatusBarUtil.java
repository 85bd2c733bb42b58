/*
 * Status bar helpers: read the bar's height from the platform dimen, let the window lay out under
 * a transparent bar, set the light-bar flag, or paint the bar a solid color. setTranslate works
 * through translateDialog on the activity's window. setFadeStatusBarHeight sizes a placeholder
 * view to the bar, so content drawn under the bar can start below it.
 */
package com.telmeno.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Status bar: its height, light icons, and a translucent bar with a view standing in for it. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        // Looked up by name among the platform's resources; gives 0 when that dimen does not
        // exist.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar height where the app draws under it (API 19+), else 0. */
    public static int getStatusBarHeightFit(Resources resources) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(resources) : 0;
    }

    /**
     * The light-status-bar flag gives dark icons on a light bar and exists only from API 23, so
     * older devices are left unchanged. It is ORed into the current flags, so the other UI flags
     * stay set.
     */
    public static void enableLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setFadeStatusBarHeight(Context context, View fadeStatusBarView) {
        if (fadeStatusBarView == null) return;
        ViewGroup.LayoutParams lp = fadeStatusBarView.getLayoutParams();
        // The view must already have layout params, i.e. it was inflated or added inside a parent
        // layout.
        lp.height = getStatusBarHeightFit(context.getResources());
        fadeStatusBarView.setLayoutParams(lp);
    }

    public static void setTranslate(Activity activity) {
        setTranslate(activity, false);
    }

    public static void setTranslate(Activity activity, boolean lightIcons) {
        translateDialog(activity.getWindow());
        if (lightIcons) enableLightStatusBar(activity);
    }

    public static void setStatusBar(Activity activity, boolean translucent, int color, int lightColor) {
        if (translucent) {
            setTranslate(activity);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void translateDialog(Window window) {
        if (window == null) return;
        // This replaces all visibility flags: layout-fullscreen lets content draw under the bar,
        // and layout-stable keeps the insets steady while bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor has effect only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
