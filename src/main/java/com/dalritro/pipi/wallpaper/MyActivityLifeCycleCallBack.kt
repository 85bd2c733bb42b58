/*
 * Decides when to show a full-screen ad as the app comes back to the foreground. It counts started
 * activities to tell when the app goes to the background, then starts a main-thread timer of
 * backgroundDelay ms; if the timer fires and skipAd is not set, needPopAd is set. When a
 * qualifying activity starts while inBackground is true, the timer is cancelled and the flags are
 * cleared. An ad is then overlaid on that activity's decor view, or a MainActivityEvent is posted
 * if MainActivity is on top. The ad callbacks remove the overlay and post AdFinishedEvent only
 * while the app is still in the foreground.
 */
package com.dalritro.pipi.wallpaper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AdFinishedEvent
import unnamed.AdLoader2
import unnamed.MainActivityEvent

object MyActivityLifeCycleCallBack : Application.ActivityLifecycleCallbacks {

    /**
     * Up on each onActivityStarted and down on each onActivityStopped. Example: A started (1), B
     * started (2), A stopped (1), B stopped (0) means the app is in the background.
     */
    var activityCount = 0

    /**
     * Set by onBackground and cleared by onForeground; the ad callbacks read it so they post no
     * AdFinishedEvent while the app is hidden.
     */
    var inBackground: Boolean = false
    /**
     * Read when the timer fires and again on return, so setting it at any point before the return
     * suppresses the ad. Every onForeground call leaves it false.
     */
    var skipAd: Boolean = false
    /**
     * Set only by the timer message and cleared on every foreground return, so it is true only
     * when the app stayed hidden past backgroundDelay.
     */
    var needPopAd: Boolean = false

    /*处于后台且后台时间为[backgroundDelay]ms时，重返前台需弹出广告*/
    var backgroundDelay = 5 * 1000L

    private const val MSG_POP_AD = 0x10001 // 后台计时到期消息
    /**
     * Sends only MSG_POP_AD. onForeground removes it, so a return before 5000 ms never sets
     * needPopAd.
     */
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!skipAd) {
                needPopAd = true
            }
            Tag.log("处于后台时间匹配，重返前台需弹出开屏广告")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        if (inBackground) {//app切换到前台
            // A start that is neither the launcher nor a class found in
            // BaseActivity.getActivities() leaves inBackground true, so a later qualifying start
            // handles the return. activityCount is still raised.
            if (isActivityInStack(activity)) {
                onForeground(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount <= 0) {//app切换到后台
            onBackground(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Matches by localClassName, so any instance of the same class counts.
     */
    private fun isActivityInStack(activity: Activity): Boolean {
        if (isLauncherActivity(activity)) return true

        return BaseActivity.getActivities().any {
            it.localClassName == activity.localClassName
        }
    }

    /**
     * Compares the full class name as a string; a null activity gives false.
     */
    private fun isLauncherActivity(activity: Activity?): Boolean {
        val className = activity?.javaClass?.let {
            it.name
        }
        return className == "com.dalritro.pipi.wallpaper.launcher.LauncherActivity"
    }

    /*当前台开启时，重置广告状态为缺省设置*/
    private fun resetAdFlags() {
        skipAd = false
        needPopAd = false
    }

    private fun postMainEventIfOnTop() {
        if (BaseActivity.getTopActivity() is MainActivity) {
            EventBus.getDefault().post(MainActivityEvent())
        }
    }

    private fun onForeground(activity: Activity) {
        inBackground = false
        Tag.log("app真正切换到前台"+"  栈顶act： "+activity.localClassName)
        handler.removeCallbacksAndMessages(null)
        // Checked in order: skipAd, then the launcher, then needPopAd. The first two return
        // without an ad.
        if (skipAd) {
            resetAdFlags()
            return
        }

        if (isLauncherActivity(activity)) {
            resetAdFlags()
            return
        }

        if (needPopAd) {
            // Flags are cleared before the load starts, so the next return needs a fresh
            // background timeout.
            resetAdFlags()
            Tag.log("app切换到前台,执行广告申请")
            popAd4CurAct(activity)
        } else {
            postMainEventIfOnTop()
        }
    }

    private fun onBackground(activity: Activity) {
        inBackground = true
        Tag.log("app切换到后台")
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(MSG_POP_AD, backgroundDelay)
    }

    /**
     * decorView and adRootView stay null until onAdLoaded fills them. Before that, the removeView
     * calls in the other callbacks do nothing. The AdWorker gets ActivityUtils.getTopActivity(),
     * while the overlay goes on topActivity.
     */
    private fun popAd4CurAct(topActivity: Activity) {
        var decorView: ViewGroup? = null
        var adRootView: View? = null

        val myAdWorker = AdLoader2("11002")
        myAdWorker.name = "5秒后热启动开屏广告"

        myAdWorker.adWorker = (AdWorker(
            ActivityUtils.getTopActivity(), SceneAdRequest(myAdWorker.sceneId), null, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    try {
                        Tag.log(myAdWorker.name + " onAdLoaded")
                        decorView = topActivity.window.decorView as ViewGroup
                        val layoutInflater = LayoutInflater.from(topActivity)
                        adRootView = layoutInflater.inflate(R.layout.layout_ad_full_screen, null)
                        val lp = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        // Added to the decor view at MATCH_PARENT, so the overlay covers the whole
                        // window; its flAdRoot child becomes the ad's container.
                        decorView?.addView(adRootView, lp)

                        val params = AdWorkerParams()
                        params.setBannerContainer(adRootView?.findViewById<FrameLayout>(R.id.flAdRoot))
                        myAdWorker.adWorker?.show(topActivity, params)
                    } catch (e: Exception) {
                    }
                }

                override fun onAdFailed(msg: String) {
                    Tag.log(myAdWorker.name + " onAdFailed")
                    if (!inBackground) {
                        EventBus.getDefault().post(AdFinishedEvent())
                    }
                    // Unlike onAdShowFailed and onVideoFinish, the failure and close paths also
                    // post MainActivityEvent when MainActivity is on top.
                    postMainEventIfOnTop()
                }

                override fun onAdShowed() {
                    Tag.log("onAdShowed")
                }

                override fun onAdShowFailed() {
                    Tag.log("onAdShowFailed")
                    decorView?.removeView(adRootView)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdFinishedEvent())
                    }
                }

                override fun onAdClosed() {
                    Tag.log("前台开屏：  onAdClosed ")
                    decorView?.removeView(adRootView)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdFinishedEvent())
                    }
                    postMainEventIfOnTop()
                }
                override fun onVideoFinish() {
                    Tag.log("前台开屏：  onVideoFinish ")
                    decorView?.removeView(adRootView)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdFinishedEvent())
                    }
                }
            })
        )
        myAdWorker.load()
    }
}
