/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks and shows a
 * full-screen ad when the app comes back from a long enough stay in the background. When no
 * started activities remain, onActivityStopped sends a delayed handler message. If that message
 * fires before the app returns, pendingAd is set. onActivityStarted then calls onAppForeground,
 * which cancels the message, applies the skip rules, and either calls showFullScreenAd or posts
 * MainScreenEvent. The callbacks only run once the object is registered as lifecycle callbacks,
 * and its flags are shared state that the ad listener also reads.
 */
package unnamed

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

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity

import org.greenrobot.eventbus.EventBus

object AdLifecycleManager : Application.ActivityLifecycleCallbacks {
    private val showAdWhat = 0x10001
    var inBackground = false
    /**
     * Set from outside through markAdSuppressed. While true, the delayed message does not arm an
     * ad, and the next foreground return only clears flags.
     */
    var adSuppressed = false
    /**
     * With 5000, a return after 3 s cancels the message and shows nothing, while a return after 6
     * s finds pendingAd set and shows the ad.
     */
    var delayMillis: Long = 5000L
    var pendingAd = false
    // 在后台停留超过 delayMillis 后，标记回到前台时需要展示广告
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, the same thread as the lifecycle callbacks that read and clear
        // pendingAd.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!adSuppressed) {
                pendingAd = true
            }
            Tag.logInternal(StringDecoder.decode(""))
        }
    }
    /**
     * Counts started activities that have not stopped yet: it goes up in onActivityStarted and
     * down in onActivityStopped.
     */
    var startedCount = 0

    fun markAdSuppressed(suppressed: Boolean) {
        adSuppressed = suppressed
    }

    private fun resetFlags() {
        adSuppressed = false
        pendingAd = false
    }

    private fun postMainScreenEvent() {
        // When any other activity is on top, the event is not posted.
        if (BaseActivity.getTopActivity() is MainActivity) {
            EventBus.getDefault().post(MainScreenEvent())
        }
    }

    private fun onAppForeground(activity: Activity) {
        inBackground = false
        Tag.logInternal(StringDecoder.decode("") + activity.localClassName)
        // Cancelling first keeps a late message from setting pendingAd after the app is already
        // back.
        handler.removeCallbacksAndMessages(null)

        // Each early return calls resetFlags, so an ad armed during this background stay is
        // dropped instead of carried over to a later return.
        if (adSuppressed) {
            resetFlags()
            return
        }

        if (activity.isAdActivity()) {
            resetFlags()
            return
        }

        if (PopularRecommendActivity.autoPlay && PopularRecommendActivity.muted) {
            resetFlags()
            return
        }

        // The push badge is cleared only on returns that pass all three skip checks.
        JPushInterface.setBadgeNumber(activity.applicationContext, 0)
        if (pendingAd) {
            // pendingAd is cleared before showing, so the next return shows nothing unless a new
            // background stay arms it again.
            resetFlags()
            Tag.logInternal(StringDecoder.decode(""))
            showFullScreenAd(activity)
        } else {
            postMainScreenEvent()
        }
    }

    private fun onAppBackground(activity: Activity) {
        inBackground = true
        Tag.logInternal(StringDecoder.decode(""))
        // Restarting the timer on each background entry keeps at most one message queued.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(showAdWhat, delayMillis)
    }

    private fun showFullScreenAd(activity: Activity) {
        // Both are assigned only in onAdLoaded. The later removeView calls are null-checked, so
        // they do nothing when loading never got that far.
        var container: ViewGroup? = null
        var adView: View? = null
        AdLoader2(StringDecoder.decode("")).apply {
            name = StringDecoder.decode("")
            adWorker = AdWorker(
                ActivityUtils.getTopActivity(),
                SceneAdRequest(sceneId),
                null,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        try {
                            Tag.logInternal(name + StringDecoder.decode(""))
                            // The ad layout covers the whole decor view (-1 is MATCH_PARENT for
                            // both width and height), and the ad is then shown inside its flAdRoot
                            // frame.
                            container = activity.window.decorView as ViewGroup
                            val inflater = LayoutInflater.from(activity)
                            adView =
                                inflater.inflate(R.layout.layout_ad_full_screen, null)
                            container?.addView(
                                adView,
                                FrameLayout.LayoutParams(-1, -1)
                            )
                            adWorker?.show(activity, AdWorkerParams().apply {
                                bannerContainer = adView?.findViewById<FrameLayout>(R.id.flAdRoot)
                            })
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAdShowed() {
                        Tag.logInternal(StringDecoder.decode(""))
                        PopupManager.dismissAll()
                    }

                    override fun onAdShowFailed() {
                        Tag.logInternal(StringDecoder.decode(""))
                        container?.removeView(adView)
                        // Placeholder is posted only while the app is in the foreground.
                        if (!inBackground) {
                            EventBus.getDefault().post(Placeholder())
                        }
                    }

                    // Of the listener callbacks, only close and load failure also call
                    // postMainScreenEvent.
                    override fun onAdClosed() {
                        Tag.logInternal(StringDecoder.decode(""))
                        container?.removeView(adView)
                        if (!inBackground) {
                            EventBus.getDefault().post(Placeholder())
                        }
                        postMainScreenEvent()
                    }

                    override fun onVideoFinish() {
                        Tag.logInternal(StringDecoder.decode(""))
                        container?.removeView(adView)
                        if (!inBackground) {
                            EventBus.getDefault().post(Placeholder())
                        }
                    }

                    override fun onAdFailed(errMsg: String) {
                        Tag.logInternal(name + StringDecoder.decode(""))
                        if (!inBackground) {
                            EventBus.getDefault().post(Placeholder())
                        }
                        postMainScreenEvent()
                    }
                })
            load()
        }
    }

    private fun isActivityAlreadyOpen(activity: Activity): Boolean {
        // 判断是否是广告Activity
        if (activity.isAdActivity()) {
            // The ad activity counts as already open. onAppForeground then only clears flags for
            // it.
            return true
        }
        // 判断是否是已在栈中的Activity
        BaseActivity.getActivities().forEach {
            // Matching is by localClassName, so any open instance of the same class counts.
            if (it.localClassName == activity.localClassName) {
                return true
            }
        }
        return false
    }

    private fun Activity.isAdActivity(): Boolean {
        return javaClass.name == StringDecoder.decode("")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (inBackground && isActivityAlreadyOpen(activity)) {
            onAppForeground(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // 只在所有 Activity 都 stop 时才认为进入后台
        startedCount--
        if (startedCount <= 0) {
            onAppBackground(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
