/*
 * Shows a centred confirmation popup after VIP is granted, at screen width minus 64dp. Callers set
 * the listener and hint through chained `with…` calls. Both the confirm button and the close icon
 * log an event, dismiss the popup, then notify the same listener.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

/**
 * `type` only selects the analytics source in `onShow`: 0 and 1 have their own source, and other
 * values send an empty one.
 */
class VipGrantSuccessHintDialog (myContext: Activity,var type:Int): BaseCenterPopupView(myContext)  {


    var onClickListener: ConfirmListener? = null
    var hintInfo: String = ""

    /**
     * Returns `this`, so the setters can be chained before the popup is shown.
     */
    fun withClickListener(onClickListener: ConfirmListener?):VipGrantSuccessHintDialog {
        this.onClickListener = onClickListener
        return this
    }

    fun withHintInfo(hintInfo: String):VipGrantSuccessHintDialog {
        this.hintInfo = hintInfo
        return this
    }

    /**
     * Logged in `onShow` rather than `onCreate`, so the event fires every time the popup appears.
     */
    override fun onShow() {
        super.onShow()

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                state = StringDecoder.decode(""),
                source = when(type){
                    0-> StringDecoder.decode("")
                    1-> StringDecoder.decode("")
                    else->""
                }
            )
        )

    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_vip_grant_success_hint
    }

    /**
     * 64dp is the total side margin. For example, a 1080px screen at density 3 gives 1080 − 192 =
     * 888px, and the same value is used for `getPopupWidth`.
     */
    override fun getMaxWidth(): Int {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getPopupWidth(): Int {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvVipGrantSure).setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),StringDecoder.decode("")
                )
            )

            dismiss()
            // The listener is called after `dismiss()`.
            onClickListener?.onClick()
        }

        findViewById<ImageView>(R.id.imgVipGrantClose).setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),StringDecoder.decode("")
                )
            )

            dismiss()
            // Closing calls the same `onClick` as confirming, so the listener cannot tell which
            // control was pressed.
            onClickListener?.onClick()
        }
    }

    interface ConfirmListener {
        fun onClick()
    }
}
