/*
 * Lets a CoordinatorLayout behavior move its view by an offset. onLayoutChild places the view
 * through the overridable layoutChild, then records that position in a ViewOffsetHelper. The
 * offset setter and getter work through that helper.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ViewOffsetHelper;

/** A behavior that lays its view out by {@link #layoutChild} and keeps the view's offset across layouts. */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper viewOffsetHelper;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Created on the first layout for the child laid out then, and kept for later layouts.
        if (viewOffsetHelper == null) viewOffsetHelper = new ViewOffsetHelper(child);
        // Called after every layout, not only the first, once layoutChild has placed the view.
        viewOffsetHelper.saveLayoutPosition();
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public boolean setTopAndBottomOffset(int offset) {
        // Before the first layout there is no helper: setting answers false and the getter answers
        // 0.
        return viewOffsetHelper != null && viewOffsetHelper.setTopOffset(offset);
    }

    public int getTopAndBottomOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.getTopOffset() : 0;
    }
}
