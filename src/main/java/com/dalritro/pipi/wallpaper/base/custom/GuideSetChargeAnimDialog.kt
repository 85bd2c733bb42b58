/*
 * Shows a full-screen guide popup that invites the user to turn on the charging animation and
 * reports its show, accept and close events to AnalyticsTracker. onCreate makes a tap on the
 * content close the popup, while the charge area has its own listener that accepts. Accepting
 * clears showAd4GuideDismiss before dismiss(), so onDismiss skips the close event and
 * callback.close(). Any other dismissal leaves the flag true and reports a close. The callback is
 * optional, and each call on it is skipped when it is null.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.AnalyticsTracker
import unnamed.StringDecoder

/**
 * 引导-开启充电动画Dialog
 */
class GuideSetChargeAnimDialog(
    context: Context,
    var callback: ChargeAnimCallback? = null

) : BaseFullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.guide_set_charge_anim

    var mContext: Context = context

    /**
     * Stays true unless the charge area was tapped, and onDismiss reads it to tell a plain close
     * from an accept.
     */
    var showAd4GuideDismiss = true

    /**
     * 点击开启充电动画
     */
    private fun onChargeClicked(view: View) {
        val block = StringDecoder.decode("")
        val screen = StringDecoder.decode("")
        val element = StringDecoder.decode("")
        val action = StringDecoder.decode("")

        AnalyticsTracker.trackEvent(
            name = StringDecoder.decode(""), AnalyticsTracker.buildEventJson(block, screen, action, element)

        )
        // Cleared before the callback and dismiss() so that the later onDismiss treats this as an
        // accept, not a close.
        showAd4GuideDismiss = false
        callback?.onChargeClick()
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
        contentView.findViewById<ConstraintLayout>(R.id.clCharge).setOnClickListener(::onChargeClicked)
    }

    interface ChargeAnimCallback {
        /**
         * 点击开启电量动画
         */
        fun onChargeClick()

        /**
         * 关闭弹框
         */
        fun close()
    }
}
