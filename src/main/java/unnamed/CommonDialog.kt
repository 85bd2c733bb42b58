/*
 * Wraps a finished AlertDialog so callers can only show it. The Builder gathers the cancelable
 * flag and the confirm callback, then build() creates the dialog once with the fixed message and
 * the cancel and OK buttons.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalritro.pipi.wallpaper.R

/** A confirm dialog: its message, cancel and OK; OK calls the confirm callback. */
class CommonDialog private constructor(private val dialog: AlertDialog) {

    interface ClickCallback {
        fun onClick()
    }

    fun show() = dialog.show()

    class Builder(private val context: Context) {
        private var cancelable = true
        // There is no setter for the message, so every dialog from this Builder shows this string.
        private var message: CharSequence = context.getString(R.string.app_login_agree_confirm)
        private var confirm: ClickCallback? = null

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setConfirmCallback(callback: ClickCallback) = apply { confirm = callback }

        // Without a confirm callback, OK only closes the dialog; cancel has no listener, so it
        // just dismisses.
        fun build() = CommonDialog(
            AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(R.string.app_cancel, null)
                .setPositiveButton(R.string.app_ok) { _, _ -> confirm?.onClick() }
                .create()
        )
    }
}
