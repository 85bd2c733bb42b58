/*
 * Animation listener that calls clearAnimation on its view once the animation ends.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.Animation

/**
 * 手动清除动画的监听器
 */
class ClearAnimationListener(private val view: View) : Animation.AnimationListener {

    /**
     * Only the end callback acts, and repeat and start do nothing.
     */
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation) {
    }

}
