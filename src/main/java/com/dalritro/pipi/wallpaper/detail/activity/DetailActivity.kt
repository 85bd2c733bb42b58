/*
 * Hosts the wallpaper detail screen. initData pairs a DetailPresenter with a DetailView, and the
 * presenter is given each incoming intent, including those that arrive through onNewIntent. A
 * guide overlay shown on the first visit hides on a tap or on a delayed Handler message. Back
 * presses are ignored while the progress view is flagged busy; otherwise a PendingEvent is posted
 * before the screen closes.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.view.DetailView
import org.greenrobot.eventbus.EventBus
import unnamed.DetailPresenter
import unnamed.PageRefreshEvent
import unnamed.PendingEvent
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

class DetailActivity : BaseActivity() {
    companion object {
        // The key is a hidden string: the guide's flag has a file of its own, so no other value is read as it.
        private const val GUIDE_PREFS = "detail_guide"

        private fun DetailActivity.hideLottieAnim(view: View?) {
            findViewById<RelativeLayout>(R.id.lottieAnim).visibility = View.GONE
        }
    }

    private lateinit var presenter: DetailPresenter

    /**
     * Bound to the creating thread's looper; every message, whatever its what value, just hides
     * the guide overlay.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            findViewById<RelativeLayout>(R.id.lottieAnim).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }

    override fun bindBackListener() {
        super.bindBackListener()
        // 动画点击监听
        findViewById<RelativeLayout>(R.id.lottieAnim).setOnClickListener {
            hideLottieAnim(it)
        }
    }

    override fun initData() {
        super.initData()
        // The flag is written before the overlay appears, so the guide shows only on the first
        // run, even if the screen is closed at once.
        if (!SPUtils.getInstance(GUIDE_PREFS).getBoolean(StringDecoder.decode(""))) {
            SPUtils.getInstance(GUIDE_PREFS).put(StringDecoder.decode(""), true)
            findViewById<RelativeLayout>(R.id.lottieAnim).visibility = View.VISIBLE
            // 定时隐藏
            handler.sendEmptyMessageDelayed(2 shl 15, 5000)
        }

        // The presenter gets its view and lifecycle before it reads the intent, and the view
        // receives the presenter only after that.
        val view = DetailView()
        presenter = DetailPresenter(this)

        presenter.attachView(view)
        presenter.onLifecycleAttached(this)

        val intent = intent
        presenter.onIntentReceived(intent)

        view.setArgs(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only when a video wallpaper is active after a request with code 1 is the service started
        // and a page refresh posted.
        if (requestCode == 1) {
            val wallpaperManager = WallpaperCacheManager
            if (wallpaperManager.isVideoWallpaperActive(this)) {
                // 启动视频壁纸服务
                wallpaperManager.startVideoService(this)

                EventBus.getDefault().post(PageRefreshEvent())
            }
        }
    }

    override fun onBackPressed() {
        val stateView = window.decorView as ViewGroup
        val progressRoot = stateView.findViewById<ViewGroup>(R.id.clProgressRoot)
        progressRoot?.run {
            // A tag of 1 on the progress root blocks leaving; any other tag, or no progress view
            // at all, exits.
            if (progressRoot.tag as Int != 1) {
                exitWithResult()
            }
        } ?: kotlin.run {
            exitWithResult()
        }
    }

    private fun exitWithResult() {
        EventBus.getDefault().post(PendingEvent(presenter.wallpaperId, presenter.position))
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending hide message so it cannot touch the views after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            presenter.onIntentReceived(intent)
        }
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(intent)
    }
}
