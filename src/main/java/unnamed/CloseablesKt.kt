/*
 * Runs a block on a Closeable and closes it afterwards, whether the block returns or throws. When
 * the block has thrown, a failure in close must not replace that exception: closeFinally attaches
 * it as suppressed, while the fallback branch in useResource drops it. A null receiver is never
 * closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Closeable
import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@InlineOnly
private inline fun <T : Closeable?, R> T.useResource(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        when {
            isApiVersionAtLeast(1, 1, 0) -> closeFinally(exception)
            this == null -> {}
            exception == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    // close failures are ignored when an exception is already propagating
                }
        }
    }
}

@PublishedApi
@SinceKotlin("1.1")
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
