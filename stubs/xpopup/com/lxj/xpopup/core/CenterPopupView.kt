// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup is not on Maven Central): the content sits in the
// middle of the layer, at most getMaxWidth() wide (when that is above 0), getPopupWidth() wide when that is set.
package com.lxj.xpopup.core

import android.content.Context

open class CenterPopupView(context: Context) : BasePopupView(context)
