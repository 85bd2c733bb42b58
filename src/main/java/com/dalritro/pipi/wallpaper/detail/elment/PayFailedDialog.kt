/*
 * Centered popup shown after a failed payment, limited to the screen width minus 64 dp. onShow
 * logs an event each time the popup appears. bindViews sends the retain text and the close icon to
 * handlers that each log their own event, pass a code to callBack and then dismiss. The callback
 * receives 1 for retain and 0 for close, and in both cases it runs before dismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.dialog_pay_failed.view.*

import unnamed.AnalyticsTracker
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * Description:支付失败
 *
 */
class PayFailedDialog(
    context: Context,
    var callBack: ResultCallback<Int>
    ) : BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_pay_failed

    /**
     * Example: on a 1080 px screen at density 3, 64 dp is 192 px, so the popup is at most 888 px
     * wide.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onShow() {
        super.onShow()

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventTime = StringDecoder.decode("")
            )
        )
    }


    override fun bindViews() {
        super.bindViews()

        contentView.tvRetain.setOnClickListener {
            onRetainClicked()
        }
        contentView.imgClose.setOnClickListener {
            // The close icon is treated as the plain acknowledgment and reports 0, which lets the
            // caller tell it apart from the retain choice.
            onSureClicked()
        }
    }

    /**
     * 挽留
     */
    private fun onRetainClicked() {

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        //挽留
        callBack.call(1)
        dismiss()
    }

    private fun onSureClicked() {

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        // The code is passed on before dismiss, so the caller reacts while the popup is still
        // attached.
        callBack.call(0)
        dismiss()
    }
}
