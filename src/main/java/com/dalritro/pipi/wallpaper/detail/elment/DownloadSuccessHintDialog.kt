/*
 * Centered popup shown after a download. It logs an analytics event on every show and fills in an
 * optional hint line. Either dismiss button logs a further event, and the popup loads a banner ad
 * into its container. belongType drives both the item type in the show event and which ad scene is
 * requested. wallPaperBean and DetailPresenter's latest category only feed the show event.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_dialog_download_success_hint.view.*
import unnamed.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.DetailPresenter
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

class DownloadSuccessHintDialog(
    var myContext: Activity,
    var belongType: Int = 0,
    var wallPaperBean: WallPaperBean? = null
): BaseCenterPopupView(myContext) {

    /**
     * Empty by default, which hides the hint line. Set it with withHintInfo before the popup is
     * created, since onCreate reads it once.
     */
    var hintInfo = ""
    fun withHintInfo(info: String): DownloadSuccessHintDialog {
        this.hintInfo = info
        return this
    }

    override fun getImplLayoutId() = R.layout.layout_dialog_download_success_hint

    /**
     * Runs each time the popup appears, so reopening it logs the event again. A missing bean or
     * category is sent as an empty value rather than null.
     */
    override fun onShow() {
        super.onShow()
        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""),
            json = AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                paramKey = StringDecoder.decode(""),
                paramValue = "${DetailPresenter.latestCategory?.name ?: ""}",
                item_id = "${wallPaperBean?.id ?: ""}",
                item_vip = UserManager.getVipLevel(),
                item_type = when(belongType) {
                    // Only belongType 0 and 1 map to an item type, and other values send an empty
                    // string.
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )
    }

    override fun onCreate() {
        super.onCreate()

        WallpaperCacheManager.setSavedSetting(0)
        // All setup below runs in one try, so an exception skips the remaining steps without
        // closing the popup.
        try {
            if(TextUtils.isEmpty(hintInfo)) {
                contentView.tvDownloadHintInfo.visibility = View.GONE
            } else {
                contentView.tvDownloadHintInfo.visibility = View.VISIBLE
                contentView.tvDownloadHintInfo.text = hintInfo
            }
            contentView.tvDownloadSure.setOnClickListener{
                AnalyticsTracker.trackEvent(
                    name = StringDecoder.decode(""),
                    json = AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                this.dismiss()
            }
            contentView.imgDownloadClose.setOnClickListener {
                AnalyticsTracker.trackEvent(
                    name = StringDecoder.decode(""),
                    json = AnalyticsTracker.buildEventJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                this.dismiss()
            }

            // The ad scene depends only on whether belongType is 0.
            val loader = AdLoader2(StringDecoder.decode(if (belongType == 0) "" else ""))
            // The worker is attached to the loader before load is called and renders the banner
            // into flDownloadAd.
            loader.adWorker = (
                AdWorker(
                    myContext, SceneAdRequest(loader.sceneId),
                    AdWorkerParams().also { params ->
                        params.setBannerContainer(contentView.flDownloadAd)
                    }, object : SimpleAdListener() {
                        // The container becomes visible only once an ad has loaded and is hidden
                        // again when the ad closes.
                        override fun onAdLoaded() {
                            try {
                                contentView.flDownloadAd.visibility = View.VISIBLE
                                loader.show(myContext)
                            } catch (e: Exception) {}
                        }
                        override fun onAdClosed() {
                            super.onAdClosed()
                            contentView.flDownloadAd.visibility = View.GONE
                        }
                    }
                )
            )
            loader.load()
        } catch (e: Exception) {
        }
    }



}
