/*
 * Closed hierarchy of shape styles split into borders and filters, so a when over ShapeStyle can
 * cover every case. Corners keeps one radius per corner, and its secondary constructor gives all
 * four the same radius, 10 by default. Empty stands for no filter.
 */
package unnamed

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

sealed class ShapeStyle {
    sealed class Border : ShapeStyle() {
        class Corners(@IntRange(from = 0, to = 180) val topLeft : Int, val topRight : Int,
                        val bottomLeft : Int, val bottomRight : Int) :
            Border() {

            constructor(@IntRange(from = 0, to = 180) radius : Int = 10) : this(radius, radius, radius, radius)
        }

        class Stroke(@IntRange(from = 0) val width : Int = 0, @ColorInt val color : Int = 0) : Border()
    }

    sealed class Filter : ShapeStyle() {
        object Empty : Filter()

        class Mask(val mask : Bitmap?, val useAlpha : Boolean = false) : Filter()

        data class Blur(val radius : Int = 10) : Filter()
    }
}
