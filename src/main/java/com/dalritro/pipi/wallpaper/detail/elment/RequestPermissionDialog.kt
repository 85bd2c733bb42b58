package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.core.BasePopupView

/** Tells why saving to the gallery needs the storage permission; "open" leads to the app's settings to grant it. */
class RequestPermissionDialog(activity: Activity) : BaseCenterPopupView(activity) {
    private var callback: (() -> Unit)? = null

    /** Called after the user went to the settings. */
    fun setCallback(callback: () -> Unit): BasePopupView {
        this.callback = callback
        return this
    }

    override fun getImplLayoutId(): Int = R.layout.layout_request_permission_dialog

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            dismiss()
            PermissionUtils.launchAppDetailsSettings()
            callback?.invoke()
        }
    }
}
