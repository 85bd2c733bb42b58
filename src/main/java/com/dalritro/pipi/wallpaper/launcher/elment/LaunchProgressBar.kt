/*
 * Draws a horizontal capsule-shaped launch progress bar. The track and the filled part are each
 * built from two end circles joined by a rectangle as tall as the view. onMeasure replaces the dp
 * defaults with the measured size. setCurProgress turns a 0–100 value into the fill width and
 * redraws. startProgressAnimation drives setCurProgress from 0 to 95 over 1.5 seconds and then
 * calls the listener.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

import unnamed.StringDecryptor

class LaunchProgressBar : View {
    /**
     * These are pixel defaults, used only until onMeasure overwrites both, so a setCurProgress
     * call before layout scales against them.
     */
    private var barWidth = ConvertUtils.dp2px(218f)
    private var barHeight = ConvertUtils.dp2px(6f)
    private var trackPaint = Paint() // 背景条的画笔
    private var progressPaint = Paint() // 进度条的画笔
    private var progressWidth = 0f // 进度条的宽度

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        trackPaint.color = context.getColor(R.color.launch_progress_track)
        progressPaint.color = context.getColor(R.color.launch_progress)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 绘制背景条
        canvas?.drawCircle(
            barHeight / 2f, barHeight / 2f, barHeight / 2f,
            trackPaint
        ) // 绘制圆角矩形的头部
        canvas?.drawRect(
            barHeight / 2f, 0f, barWidth.toFloat() - barHeight / 2,
            barHeight.toFloat(), trackPaint
        ) // 绘制圆角矩形的主体部分
        canvas?.drawCircle(
            barWidth.toFloat() - barHeight / 2f, barHeight / 2f, barHeight / 2f,
            trackPaint
        ) // 绘制圆角矩形的尾部

        // 绘制进度条
        canvas?.drawCircle(barHeight / 2f, barHeight / 2f, barHeight / 2f, progressPaint)
        canvas?.drawRect(
            barHeight / 2f, 0f, barHeight / 2f + progressWidth,
            barHeight.toFloat(), progressPaint
        )
        canvas?.drawCircle(
            barHeight / 2f + progressWidth, barHeight / 2f, barHeight / 2f,
            progressPaint
        )
    }

    /**
     * Takes both spec sizes whatever the mode, so the bar fills the size the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        barWidth = MeasureSpec.getSize(widthMeasureSpec)
        barHeight = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(barWidth, barHeight)

    }

    fun setCurProgress(progress: Float) {
        // The usable length leaves out one bar height because each cap adds half a height. For
        // example, width 218, height 6 and progress 50 give (218 - 6) * 0.5 = 106, which puts the
        // right cap center at 3 + 106 = 109. Progress 100 puts it at 215, exactly on the track's
        // tail cap.
        progressWidth = (barWidth - barHeight) * (progress / 100f)
        invalidate()
    }

    /**
     * 自动开始动画
     */
    fun startProgressAnimation(onComplete: OnProgressCompleteListener) {

        val progress: Float = 95f
        val duration: Long = 1500L

        val animator = ValueAnimator.ofFloat(0f, progress)
        animator.addUpdateListener {
            val animatedProgress: Float = it.animatedValue as Float
            setCurProgress(animatedProgress)

            // Fires on the update that reports the end value 95.
            if (animatedProgress == progress) {
                onComplete.onComplete()
            }
        }
        animator.duration = duration
        animator.start()
    }

    interface OnProgressCompleteListener {
        fun onComplete()
    }
}
