/*
 * Shows the charging animation as a full-screen overlay window, driven through the binder of a
 * bound service. Binding creates a LocalBinder. Its init fetches the WindowManager and builds the
 * window layout params once. showView adds a view built by ChargeManager and starts playback, and
 * hideView removes that view. A private state value records whether a view is attached, and
 * onDestroy releases the most recently created binder.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class ChargeAnimServices : Service() {

    var binder: LocalBinder? = null

    /**
     * Each bind replaces the binder field with a new LocalBinder, so onDestroy only releases the
     * latest one.
     */
    override fun onBind(intent: Intent): IBinder? {
        //不用传参
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class LocalBinder : Binder() {

        /**
         * 0 means no overlay view is attached and 1 means one is; only showView and hideView
         * change it.
         */
        private var state = 0

        private var floatView: ViewGroup? = null
        private var windowManager: WindowManager? = null
        private var layoutParams: WindowManager.LayoutParams? = null
        var wallPaper: WallPaperBean? = null
            get() = field
            set(value) {
                field = value
            }

        private val isShowing: Boolean
            get() = state == 1


        init {
            initWindowParams()
        }

        /**
         * Runs from init, so windowManager and layoutParams are set before showView dereferences
         * them with !!.
         */
        private fun initWindowParams() {
            //获取WindowManager
            windowManager =
                application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            layoutParams = createLayoutParams()


            // With START|TOP gravity, x and y count from the screen's top-left corner, so 0,0 pins
            // the window there.
            layoutParams!!.apply {
                gravity = Gravity.START or Gravity.TOP
                x = 0
                y = 0
            }
        }

        /**
         * Width and height come from ScreenUtils at the moment the binder is built and are not
         * read again afterwards.
         */
        private fun createLayoutParams(): WindowManager.LayoutParams {

            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()

            val layoutParams = WindowManager.LayoutParams()
            // From API 26 on, TYPE_APPLICATION_OVERLAY is the window type available for app
            // overlays; older versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }

            // The window never takes focus and passes outside touches through. It keeps the screen
            // on and turns it on, shows above the lock screen, and lays out over the whole screen
            // including the decor areas.
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

            layoutParams.format = PixelFormat.RGBA_8888  //设置背景透明
            layoutParams.width = screenWidth
            layoutParams.height = screenHeight
            return layoutParams
        }

        val isIdle: Boolean
            get() = state == 0


        /**
         * When no view is attached, both null-safe calls are skipped, so only floatView and state
         * get reset.
         */
        fun hideView() {
            floatView?.visibility = View.GONE
            floatView?.run {
                windowManager?.removeView(this)
            }
            floatView = null
            state = 0
        }

        /**
         * The analytics event fires on every call, before the isShowing check. state and floatView
         * are assigned only after addView succeeds, so an exception caught below leaves the binder
         * idle.
         */
        fun showView() {
            try {
                AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = StringDecoder.decode("")
                ))

                if (isShowing) {
                    return
                }
                val view = ChargeManager.createFloatView(applicationContext)

                windowManager!!.addView(
                    view, layoutParams
                )
                state = 1
                floatView = view
                //播放视频
                ChargeManager.playLocalWallPaper(application)
            } catch (e: Exception) {
            }

        }

        fun getService(): ChargeAnimServices = this@ChargeAnimServices


        /**
         * Called from the service's onDestroy.
         */
        fun release() {
            hideView()

        }
    }
}
