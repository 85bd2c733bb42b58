// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup is not on Maven Central): the content sits at the bottom
// of the layer, full width, inside bottomPopupContainer.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class BottomPopupView(context: Context) : BasePopupView(context) {

    /** Holds the inflated content. */
    protected val bottomPopupContainer: FrameLayout = FrameLayout(context)

    override fun addContent(content: View): View {
        bottomPopupContainer.addView(content)
        addView(bottomPopupContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        return bottomPopupContainer
    }
}
