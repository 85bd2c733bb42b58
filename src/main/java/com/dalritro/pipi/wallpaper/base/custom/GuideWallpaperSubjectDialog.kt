/*
 * Shows a full-screen guide popup that promotes the hot wallpaper subject list and logs its show,
 * open and close events through AnalyticsTracker. A tap on the subject image opens
 * HotSubjectWallpaperListAct from the stored context, clears showAd4GuideDismiss and dismisses the
 * popup. A tap elsewhere on the content only dismisses it. onDismiss reports a close event and
 * calls the optional callback's close only while the flag is still true, so opening the subject
 * list ends without a close report.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

/**
 * 引导-查看精美壁纸专题
 */
class GuideWallpaperSubjectDialog(
    context: Context,
    var callback: SubjectCallback? = null
) : BaseFullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.guide_look_hot_subject

    var mContext: Context = context

    /**
     * True until the subject image is tapped, and it decides in onDismiss whether the dismissal
     * counts as a close.
     */
    var showAd4GuideDismiss = true

    /**
     * 前往专题
     */
    private fun onSubjectClicked(view: View) {
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")
        val action = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""), AnalyticsTracker.buildEventJson(block, screen, action, element)
        )

        // The activity is started before the flag is cleared and the popup is dismissed. The
        // Intent carries no extra flags, so mContext must be a context that can launch activities
        // this way.
        mContext.startActivity(Intent(mContext, HotSubjectWallpaperListAct::class.java))
        showAd4GuideDismiss = false
        dismiss()
    }

    /**
     * 关闭弹框
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""), AnalyticsTracker.buildEventJson(block, screen, elementName = element)
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        if (showAd4GuideDismiss) {
            val block = StringDecoder.decode("")
            val screen = StringDecoder.decode("")
            val element = StringDecoder.decode("")
            val action = StringDecoder.decode("")

            AnalyticsTracker.trackEvent(
                name = StringDecoder.decode(""), AnalyticsTracker.buildEventJson(block, screen, action, element)
            )
            callback?.close()
        }
    }

    override fun onCreate() {
        super.onCreate()
        contentView.setOnClickListener(::onCloseClicked)
        findViewById<ImageView>(R.id.imgHomeSubject).setOnClickListener(::onSubjectClicked)
    }

    interface SubjectCallback {
        /**
         * 关闭弹框
         */
        fun close()
    }
}
