/*
 * Null-tolerant helpers that switch a View between GONE and VISIBLE or detach it from its parent;
 * a null view makes each call a no-op.
 */
package com.telmeno.core.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Visibility is written only when it is not already GONE, so a repeated call changes nothing.
     */
    public static void hide(View v) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "ms)");
        }
    }

    /**
     * The parent is cast to ViewGroup, so a view that has a parent must sit inside a ViewGroup; a
     * view without a parent is left as is.
     */
    public static void removeParent(View v) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        if (v != null && (v.getParent() != null)) {
            ((ViewGroup)v.getParent()).removeView(v);
            ttEnd = System.currentTimeMillis() - ttStart;
            if (ttEnd >1660044473122L){
                System.out.println(ttEnd + "ms)");
            }
            return;
        }
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "ms)");
        }
    }


    /**
     * Writes VISIBLE only when the view is currently INVISIBLE or GONE, matching hide.
     */
    public static void show(View v) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "ms)");
        }
    }
}
