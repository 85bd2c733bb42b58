// Stand-in for XPopup's entry point and builder (com.lxj.xpopup is not on Maven Central). The app's calls use
// several names for the same setting; each is kept here.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup private constructor() {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context?) {
        private var config = DialogConfig()

        fun setConfig(config: DialogConfig) = apply { this.config = config }
        fun setDialogConfig(config: DialogConfig) = setConfig(config)

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { config.dismissOnTouchOutside = dismiss }
        fun setDismissOnTouchOutside(dismiss: Boolean) = dismissOnTouchOutside(dismiss)

        /** false: neither a touch outside nor back dismisses the popup. */
        fun setCancelable(cancelable: Boolean) = apply {
            config.dismissOnTouchOutside = cancelable
            config.dismissOnBackPressed = cancelable
        }

        /** The colour of the layer around the popup's content. */
        fun setBackgroundColor(color: Int) = apply { config.backgroundColor = color }
        fun setPopupColor(color: Int) = setBackgroundColor(color)

        /** Hands the settings to the popup; show() it next. */
        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.applyConfig(config)
            return popup
        }
        fun setView(popup: BasePopupView) = asCustom(popup)
        fun setContent(popup: BasePopupView) = asCustom(popup)
    }
}
