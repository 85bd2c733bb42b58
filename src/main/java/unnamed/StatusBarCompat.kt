/*
 * Colors or clears the status bar of an Activity by turning on translucent status and drawing its
 * own view. setStatusBarColor removes any earlier overlay, adds a new one of status-bar height at
 * the top of the decor view, and pushes the first content child down by that height.
 * setStatusBarTranslucent removes the overlay and undoes the margin. View tags mark the overlay
 * and the padded content, so repeated calls neither stack overlays nor add the margin twice.
 */
package unnamed

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import dev.utils.R

@TargetApi(19)
object StatusBarCompat {

    /**
     * These tags let later calls find the overlay view and tell whether the content already has
     * the top margin.
     */
    private val overlayTag = StringDecryptor.decode("")
    private val paddedTag = StringDecryptor.decode("")

    /**
     * Make statusbar have color which not in immersive way
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val contentArea = window.findViewById<ViewGroup>(android.R.id.content)

        val contentAreaView = contentArea.getChildAt(0)

        val statusBarHeight = getStatusBarHeight(activity)

        // Removing first keeps a single overlay, and the tag check in applyTopMargin means a
        // second call adds no further margin.
        removeOverlayView(activity)
        addOverlayView(activity, color, statusBarHeight)
        applyTopMargin(contentAreaView, statusBarHeight)
        if (contentAreaView != null) {
            contentAreaView.fitsSystemWindows = false
        }

        // If the activity has a view with this resource id, the theme's actionBarSize is resolved
        // to pixels and passed to ActionBarHelper.
        val actionBarId = activity.resources.getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), activity.packageName)
        if (activity.findViewById<View>(actionBarId) != null) {
            val tv = TypedValue()
            if (activity.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, activity.resources
                        .displayMetrics
                )

                ActionBarHelper.setActionBarHeight(activity, actionBarHeight)
            }
        }
    }

    fun setStatusBarTranslucent(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val activityContent = activity.findViewById<ViewGroup>(android.R.id.content)

        val contentAreaView = activityContent.getChildAt(0)
        removeOverlayView(activity)
        removeTopMargin(contentAreaView, getStatusBarHeight(activity))
        if (contentAreaView != null)
            contentAreaView.fitsSystemWindows = false
    }

    /**
     * Use a empty View which overlay layout
     */
    private fun addOverlayView(activity: Activity, color: Int, statusBarHeight: Int): View {
        val decoreViewGroup = activity.window.decorView as ViewGroup
        val statusbarView = View(activity)
        // Full width and status-bar height, pinned to the top by gravity.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        params.gravity = Gravity.TOP
        statusbarView.layoutParams = params
        statusbarView.setBackgroundColor(color)
        statusbarView.tag = overlayTag
        decoreViewGroup.addView(statusbarView)
        return statusbarView
    }

    /**
     * Add margin top for content layout
     *
     * @param contentAreaView content view
     * @param statusBarHeight status height
     */
    private fun applyTopMargin(contentAreaView: View?, statusBarHeight: Int) {
        if (contentAreaView == null) {
            return
        }
        if (paddedTag != contentAreaView.tag) {
            // The content child must have FrameLayout.LayoutParams: missing params throw and other
            // types fail the cast. E.g. a margin of 0 becomes 63 with a 63-pixel status bar.
            val lp = (contentAreaView.layoutParams ?: throw NullPointerException(StringDecryptor.decode(""))) as FrameLayout.LayoutParams
            lp.topMargin += statusBarHeight
            contentAreaView.layoutParams = lp
            contentAreaView.tag = paddedTag
        }
    }

    private fun removeTopMargin(contentAreaView: View?, statusBarHeight: Int) {
        if (contentAreaView == null) {
            return
        }
        if (paddedTag == contentAreaView.tag) {
            val lp = (contentAreaView.layoutParams ?: throw NullPointerException(StringDecryptor.decode(""))) as FrameLayout.LayoutParams
            // Subtracts the height passed in, so the margin returns to its earlier value only if
            // the status bar height hasn't changed since applyTopMargin.
            lp.topMargin -= statusBarHeight
            contentAreaView.layoutParams = lp
            contentAreaView.tag = null
        }
    }

    /**
     * Get status bar height
     */
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier(StringDecryptor.decode(""),
                StringDecryptor.decode(""), StringDecryptor.decode(""))
        // Stays 0 when the dimension resource isn't found, which gives a zero-height overlay and
        // no margin change.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelOffset(resourceId)
        }
        return result
    }

    private fun removeOverlayView(activity: Activity) {
        val decoreViewGroup = activity.window.decorView as ViewGroup
        val fakeView = decoreViewGroup.findViewWithTag<View>(overlayTag)
        if (fakeView != null) {
            decoreViewGroup.removeView(fakeView)
        }
    }
}
