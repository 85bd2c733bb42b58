/*
 * Static dp and px conversion entry points that forward to com.telmeno.core.utils.PxUtils and
 * return its integer result unchanged.
 */
package com.telmeno.core.adcore.utils.graphics;

public class PxUtils {

    /**
     * The result is whatever int the core helper yields; no rounding or clamping is added here.
     */
    public static int dip2px(float dpValue) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        int xx = com.telmeno.core.utils.PxUtils.dip2px(dpValue);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473123L){
            System.out.println(ttEnd + "ms)");
        }
        return xx;
    }

    public static int px2dip(float pxValue) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        int xx = com.telmeno.core.utils.PxUtils.px2dip(pxValue);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473123L){
            System.out.println(ttEnd + "ms)");
        }
        return xx;
    }
}
