// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup is not on Maven Central): the content hangs from the top
// of the layer, centred across.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class AttachPopupView(context: Context) : BasePopupView(context) {

    override fun contentGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL
}
