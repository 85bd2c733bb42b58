// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup is not on Maven Central): the content fills the layer.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView

open class FullScreenPopupView(context: Context) : BasePopupView(context) {

    override fun addContent(content: View): View {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return content
    }
}
