/*
 * Centered popup confirming a successful payment, sized like the failure popup at the screen width
 * minus 64 dp. onShow logs an event whose other field depends on payScene: 0 and 1 each send their
 * own decoded value, and any other scene sends an empty string. The finish text and the close icon
 * both report 0 to callBack and then dismiss, so the caller cannot tell the two apart.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.dialog_pay_successful.view.*

import unnamed.AnalyticsTracker
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * Description:支付成功
 */
class PaySuccessfulDialog(
    context: Context,
    var callBack: ResultCallback<Int>,
    var payScene: Int = 0
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_pay_successful

    override fun getMaxWidth() =
        ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onShow() {
        super.onShow()

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventTime = StringDecoder.decode(""),
                other = when(payScene) {
                    // A payScene outside 0 and 1 falls through to the empty string rather than
                    // failing.
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    else -> ""
                }
            )
        )

    }


    override fun bindViews() {
        super.bindViews()
        contentView.tvFinish.setOnClickListener { onFinishClicked() }
        contentView.imgClose.setOnClickListener { onCloseClicked() }
    }

    /**
     * Gives the same result as onFinishClicked: the callback gets 0 first, then the popup closes.
     */
    private fun onCloseClicked() {
        //关闭
        callBack.call(0)
        dismiss()
    }

    private fun onFinishClicked() {
        //完成
        callBack.call(0)
        dismiss()
    }
}
