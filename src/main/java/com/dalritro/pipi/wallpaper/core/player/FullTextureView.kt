/*
 * Sizes a texture view so the video covers the space it is given. setAspectSize stores the video
 * size and asks for a new layout, and onMeasure scales that size by the larger of the two fit
 * ratios.
 */
package com.dalritro.pipi.wallpaper.core.player

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** A TextureView that fills its space with the video, keeping the video's aspect (cropped at the sides it overflows). */
class FullTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {
    private var videoWidth = 0
    private var videoHeight = 0

    fun setAspectSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // With no known video size, or with a zero space, the normal measuring applies.
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Example: space 1080x1920 and video 1920x1080 give scales 0.5625 and 1.778; taking 1.778
        // measures 3413x1920.
        val scale = maxOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }
}
