/*
 * Centered confirmation popup for leaving the app. Cancel and the close icon just dismiss it,
 * while exit finishes every activity. On creation it also requests a banner ad and shows the ad
 * container only after an ad loads.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_exit_dialog.*
import kotlinx.android.synthetic.main.layout_exit_dialog.view.*
import unnamed.AdLoader2
import unnamed.StringDecoder

class ExitDialog(
    var activity: Activity
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_exit_dialog
    }

    /**
     * Leaves 64dp of horizontal room, 32dp on each side, around the popup.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()

        contentView.imgClose.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Finishes all activities rather than just the host, without dismissing the popup first.
        tvExit.setOnClickListener {
            ActivityUtils.finishAllActivities()
        }

        // The listener captures adLoader, so onAdLoaded can show the ad through the same loader
        // that loaded it. The other callbacks do nothing.
        val adLoader = AdLoader2(StringDecoder.decode(""))
        adLoader.adWorker = (
            AdWorker(
                activity,
                SceneAdRequest(adLoader.sceneId),
                AdWorkerParams().apply {
                    setBannerContainer(flAd)
                },
                object : SimpleAdListener() {
                    override fun onAdShowed() {
                    }

                    override fun onAdLoaded() {
                        flAd.visibility = View.VISIBLE
                        adLoader.show(activity)
                    }

                    override fun onAdShowFailed() {
                    }

                    override fun onAdFailed(msg: String) {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onVideoFinish() {
                    }

                }

            )
        )
        adLoader.load()
    }
}
