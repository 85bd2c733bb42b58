/*
 * Centered popup with a close icon and an open button. The close icon only dismisses it, while the
 * open button dismisses it and then calls callback.onOpen(), which is skipped when no callback was
 * given.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class RequestFloatPermissionDialog(context : Context, callback: RequestFloatPermissionDialog.Callback2? = null):BaseCenterPopupView(context) {

    var mContext:Context = context

    var callback:Callback2? = callback
    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { view ->
            onCloseClick(view)
        }
        contentView.findViewById<TextView>(R.id.tvOpen).setOnClickListener { view ->
            onOpenClick(view)
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onOpenClick(view: View?) {
        // Dismissal comes first, so the popup is already closing when the listener reacts.
        dismiss()
        callback?.onOpen()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_request_float_permission_dialog;
    }

    interface Callback2{
        fun onOpen()
    }

}
