/*
 * Fluent image-request contract: each option returns the builder for chaining, and into, which
 * returns nothing, ends the chain with a target ImageView.
 */
package unnamed

import android.widget.ImageView

interface ImageRequestBuilder2 {
    fun fadeDuration(duration: Int): ImageRequestBuilder2
    fun placeholder(any: Any?): ImageRequestBuilder2
    fun transform(transformation: BitmapTransformation): ImageRequestBuilder2
    fun error(any: Any?): ImageRequestBuilder2
    fun into(v: ImageView)
    fun resize(width: Int, height: Int): ImageRequestBuilder2
    fun fallback(any: Any?): ImageRequestBuilder2
}
