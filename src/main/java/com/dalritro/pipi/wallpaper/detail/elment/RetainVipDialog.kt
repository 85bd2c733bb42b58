/*
 * Centered popup, capped at 312 dp wide, that reports an analytics event when shown and offers a
 * close icon and a look button. Both buttons report their own event, call callback.onConfirm() and
 * then dismiss, so the caller gets the same signal whichever one is pressed.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class RetainVipDialog(activity: Activity, callback: Callback2) : BaseCenterPopupView(activity) {
    var activity = activity
    var callback = callback

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip
    }

    /**
     * dp2px scales by screen density; for example, 312 dp becomes about 936 px at density 3.0.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(312F);
    }

    /**
     * Sends the show event after the base onShow work has run.
     */
    override fun onShow(){
        super.onShow()

        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""))
        )
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { view ->
            onCloseClick(view)
        }

        contentView.findViewById<TextView>(R.id.tvLook).setOnClickListener { view ->
            onLookClick(view)
        }
    }

    private fun onCloseClick(view: View?) {
        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )

        // onConfirm runs before dismiss, and the close icon triggers it just like the look button
        // does.
        callback.onConfirm()
        dismiss()
    }

    private fun onLookClick(view: View?) {
        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        )

        callback.onConfirm()
        dismiss()
    }

    interface Callback2{
        fun onConfirm()
    }
}
