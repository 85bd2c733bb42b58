/*
 * Floating debug badge that shows which host is in use and opens the debug panel through
 * DebugHelper. It is hidden when DebugSwitch is off; otherwise its label names the release or test
 * host. It takes every touch for itself, and its helper is created in init and released on detach.
 */
package com.obraren.tool.tooldebug.debug.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.obraren.tool.tooldebug.R

import unnamed.AppConfig
import unnamed.DebugHelper
import unnamed.DebugModeChecker
import unnamed.DebugPanel
import unnamed.DebugSwitch
import unnamed.StringDecoder

class DebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var helper: DebugHelper? = null

    private val currentHost: String
        get() {
            val host = DebugModeChecker.hostFor(DebugSwitch.enabled)
            // The label is decoded text for the release or the test host, and empty when the host
            // matches neither.
            return if (AppConfig.instance.releaseHost == host) StringDecoder.decode("") else if (AppConfig.instance.testHost == host) StringDecoder.decode("") else ""

        }

    init {
        inflate(context, R.layout.huyi_debug_item, this)

        val textView = findViewById<TextView>(R.id.test_mode_switch)
        textView.animate().alpha(0.5f)
        textView.visibility = View.VISIBLE
        textView.text = currentHost
        visibility = if (!DebugSwitch.enabled) View.GONE else View.VISIBLE

        helper = DebugHelper(this)
        // The helper's open callback opens the debug panel on the activity that holds this view.
        helper?.setOnOpenListener { openDebugPanel(this, it) }
    }

    fun reset() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the helper made in init; DebugInitializer removes this view when its activity
        // pauses, which detaches it.
        helper?.release()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true means child views, the label included, never receive touch events; every
        // touch goes to this view's own handling.
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    private fun openDebugPanel(view: DebugView, clickedView: View?) {
        val activity = ActivityUtils.getActivityByContext(view.context)
        DebugPanel.open(activity)
    }
}
