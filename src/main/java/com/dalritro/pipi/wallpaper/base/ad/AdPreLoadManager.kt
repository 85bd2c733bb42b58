/*
 * Preloads one interstitial ad and keeps its loader in the shared ad field, then posts a sticky
 * HomeAdEvent once it loads so a subscriber that registers later still receives it. Load failure,
 * show failure or close clears the field, so the next call starts a fresh load.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.app.Activity
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoader2
import unnamed.HomeAdEvent

object AdPreLoadManager {

    var ad: AdLoader2? = null

    /**
     * 预加载冷启动首页插屏广告
     */
    fun showHomeAd(activity: Activity){

        val loader = AdLoader2("20002")
        ad = loader
        ad?.name = "冷启动首页插屏"
        ad?.adWorker = (AdWorker(activity, SceneAdRequest(ad?.sceneId), null, object : SimpleAdListener() {

            override fun onAdLoaded() {
                Tag.log("${ad?.name} 广告加载成功")

                EventBus.getDefault().postSticky(HomeAdEvent("HOME_AD", 0))
            }

            override fun onAdFailed(msg: String) {
                Tag.log("${ad?.name} 广告加载失败 $msg")
                // Identity check: a newer showHomeAd call may already have replaced ad, so only
                // the loader this listener belongs to is cleared.
                if (ad === loader) ad = null
            }

            override fun onAdShowed() {
                Tag.log("${ad?.name} 广告 onAdShowed")
            }

            override fun onAdShowFailed() {
                Tag.log("${ad?.name} 广告 onAdShowFailed")
                if (ad === loader) ad = null
            }

            override fun onAdClosed() {
                Tag.log("${ad?.name} 广告 onAdClosed")
                if (ad === loader) ad = null
            }

            override fun onVideoFinish() {
                Tag.log("${ad?.name} 广告 onVideoFinish")
            }

        }))

        ad?.load()
    }

}
