/*
 * Shows a centered popup that presents the new-user free VIP offer described by a NewPeopleVipBean
 * passed in by the caller. Calling show first triggers the manager's prepare step and then the
 * base show. When the popup is created, it sends an analytics event and fills the gift, title and
 * rules texts from the bean's freeVipContent. It then wires both buttons to track an event and
 * dismiss. Dismissal goes through onDismiss to the optional CloseCallback.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsTracker
import unnamed.NewPeopleVipManager
import unnamed.StringDecoder

class NewPeopleVipDialog(
    var mContext: Context,
    var newPeopleVipBean: NewPeopleVipBean,
    var callback: NewPeopleVipDialog.CloseCallback? = null
) : BaseCenterPopupView(mContext) {

    /**
     * Same 296 dp cap on width as the other new-user VIP popup.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    override fun onDismiss() {
        super.onDismiss()
        callback?.close()
    }

    override fun onCreate() {
        super.onCreate()
        AnalyticsTracker.track(StringDecoder.decode(""),
            AnalyticsTracker.buildParams(StringDecoder.decode(""),
                StringDecoder.decode(""), actionType = StringDecoder.decode("")))
        // freeVipContent is nullable, so giftDoc can be null and the decoded default is used in
        // its place.
        val freeVipContent = newPeopleVipBean.freeVipContent
        val giftDoc = freeVipContent?.giftDoc
        findViewById<TextView>(R.id.tvDoc).text =
            if (TextUtils.isEmpty(giftDoc)) StringDecoder.decode("") else giftDoc
        // A missing content object or title leaves this field blank rather than showing a default.
        findViewById<TextView>(R.id.tvDes).text =
            newPeopleVipBean.freeVipContent?.title ?: ""
        var hint = ""
        // Each rule is followed by its own newline, so ["a","b"] becomes "a\nb\n" with a trailing
        // break. If rulesDoc is null, tvHint is never set and keeps whatever text the layout gives
        // it.
        newPeopleVipBean.freeVipContent?.rulesDoc?.let { rules ->
            rules.forEach {
                hint += it + "\n"
            }
            findViewById<TextView>(R.id.tvHint).text = hint
        }
        // Both buttons track an event and then dismiss, and dismissal calls the close callback
        // through onDismiss.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""),
                AnalyticsTracker.buildParams(StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsTracker.track(StringDecoder.decode(""),
                AnalyticsTracker.buildParams(StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_new_people_vip
    }

    interface CloseCallback {
        fun close();
    }

    /**
     * prepare runs before the base show on every call, so it runs even if the popup is shown
     * again.
     */
    override fun show(): BasePopupView {
        NewPeopleVipManager.prepare()
        return super.show()
    }
}
