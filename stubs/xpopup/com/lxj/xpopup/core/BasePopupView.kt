// Stand-in for XPopup's BasePopupView (com.lxj.xpopup is not on Maven Central): a layer laid over the whole
// window of the activity it was made with. It inflates its subclass's getImplLayoutId() into itself once, before
// it is first shown; a touch on the layer outside that content, or back, dismisses it (when allowed).
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.lxj.xpopup.DialogConfig

open class BasePopupView(context: Context) : FrameLayout(context) {

    /** The inflated layout of getImplLayoutId(). */
    protected lateinit var contentView: View
    private var config = DialogConfig()
    private var created = false
    private var shown = false
    private var backCallback: OnBackPressedCallback? = null
    private var frame: View? = null // the view whose bounds count as inside the popup

    init {
        isFocusableInTouchMode = true
        setBackgroundColor(config.backgroundColor)
    }

    internal fun applyConfig(config: DialogConfig) {
        this.config = config
        setBackgroundColor(config.backgroundColor)
    }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = 0
    protected open fun getPopupWidth(): Int = 0

    /** Where the content sits on the layer. */
    internal open fun contentGravity(): Int = Gravity.CENTER

    /** Puts the inflated content on the layer and returns the view whose bounds count as "inside". */
    internal open fun addContent(content: View): View {
        val lp = content.layoutParams as LayoutParams
        lp.gravity = contentGravity()
        if (getPopupWidth() > 0) lp.width = getPopupWidth()
        addView(content, lp)
        return content
    }

    // Hooks: bindViews() then onCreate() once, after the content is inflated and before it is first shown;
    // beforeShow() then onShow() each time it is shown; beforeDismiss(), onDismiss(), doAfterDismiss(), onDestroy() each time it
    // is taken off the screen.
    protected open fun bindViews() {}
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    protected open fun doAfterDismiss() {}
    protected open fun onDestroy() {}

    protected open fun beforeShow() {}
    protected open fun beforeDismiss() {}

    open fun show(): BasePopupView {
        if (shown) return this
        val activity = findActivity(context) ?: return this
        if (!created) {
            created = true
            contentView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            frame = addContent(contentView)
            bindViews()
            onCreate()
        }
        (parent as? ViewGroup)?.removeView(this)
        shown = true
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        if (activity is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBack()
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
        beforeShow()
        onShow()
        return this
    }

    open fun dismiss() {
        if (!shown) return
        shown = false
        (parent as? ViewGroup)?.removeView(this)
        finishDismiss()
    }

    /** = dismiss() */
    fun closePopup() = dismiss()

    /** Whether the popup is on screen. */
    val isShow: Boolean get() = shown

    private fun finishDismiss() {
        shown = false
        backCallback?.remove()
        backCallback = null
        beforeDismiss()
        onDismiss()
        doAfterDismiss()
        onDestroy()
    }

    private fun onBack() {
        if (config.dismissOnBackPressed) dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (shown) finishDismiss() // the window went away under the popup
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val f = frame ?: return
        val max = getMaxWidth()
        if (max > 0 && f.measuredWidth > max) {
            f.measure(
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, f.layoutParams.height)
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val f = frame
        if (event.action == MotionEvent.ACTION_UP && config.dismissOnTouchOutside && f != null &&
            (event.x < f.left || event.x > f.right || event.y < f.top || event.y > f.bottom)
        ) dismiss()
        return true // the layer takes every touch, so nothing under it gets one
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) onBack()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
