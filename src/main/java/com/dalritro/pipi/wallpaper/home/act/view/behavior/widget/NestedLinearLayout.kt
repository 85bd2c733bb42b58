package com.dalritro.pipi.wallpaper.home.act.view.behavior.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The content under a collapsing header: a vertical layout taking part in nested scrolling. */
class NestedLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        isNestedScrollingEnabled = true
    }
}
