/*
 * Centered popup that asks whether a permission has been turned on. The style picks the wording
 * and is handed back with the user's answer through callBack, which is read only when a button is
 * tapped.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_check_permission_dialog.*
import kotlinx.android.synthetic.main.layout_check_permission_dialog.view.*
import unnamed.StringDecoder

class CheckPermissionDialog(
    var activity: Activity,
    var style: Int = 0
): BaseCenterPopupView(activity) {
    var callBack: Callback2? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_check_permission_dialog
    }

    /**
     * Leaves 64dp of horizontal room, 32dp on each side, around the popup.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    fun withCallBack(callBack: Callback2?): CheckPermissionDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Only styles 1 and 2 insert a name into the hint, and any other style leaves it empty.
        val name = when(style) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> ""
        }
        val info = StringDecoder.decode("") + name + StringDecoder.decode("")
        tvHintInfo.text = info

        contentView.imgClose.setOnClickListener {
            dismiss()
        }
        // Each answer button reports the style with 0 for not opened or 1 for opened, then closes
        // the popup. The close icon dismisses without calling back.
        tvNoOpened.setOnClickListener {
            callBack?.onChoice(style,0)
            dismiss()
        }
        tvOpened.setOnClickListener {
            callBack?.onChoice(style,1)
            dismiss()
        }
    }

    interface Callback2 {
        fun onChoice(style: Int, choice: Int)
    }
}
