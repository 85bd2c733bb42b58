package com.obraren.tool.launch

import androidx.appcompat.app.AppCompatActivity
import unnamed.LaunchCallback

/**
 * The base of a splash screen: it lays the screen under the status bar and, when the launch is cut short
 * ([finishLaunch], e.g. on a timeout), asks its [LaunchCallback] to go on with the launch.
 */
abstract class BaseLaunchActivity : AppCompatActivity() {

    /** Sets up the views of the splash screen once its layout is set: the status bar first. */
    fun initViews() = applyStatusBar()

    /** Sets up the status bar of the splash screen. */
    open fun applyStatusBar() {}

    /** Stops waiting and goes on with the launch. */
    fun finishLaunch() {
        (this as? LaunchCallback)?.onLaunchRetry()
    }
}
