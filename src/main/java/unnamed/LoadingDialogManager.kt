/*
 * Keeps at most one loading spinner per activity in a weak map, so a destroyed activity's entry
 * can go without a call to hide.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import java.util.WeakHashMap

/** The loading dialog of a screen: a spinner over the activity while its data loads. One per activity. */
object LoadingDialogManager {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity) {
        // Returning on a showing dialog keeps repeated calls from stacking spinners.
        if (activity.isFinishing || dialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(true)
            // The identity check stops an older dialog's dismissal from removing a newer one.
            // Being cancelable, the dialog also closes on back press, which clears its entry here
            // too.
            setOnDismissListener { if (dialogs[activity] === it) dialogs.remove(activity) }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogs[activity] = dialog
        dialog.show()
    }

    fun hide(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }

    fun isShowing(activity: Activity): Boolean = dialogs[activity]?.isShowing == true
}
