/*
 * Text view that pulses its size: startPulseAnimation runs an endless animator that scales the
 * view up by five percent and back every 1.5 seconds, and detaching from the window cancels it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BoomTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : AppCompatTextView(context, attr) {


    /**
     * Keeps the running pulse so a restart or detach can cancel it; anim exposes the same
     * reference.
     */
    private var animator: ValueAnimator? = null

    public var anim: ValueAnimator?
        get() = animator
        set(value) {
            animator = value
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator?.cancel()
        }
    }

    /**
     * Cancels any earlier animator first, so repeated calls never leave two animators writing the
     * scale.
     */
    fun startPulseAnimation() {
        if (animator != null) {
            animator?.cancel()
        }
        animator = ValueAnimator.ofFloat(100.0f, 105.0f, 100.0f).apply {
            addUpdateListener { animator ->
                // the animated value runs from 100 to 105, used as a 1.0 to 1.05 scale
                val animatedScale = (animator?.animatedValue as Float) / 100
                this@BoomTextView.scaleX = animatedScale
                this@BoomTextView.scaleY = animatedScale
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }
}
