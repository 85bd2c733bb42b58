/*
 * Places a content view in a CoordinatorLayout under the header whose id is headerId. Because
 * layoutDependsOn ties the two, the parent lays the header out first, then measures the content
 * here and places it at the header's bottom. The parent also calls onDependentViewChanged whenever
 * the header changes, and the content copies the header's translationY.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dalritro.pipi.wallpaper.home.act.view.behavior.base.ViewOffsetBehavior

/**
 * The content under the header [headerId]: laid out below it and as tall as the parent less [offset] (the part of
 * the header that stays when collapsed); it follows the header's translation.
 */
class ContentBehavior(context: Context? = null, attrs: AttributeSet? = null) : ViewOffsetBehavior<View>(context, attrs) {

    var headerId = 0
    var offset = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency.id == headerId

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        // Example: a parent 2000 px tall with offset 300 gives an exact height of 1700; an offset
        // larger than the parent clamps to 0.
        val height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - offset
        parent.onMeasureChild(
            child, parentWidthMeasureSpec, widthUsed,
            View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(0), View.MeasureSpec.EXACTLY), heightUsed
        )
        return true
    }

    override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int) {
        val header = parent.findViewById<View>(headerId)
        // With no view of that id, the base behavior's default placement is used.
        if (header == null) {
            super.layoutChild(parent, child, layoutDirection)
            return
        }
        val top = header.bottom
        // Only the left padding is applied; the top is the header's laid-out bottom, before any
        // translation.
        child.layout(parent.paddingLeft, top, parent.paddingLeft + child.measuredWidth, top + child.measuredHeight)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Returning true tells the parent that the child's position changed.
        child.translationY = dependency.translationY
        return true
    }
}
