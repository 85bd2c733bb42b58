/*
 * Shows a centered popup telling the user that the new-user VIP reward has been granted. On
 * creation it sends an analytics event, fills the name text from the manager's current bean, calls
 * the manager's consume step, and wires both buttons. Closing the popup in any way ends in
 * onDismiss, which forwards to the optional CloseCallback.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsTracker
import unnamed.NewPeopleVipManager
import unnamed.StringDecoder

class GainNewBoyVipDialog(
    var mContext: Context,
    var callBack: GainNewBoyVipDialog.CloseCallback? = null
) : BaseCenterPopupView(mContext) {

    /**
     * Caps the popup width at 296 dp, converted to pixels for the current screen density.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    /**
     * Runs after the base dismissal, so the callback sees the popup already closed; a null
     * callBack is skipped.
     */
    override fun onDismiss() {
        super.onDismiss()
        callBack?.close()
    }

    interface CloseCallback {
        fun close()
    }

    override fun onCreate() {
        super.onCreate()
        AnalyticsTracker.track(StringDecoder.decode(""),
            AnalyticsTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                actionType = StringDecoder.decode("")
            ))
        // The bean may be null, so freeVipCompleteDoc becomes null too and falls back to the
        // decoded default text below.
        val newPeopleVipBean = NewPeopleVipManager.currentBean()
        val freeVipCompleteDoc = newPeopleVipBean?.freeVipCompleteDoc
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the decoded
        // default instead.
        findViewById<TextView>(R.id.tvVipName).text =
            if (TextUtils.isEmpty(freeVipCompleteDoc)) StringDecoder.decode("")
            else freeVipCompleteDoc
        // Runs on every onCreate, after the bean's text has been read.
        NewPeopleVipManager.consume()
        // Confirm and close record their own analytics events and then both dismiss, which reaches
        // onDismiss and the callback.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
            dismiss()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""),
                AnalyticsTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ))
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_gain_new_people_vip
    }
}
