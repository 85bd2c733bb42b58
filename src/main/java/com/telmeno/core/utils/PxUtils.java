/*
 * Converts dp to pixels and back with the system display density, rounding by adding 0.5 before
 * truncating.
 */
package com.telmeno.core.utils;

import android.content.res.Resources;

public class PxUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
