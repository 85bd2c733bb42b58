/*
 * Iterator helpers: forEachElement consumes the remaining elements, withIndices wraps the iterator
 * in IndexingIterator, and iterator() returns the iterator itself so it can be used in a for loop.
 */
package unnamed

inline fun <T> Iterator<T>.forEachElement(operation: ActionBlock<T, Unit>) {
    while (hasNext()) {
        operation.invoke(next())
    }
}

fun <T> Iterator<T>.withIndices(): Iterator<IndexedItem<T>> =
    IndexingIterator(this)

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@kotlin.internal.InlineOnly
inline operator fun <T> Iterator<T>.iterator(): Iterator<T> = this
