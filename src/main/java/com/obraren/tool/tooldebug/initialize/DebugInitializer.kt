/*
 * Adds a DebugView to the content area of each resumed activity in the app and removes one again
 * when an activity pauses. Nothing is registered when DebugEnabler reports that debugging is off.
 * Views are queued in the order they are made, and each pause removes the oldest, so the scheme
 * depends on every resume being followed by one pause. Activities whose string form contains any
 * name from InterceptNames are skipped on both resume and pause.
 */
package com.obraren.tool.tooldebug.initialize

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.startup.AppInitializer
import androidx.startup.Initializer

import com.obraren.tool.tooldebug.debug.view.DebugView

import java.util.Deque
import java.util.LinkedList

import unnamed.DebugEnabler
import unnamed.InterceptNames

class DebugInitializer : Initializer<Unit> {

    /**
     * Views now on screen, oldest at the head; a view is offered on resume and polled on pause.
     */
    private val deque: Deque<DebugView> = LinkedList()
    /**
     * One params object shared by every added view: wrap-content size, moved down by a 200-pixel
     * top margin.
     */
    private val layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ).apply {
        topMargin = 200
    }

    /**
     * Substring match, so a name skips every activity whose string form contains it; an empty
     * InterceptNames list skips none.
     */
    private fun isIntercept(activity: String) = InterceptNames.all().any { name ->
        activity.contains(name)
    }

    /**
     * Register application activity callbacks to dynamically insert a debug view.
     */
    override fun create(context: Context) {
        if (!DebugEnabler.isEnabled(context)) {
            return
        }

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {
                    if (isIntercept(activity.toString())) {
                        return
                    }

                    // With an empty queue, such as after only skipped activities, nothing is
                    // removed.
                    if (deque.peek() != null) {
                        val debugView = deque.poll()
                        (debugView?.parent as ViewGroup).removeView(debugView)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    if (isIntercept(activity.toString())) {
                        return
                    }

                    val group = activity.window.decorView
                        .findViewById<ViewGroup>(android.R.id.content)

                    val debugView = DebugView(activity)
                    deque.offer(debugView)

                    // Added last, so it sits on top of the activity's own content.
                    group.addView(debugView, layoutParams)
                }

                override fun onActivityDestroyed(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
            }
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializer has to run first.
        return emptyList()
    }

    companion object {
        /** Runs the initializer once, whether the startup provider or the app's own start gets there first. */
        @JvmStatic
        fun init(application: Application) {
            AppInitializer.getInstance(application).initializeComponent(DebugInitializer::class.java)
        }
    }

}
