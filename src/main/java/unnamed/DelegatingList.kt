/*
 * Exposes the delegate through remapped indices: reads, removals and sets go through
 * reversedElementIndex, and inserts go through reversedPositionIndex. Every change writes straight
 * to the delegate, so the two share storage, while size and clear pass through unchanged.
 */
package unnamed

class DelegatingList<T>(private val delegate: MutableList<T>) : AbstractMutableList<T>() {
    override fun add(index: Int, element: T) {
        delegate.add(reversedPositionIndex(index), element)
    }

    override fun clear() = delegate.clear()

    override fun get(index: Int): T {
        return delegate[reversedElementIndex(index)]
    }

    override fun removeAt(index: Int): T {
        return delegate.removeAt(reversedElementIndex(index))
    }

    override fun set(index: Int, element: T): T {
        return delegate.set(reversedElementIndex(index), element)
    }

    override val size: Int
        get() = delegate.size
}
