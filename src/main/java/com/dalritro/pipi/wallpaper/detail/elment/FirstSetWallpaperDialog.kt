/*
 * Shows a centered hint popup before the first wallpaper set. bindViews connects the close icon
 * and the confirm text, and both of them dismiss the popup. Only the confirm path then calls the
 * listener registered through withClickListener, so the listener has to be set before the user
 * taps.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.layout_dialog_first_set_wallpaper_hint.view.*

/**
 * Description: 首次设置壁纸提醒
 */
class FirstSetWallpaperDialog(context: Context) : BaseCenterPopupView(context) {

    var clickListener: Callback2? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_first_set_wallpaper_hint
    }

    /**
     * 监听器
     */
    fun withClickListener(l: Callback2): FirstSetWallpaperDialog {
        // Returns the same dialog so the call can follow construction directly; calling it again
        // replaces the earlier listener.
        this.clickListener = l
        return this
    }

    override fun bindViews() {
        super.bindViews()

        imgFirstSetWallPaperClose.setOnClickListener {
            onCloseClicked()
        }

        tvFirstSetWallPaperSure.setOnClickListener {
            onSureClicked()
        }
    }

    private fun onSureClicked() {
        dismiss()
        clickListener?.onConfirm()
    }

    private fun onCloseClicked() {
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
