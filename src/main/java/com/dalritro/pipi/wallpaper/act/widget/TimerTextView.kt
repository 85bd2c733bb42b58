/*
 * A RelativeLayout that reads a style string from its TimerText attributes, inflates one of two
 * countdown layouts into itself, and shows a remaining-millisecond value as hour, minute and
 * second text. Both the inflation and every time update are posted to the view's message queue,
 * and posted runnables run in the order they were posted, so a setTime call made right after
 * construction runs after the layout exists. Child text views are looked up through a per-view id
 * cache.
 */
package com.dalritro.pipi.wallpaper.act.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class TimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Holds only successful lookups, because a miss returns null from findCachedView before
     * getOrPut stores anything; call clearViewCache if the children are replaced, or stale views
     * come back.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerText)
        // If the attribute is absent, the decoded fallback is used instead.
        val sTimeText = typedArray.getString(0)?:StringDecoder.decode("")
        // Inflation is deferred with post so that later posted updates run after it.
        post { inflateStyle(sTimeText) }
    }

    /**
     * 根据样式类型填充 XML 布局文件。
     */
    private fun inflateStyle(sTimeText: String) {
        // The when has no else branch, so an unmatched style inflates nothing, and the TextView
        // casts in updateCountdown then fail on the null lookups.
        when (sTimeText) {
            StringDecoder.decode("") -> {
                LayoutInflater.from(context).inflate(R.layout.layout_timer_count, this)
            }
            StringDecoder.decode("") -> {
                LayoutInflater.from(context).inflate(R.layout.layout_timer_count_style_1, this)
            }
        }
    }

    /**
     * 更新倒计时显示的时间部分。
     * @param millisUntilFinished 剩余的毫秒数
     */
    private fun updateCountdown(millisUntilFinished: Long) {
        var millis = millisUntilFinished
        // Negative input is clamped so the display stops at zero instead of showing negative
        // parts.
        if (millis < 0) {
            millis = 0
        }

        // Hours are not capped at 24; for example, 3,725,000 ms gives 1 hour, then 2 minutes and 5
        // seconds from the remainders below.
        val hours = millis / (60 * 60 * 1000)
        // Values under 10 get a decoded prefix, and values of 10 or more are shown as they are.
        val hoursText = if (hours >= 10) hours.toString() else StringDecoder.decode("") + hours
        (findCachedView(R.id.tvHour) as TextView).text = hoursText

        val minutes = millis % (60 * 60 * 1000) / (60 * 1000)
        val minutesText = if (minutes >= 10) minutes.toString() else StringDecoder.decode("") + minutes
        (findCachedView(R.id.tvMinute) as TextView).text = minutesText

        val seconds = millis % (60 * 1000) / 1000
        val secondsText = if (seconds >= 10) seconds.toString() else StringDecoder.decode("") + seconds
        (findCachedView(R.id.tvSecond) as TextView).text = secondsText
    }

    /**
     * Posts the update so that it runs after the posted inflation.
     */
    fun setTime(time: Long) {
        post { updateCountdown(time) }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A miss is not cached, so a later call looks the id up again.
     */
    fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
}
