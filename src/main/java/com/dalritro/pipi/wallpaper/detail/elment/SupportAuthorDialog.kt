/*
 * Shows a bottom popup with the author's avatar and offers two actions: watching an ad or opening
 * the VIP screen. The hint text, button text and analytics source are picked by `type`. On create,
 * the popup stores itself as a weak reference in `WallpaperCacheManager.popupRef`, and `onDestroy`
 * clears that reference again. The ad button dismisses the popup before calling back, while the
 * VIP button leaves it open. A red-envelope request fills an extra line only when the server
 * reports the envelope as not yet received.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.bean.HomeRedPackageBean
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.EventSender
import unnamed.ExecInfoBean
import unnamed.GenderDialogContract
import com.bumptech.glide.Glide as ImageLoader
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

/**
 * `type` drives every `when` below: values 0 to 4 each send their own analytics source, and any
 * other value sends an empty source.
 */
class SupportAuthorDialog(
    context: Context,
    var callback: AuthorActionListener? = null,
    var type: Int = 0,
    var belongType: Int = 0,
    var bean: ExecInfoBean? = null
) : BaseBottomPopupView(context) {

    /**
     * The constructor context is kept because the VIP click starts `GrantVipAct` through it.
     */
    var mContext: Context = context
    /**
     * The animator is kept in a field so a second start can cancel the first and `onDismiss` can
     * stop the endless loop.
     */
    var anim: ValueAnimator? = null

    interface AuthorActionListener {
        fun onPlayAd()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_support_author_dialog
    }

    override fun onCreate() {
        super.onCreate()

        // 设置弹窗单例
        WallpaperCacheManager.popupRef = WeakReference(this)

        // The exposure event fires once per `onCreate`, with the source decoded from `type`.
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                state = StringDecoder.decode(""),
                source = when(type){
                    0->StringDecoder.decode("")
                    1->StringDecoder.decode("")
                    2->StringDecoder.decode("")
                    3->StringDecoder.decode("")
                    4->StringDecoder.decode("")
                    else->""
                }
            )
        )

        // The placeholder image is shown until the author's photo loads, including when `bean` or
        // its photo is null.
        ImageLoader.with(context)
            .load(bean?.execAuthorPhoto?.headUrl)
            .placeholder(R.mipmap.img_dialog_author)
            .into(findViewById<CircleImageView>(R.id.imgAuthor))

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(it)
        }

        // Types 0 and 1 share one hint text, and any value above 4 falls to the else text.
        findViewById<TextView>(R.id.tvVipHint).text = when(type){
            0,1-> StringDecoder.decode("")
            2-> StringDecoder.decode("")
            3-> StringDecoder.decode("")
            4-> StringDecoder.decode("")
            else-> StringDecoder.decode("")
        }

        // Types 2, 3 and 4 share one button label.
        findViewById<TextView>(R.id.tvBtnStr).text = when(type){
            0->StringDecoder.decode("")
            1-> StringDecoder.decode("")
            2,3,4-> StringDecoder.decode("")
            else-> StringDecoder.decode("")
        }

        findViewById<LinearLayout>(R.id.llPlayAd).setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    when(type){
                        0->StringDecoder.decode("")
                        1->StringDecoder.decode("")
                        2->StringDecoder.decode("")
                        3->StringDecoder.decode("")
                        4->StringDecoder.decode("")
                        else->""
                    }
                )
            )
            // The popup is dismissed before `onPlayAd` runs, so the ad flow starts with the popup
            // already closing.
            dismiss()
            callback?.onPlayAd()
        }

        findViewById<ConstraintLayout>(R.id.llVip).setOnClickListener {
            AnalyticsTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    when(type){
                        0->StringDecoder.decode("")
                        1->StringDecoder.decode("")
                        2->StringDecoder.decode("")
                        3->StringDecoder.decode("")
                        4->StringDecoder.decode("")
                        else->""
                    }
                )
            )

            // This click does not dismiss, so the popup stays under the launched VIP screen.
            mContext.startActivity(Intent(mContext, GrantVipAct::class.java))
        }

        // The ad button only pulses when feature 281 is enabled, and otherwise keeps its normal
        // scale.
        if (UserManager.isFeatureEnabled(281)){
            findViewById<LinearLayout>(R.id.llPlayAd).apply {
                startPulseAnimation(this)
            }
        }

        // The request is started after all views are wired, because its callback writes into
        // `tvRedInfo`.
        loadRedEnvelope()
    }

    /**
     * The response field is parsed into `HomeRedPackageBean`, and the red line is shown only when
     * `nonReceive` is true and `redEnvelope` exists. In every other case, and on failure,
     * `tvRedInfo` is left untouched.
     */
    private fun loadRedEnvelope() {
        EventSender().sendPauseEvent(object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                val joinGroupBean = response?.run {
                    GsonUtils.fromJson(this.optString(StringDecoder.decode("")), HomeRedPackageBean::class.java)
                }

                // `!= true` covers both a null bean (null response or bad JSON) and `nonReceive`
                // being false or null.
                if (joinGroupBean?.nonReceive != true) return

                joinGroupBean.redEnvelope?.let { redEnvelope ->
                    findViewById<TextView>(R.id.tvRedInfo).visibility = View.VISIBLE
                    // The text is built as a prefix, then the amount with its suffix in the red
                    // colour, then a trailing part.
                    SpanUtils.with(findViewById(R.id.tvRedInfo))
                        .append(StringDecoder.decode(""))
                        .append("${redEnvelope.amount}${StringDecoder.decode("")}")
                        .setForegroundColor(context.getColor(R.color.support_author_red_info))
                        .append(StringDecoder.decode(""))
                        .create()
                }
            }

            override fun onFailure(response: JSONObject?) { }
        })
    }


    private fun onCloseClick(view: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                when(type){
                    0->StringDecoder.decode("")
                    1->StringDecoder.decode("")
                    2->StringDecoder.decode("")
                    3->StringDecoder.decode("")
                    4->StringDecoder.decode("")
                    else->""
                }
            )
        )

        dismiss()
    }


    private fun startPulseAnimation(view: View) {

        // Any running pulse is cancelled first, so repeated calls never leave two animators
        // scaling the same view.
        anim?.cancel()

        // Values 100→105→100 divided by 100 give scale 1.0→1.05→1.0, so at the midpoint the button
        // is 5% larger.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
            addUpdateListener { animation ->
                val scale = (animation.animatedValue as Float) / 100f
                view.scaleX = scale
                view.scaleY = scale
            }
            duration = 1500 // 动画时长
            repeatCount = ValueAnimator.INFINITE // 无限循环
        }
        anim?.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Without this, the infinite animator keeps running after the popup closes.
        anim?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清除弹窗单例
        WallpaperCacheManager.popupRef = null
    }
}
