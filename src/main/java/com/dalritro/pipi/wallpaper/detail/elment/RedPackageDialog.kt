/*
 * Shows a full-width centered red package popup that starts with an open animation and a hint, and
 * switches to an open state with the price and a use button once the animation is tapped. onCreate
 * fills the amount and description from redPackage and wires the three clickable views, and each
 * click handler first reports an event through AnalyticsTracker. The use button starts GrantVipAct
 * with a page tag and clears call2CloseDialog before dismissing. That makes onDismiss skip
 * callback.close() on that path, while the close button still triggers it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

import unnamed.AnalyticsTracker
import unnamed.StringDecoder

class RedPackageDialog(context: Context,
                       var callback: RedPackageDialog.Callback2? = null,
                        var redPackage: RedPackage?) : BaseCenterPopupView(context) {

    /**
     * Kept so onUseClick can start GrantVipAct from the context the dialog was built with.
     */
    var mContext:Context = context

    /**
     * Gate read by onDismiss: while true, a dismissal calls callback.close(). onUseClick sets it
     * to false so leaving for the VIP screen is not reported as a close, and nothing in this class
     * sets it back to true.
     */
    var call2CloseDialog = true

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_red_package
    }

    /**
     * The max width and the popup width both return the screen width, so the popup spans the full
     * screen horizontally.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth();
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth();
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal work; when callback is null nothing is notified.
        if (this@RedPackageDialog.call2CloseDialog){
            this@RedPackageDialog.callback?.close()
        }
    }

    // 展示打开状态
    private fun showOpenState() {
        // Hides the closed-state views (title, open animation, hint), shows the open-state title
        // and price row, and swaps the root background to the opened artwork.
        findViewById<ImageView>(R.id.imgCloseStateTitle).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.imgOpen).visibility = View.GONE
        findViewById<TextView>(R.id.tvHint).visibility = View.GONE
        findViewById<TextView>(R.id.tvOpenStateTitle).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlRootView).setBackgroundResource(R.mipmap.open_state_red_package)

        // Shows the use button that onUseClick handles.
        findViewById<LottieAnimationView>(R.id.tvUse).visibility = View.VISIBLE
    }

    override fun onCreate() {
        super.onCreate()
        // Reports an event when the popup is created, before any view is filled.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""))
        )
        // A null redPackage or a null field falls back to an empty string instead of throwing.
        findViewById<TextView>(R.id.tvPrice).setText(redPackage?.amount?:"");
        findViewById<TextView>(R.id.tvHint).setText(redPackage?.redPackageDes?:"");
        // The Lottie view acts as the open button; tapping it switches to the open state without
        // dismissing the popup.
        findViewById<LottieAnimationView>(R.id.imgOpen).setOnClickListener { view ->
            onOpenClick(view)
        }
        findViewById<LottieAnimationView>(R.id.tvUse).setOnClickListener { view ->
            onUseClick(view)
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { view ->
            onCloseClick(view)
        }
    }

    private fun onCloseClick(view: View?) {
        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        )

        this@RedPackageDialog.dismiss()
    }

    private fun onOpenClick(view: View?) {
        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        )

        showOpenState()
    }
    private fun onUseClick(view: View?) {
        //上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""))
        )

        // Passes the name of the VIP_DISCOUNT_RED_PACKAGE constant to GrantVipAct as a string
        // extra.
        val intent = Intent(mContext, GrantVipAct::class.java)
        intent.putExtra(StringDecoder.decode(""),PageTag.VIP_DISCOUNT_RED_PACKAGE.name)
        mContext.startActivity(intent)

        // Cleared before dismiss() so that onDismiss does not call callback.close() for this path.
        call2CloseDialog = false
        dismiss()
    }

    /**
     * Listener held in callback; close() is called from onDismiss while call2CloseDialog is true.
     */
    interface Callback2{
        fun onOpen()
        fun onUse()
        fun close()
    }
}
