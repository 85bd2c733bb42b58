/*
 * Shows a bottom popup asking the user to support the author by getting VIP. onCreate stores a
 * weak reference to the popup in WallpaperCacheManager.popupRef, and onDismiss clears it, so other
 * code can reach the popup only while it is open. Each time the popup appears it logs a view event
 * with the exec id. It loads the author photo if one is known, logs and dismisses on close, and
 * logs before opening GrantVipAct from the grant button.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

import unnamed.AnalyticsTracker
import unnamed.ExecInfoBean
import com.bumptech.glide.Glide as ImageLoader
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

/**
 * 支持作者的弹窗
 */
class SupportAuthor4VipDialog(var mContext: Context, var type: Int = 0, var belongType: Int = 0, var wallPaperBean: ExecInfoBean?) : BaseBottomPopupView(mContext) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_support_author_for_vip
    }

    override fun onShow() {
        super.onShow()
        AnalyticsTracker.trackEvent(StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
            actionType = StringDecoder.decode(""), execId = wallPaperBean?.execId ?: ""))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears the shared reference set in onCreate, so later code does not find a popup that is
        // already closed.
        WallpaperCacheManager.popupRef = null
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // A weak reference lets the shared manager hold the popup without keeping it alive after
        // it goes away.
        WallpaperCacheManager.popupRef = WeakReference(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")))
            dismiss()
        }
        // If the bean, its photo or the URL is null, nothing is loaded and the image view keeps
        // its layout default. Otherwise Glide shows the placeholder until the photo arrives.
        wallPaperBean?.execAuthorPhoto?.headUrl?.let {
            ImageLoader.with(context).load(it)
                .placeholder(R.mipmap.img_dialog_author)
                .into(findViewById<CircleImageView>(R.id.imgAuthorPhoto))
        }
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")))
            // Opens the VIP screen with the popup's context and does not dismiss, so the popup
            // stays open behind the new screen.
            mContext.startActivity(Intent(mContext, GrantVipAct::class.java))
        }
    }

}
