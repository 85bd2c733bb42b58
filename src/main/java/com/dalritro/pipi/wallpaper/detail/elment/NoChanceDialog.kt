/*
 * Popup shown when the user has no chances left. It offers either a callback-driven way to get num
 * more chances or a route to the VIP screen. bindViews puts num into the two texts, connects three
 * click handlers and, when feature 281 is enabled, starts an endless pulse on the get-chances row.
 * The animator is kept in anim so that dismiss can stop it. Each handler logs an analytics event
 * before closing, and type and belongType are only used to choose arguments for those events.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.DebouncingUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

import kotlinx.android.synthetic.main.layout_no_chance_dialog.view.*

import unnamed.AnalyticsTracker
import unnamed.DetailPresenter
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * Description: 无次数提示弹窗
 */
class NoChanceDialog(
    var mContext: Context,
    var callback: Callback2? = null,
    var type: Int = 0,
    var num: Int = 3,
    var belongType: Int = 0,
) : BaseCenterPopupView(mContext) {

    /**
     * Holds the running pulse animator, or null if none was started; it is cancelled both on
     * restart and on dismiss.
     */
    var anim : ValueAnimator? = null

    override fun getImplLayoutId() = R.layout.layout_no_chance_dialog

    override fun dismiss() {
        super.dismiss()
        // The animator repeats infinitely, so without this cancel it would keep scaling the row
        // after the popup closes.
        anim?.cancel()
    }

    override fun bindViews() {
        super.bindViews()
        // Both labels include num, so with the default of 3 each shows 3 next to its decoded text.
        tvNoChanceHint.text = "${num}${StringDecoder.decode("")}"
        tvNoChanceGet.text = "${StringDecoder.decode("")}$num${StringDecoder.decode("")}"

        contentView.imgClose.setOnClickListener {
            onCloseClicked()
        }
        contentView.llLookForThreeChance.setOnClickListener {
            onLookForThreeClicked()
        }
        contentView.llVip.setOnClickListener {
            onVipClicked()
        }

        // The pulse runs only while flag 281 is on; otherwise the row stays at normal scale.
        if (UserManager.isFeatureEnabled(281)) {
            startPulseAnimation(llLookForThreeChance)
        }
    }

    private fun startPulseAnimation(view: View) {
        anim?.cancel()
        // Values go from 100 to 105 and back, and applyPulseScale divides them by 100, so the view
        // scales from 1.0 to 1.05 and back every 1500 ms until cancelled.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            addUpdateListener {
                applyPulseScale(view, it)
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun applyPulseScale(view: View, it: ValueAnimator?) {
        // The cast happens before the division, so an animated value of 102.5f gives a scale of
        // 1.025 on both axes.
        val floatValue = it?.animatedValue as Float / 100
        view.apply {
            scaleX = floatValue
            scaleY = floatValue
        }
    }

    private fun onCloseClicked() {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (this@NoChanceDialog.type == 0) "" else ""),
            )
        )
        dismiss()
    }

    /**
     * 点击了获取3次机会
     */
    private fun onLookForThreeClicked() {

        // Ignores another tap on the same row within 1000 ms, so the event and the callback fire
        // once per burst of taps.
        if (!DebouncingUtils.isValid(contentView.llLookForThreeChance, 1000L)) return

        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (this@NoChanceDialog.type == 0) "" else ""),
                StringDecoder.decode(if (this@NoChanceDialog.belongType == 0) "" else ""),
            )
        )

        // Dismissing first also cancels the pulse before the caller's onConfirm runs.
        dismiss()
        callback?.onConfirm()

    }

    private fun onVipClicked() {
        // Unlike the other events, this one includes the latest category name from
        // DetailPresenter; a null category becomes the text "null" through toString.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                DetailPresenter.latestCategory?.name.toString(),
                StringDecoder.decode(if (this@NoChanceDialog.belongType == 0) "" else ""),
            )
        )
        // Opens the VIP screen from mContext before the popup closes.
        mContext.startActivity(Intent(mContext, GrantVipAct::class.java))
        dismiss()
    }

    /**
     * 监听事件
     */
    interface Callback2 {
        /**
         * 确认点击回调
         */
        fun onConfirm()
    }
}
