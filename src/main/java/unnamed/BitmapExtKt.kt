/*
 * Runs block on a canvas over this bitmap, or over a mutable copy when it is immutable, and
 * returns the drawn bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

fun Bitmap.drawOnCanvas(block: ActionBlock<Canvas, Unit>): Bitmap {
    val bitmap = if (isMutable) this else copy(config, true)
    val canvas = Canvas(bitmap)
    block.invoke(canvas)
    canvas.setBitmap(null)
    return bitmap
}
