/*
 * Centered XPopup dialog with a title, a message and two buttons, set up through chained setters
 * that return the dialog itself. onCreate reads title, content, mode and listener once, so the
 * setters take effect only if called before the popup is created. Mode decides the button
 * arrangement: RIGHT keeps the layout's labels, while LEFT labels the left button confirm and the
 * right one cancel.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.dalritro.pipi.wallpaper.R

class GeneralDialog(mContext: Context) : CenterPopupView(mContext) {

    private var content: String = ""
    private var title: String = ""
    private var clickListener: ClickListener? = null
    /**
     * Compared as a plain string against the Mode names; a value matching neither leaves the
     * labels unchanged and wires the buttons as in RIGHT.
     */
    var mode = Mode.RIGHT.name

    interface ClickListener {
        fun onConfirm()
        fun onCancel()
    }

    enum class Mode {
        LEFT, RIGHT
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_general
    }

    override fun getMaxWidth(): Int {
        // Leaves 32dp on each side, e.g. on a 1080px-wide screen at 3x density: 1080 − 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    fun withMode(mode: String): GeneralDialog {
        this.mode = mode
        return this
    }

    private fun initMode() {
        when (mode) {
            // RIGHT relies on whatever labels the layout already defines.
            Mode.RIGHT.name -> {
            }

            Mode.LEFT.name -> {
                // Must run after the content view exists, which is why it is called from onCreate.
                findViewById<TextView>(R.id.tvLeft).text = "确定"
                findViewById<TextView>(R.id.tvRight).text = "取消"
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        initMode()

        contentView.findViewById<TextView>(R.id.tvGeneralTitle).text = title
        contentView.findViewById<TextView>(R.id.tvGeneralContent).text = content

        // Listener is notified before dismissing; with no listener set, the click only dismisses. In LEFT mode
        // the labels are swapped, and so are the buttons' actions.
        val leftConfirms = mode == Mode.LEFT.name
        contentView.findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            if (leftConfirms) clickListener?.onConfirm() else clickListener?.onCancel()
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvRight).setOnClickListener {
            if (leftConfirms) clickListener?.onCancel() else clickListener?.onConfirm()
            dismiss()
        }
    }

    fun setTitle(str: String): GeneralDialog {
        this.title = str
        return this
    }

    fun setContent(str: String): GeneralDialog {
        this.content = str
        return this
    }

    fun setClickListener(listener: ClickListener): GeneralDialog {
        this.clickListener = listener
        return this
    }
}
