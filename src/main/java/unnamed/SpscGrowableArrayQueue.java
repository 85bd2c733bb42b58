/*
 * Single-producer single-consumer FIFO queue: offer runs on one thread, poll, peek and clear on
 * another, and they coordinate only through the two AtomicLong indices and ordered lazySet stores
 * into the rings. Each ring has a power-of-two capacity plus one extra slot holding a link to the
 * next ring. When the producer finds no room, it writes the value at the same offset in a fresh
 * ring, links it and leaves the jump marker in the old slot; the consumer follows the link and
 * continues at the same index.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A Single-Producer-Single-Consumer queue over linked array buffers. When the current buffer
 * is full, a new buffer of the same length is linked in and reached through a jump marker.
 *
 * @param <T> the element type of the queue
 */
public final class SpscGrowableArrayQueue<T> implements SimpleQueue<T> {

    public final AtomicLong producerIndex;
    public final AtomicLong consumerIndex;

    // capacity - 1, where the capacity is a power of 2
    public final int producerMask;
    /**
     * Producer-only state: the ring being written and the index below which stores need no slot
     * check.
     */
    public AtomicReferenceArray<Object> producerBuffer;
    public long producerBufferLimit;

    public final int consumerMask;
    public AtomicReferenceArray<Object> consumerBuffer;


    /**
     * Private sentinel compared by reference; offer rejects null and can't be given this object,
     * so it only ever marks a slot whose value lives in the next ring.
     */
    private static final Object jumpMarker = new Object();
    public static final int lookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * How far ahead the producer probes for free slots: a quarter of capacity, capped by a system
     * property defaulting to 4096.
     */
    public int lookAheadLimit;

    public SpscGrowableArrayQueue(int bufferSize) {
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // Example: bufferSize 10 gives capacity 16, mask 15, a 17-slot array, look-ahead 4 and a
        // starting limit of 14; sizes under 8 become 8.
        int p2capacity = PowerOfTwo.roundUp(Math.max(8, bufferSize));
        int mask = p2capacity - 1;
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(p2capacity + 1);
        producerBuffer = buffer;
        producerMask = mask;
        setLookAheadLimit(p2capacity);
        consumerBuffer = buffer;
        consumerMask = mask;
        producerBufferLimit = mask - 1;
        setProducerIndex(0);
    }

    private void setProducerIndex(long index) {
        producerIndex.lazySet(index);
    }

    private long getConsumerIndex() {
        return consumerIndex.get();
    }

    private void setLookAheadLimit(int capacity) {
        lookAheadLimit = Math.min(capacity / 4, lookaheadStep);
    }

    private static <E> Object lvElement(AtomicReferenceArray<Object> buffer, int offset) {
        return  buffer.get(offset);
    }

    /**
     * Runs after nextArray switched rings; the producer stored the value at this same offset, so
     * the index advances as in a normal poll.
     */
    @SuppressWarnings("unchecked")
    private T pollWithJump(AtomicReferenceArray<Object> nextBuffer, long consumerIndex, int mask) {
        consumerBuffer = nextBuffer;
        int offset = calcElementOffset(consumerIndex, mask);
        Object e = lvElement(nextBuffer, offset);
        if (e != null) {
            soElement(nextBuffer, offset, null);
            setConsumerIndex(consumerIndex + 1);
        }
        return (T) e;
    }

    private void linkOldToNew(AtomicReferenceArray<Object> oldBuffer, AtomicReferenceArray<Object> newBuffer) {
        int offset = toOffset(oldBuffer.length() - 1);
        soElement(oldBuffer, offset, newBuffer);
    }

    private T peekWithJump(AtomicReferenceArray<Object> nextBuffer, long consumerIndex, int mask) {
        consumerBuffer = nextBuffer;
        int offset = calcElementOffset(consumerIndex, mask);
        return (T) lvElement(nextBuffer, offset);
    }

    private boolean storeAndAdvance(AtomicReferenceArray<Object> buffer, T v, long index, int offset) {
        soElement(buffer, offset, v);
        setProducerIndex(index + 1);
        return true;
    }

    private long getProducerIndex() {
        return producerIndex.get();
    }

    private static int calcElementOffset(long index, int mask) {
        return toOffset((int)index & mask);
    }

    private void setConsumerIndex(long index) {
        consumerIndex.lazySet(index);
    }

    private long loadConsumerIndex() {
        return consumerIndex.get();
    }

    private long loadProducerIndex() {
        return producerIndex.get();
    }

    /**
     * Example: capacity 16, index 16 at slot 0 with slot 1 occupied; the value goes to slot 0 of a
     * new 17-slot ring, and the limit 16+15-1 = 30 skips probing afterwards.
     */
    private void resize(AtomicReferenceArray<Object> oldBuffer, long currIndex,int offset, T v, long mask) {
        int newBufferLength = oldBuffer.length();
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(newBufferLength);
        producerBuffer = newBuffer;
        this.producerBufferLimit = currIndex + mask - 1;

        // Value first, then link, then marker, so a consumer that sees the marker always finds the
        // link and the value behind it.
        soElement(newBuffer, offset, v);// StoreStore
        linkOldToNew(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, jumpMarker);
        setProducerIndex(currIndex + 1);
    }

    private AtomicReferenceArray<Object> nextArray(AtomicReferenceArray<Object> buffer, int mask) {
        int nextOffset = toOffset(mask + 1);
        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) lvElement(buffer, nextOffset);
        soElement(buffer, nextOffset, null);
        return nextBuffer;
    }

    private static void soElement(AtomicReferenceArray<Object> buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }

    private static int toOffset(int index) {
        return index;
    }

    @Override
    public void clear() {
        // Repeats until a poll returns null and the indices also match, discarding elements behind
        // jump markers too.
        while ( poll() != null || !isEmpty() ) {
            // loop
        }
    }

    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == getConsumerIndex();
    }

    @Override
    public boolean offer(final T v) {
        Objects.requireNonNull(v, "Null is not a valid element");
        AtomicReferenceArray<Object> producerBuffer = this.producerBuffer;
        long currIndex = getProducerIndex();
        int mask = this.producerMask;
        int offset = calcElementOffset(currIndex, mask);
        // Below the limit the slot is known free, proved by an earlier probe or by a fresh ring.
        if (currIndex < this.producerBufferLimit) {
            return storeAndAdvance(producerBuffer, v, currIndex, offset);
        }
        // we have gone past our pre-calculated limit, we try to put further to the next element
        long nextElementIndex = currIndex + lookAheadLimit;
        // If the slot lookAheadLimit ahead is null, every slot up to it is free, so the limit
        // moves there. With capacity 16, index 14 probes slot 2.
        int nextElementOffset = calcElementOffset(nextElementIndex, mask);
        Object nextElm = lvElement(producerBuffer, nextElementOffset);
        if (nextElm == null) {
            // found a real null so do a normal offer
            this.producerBufferLimit = nextElementIndex - 1;
            return storeAndAdvance(producerBuffer, v, currIndex, offset);
        }
        // Check if we have a real null or a buffer jump
        nextElementIndex = currIndex + 1;
        // Otherwise only the very next slot is checked; while it is null the value goes in the
        // current slot.
        nextElementOffset = calcElementOffset(nextElementIndex, mask);
        nextElm = lvElement(producerBuffer, nextElementOffset);
        if (nextElm == null) {
            // found a real null so do a normal offer
            return storeAndAdvance(producerBuffer, v, currIndex, offset);
        }
        // The next slot still holds an unconsumed element, so the value moves to a new ring and
        // this slot takes the jump marker.
        resize(producerBuffer, currIndex, offset, v, (long) mask);

        return true;
    }

    public T peek() {
        final AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        final long currentConsumerIndex = loadConsumerIndex();
        final int consumerMask = this.consumerMask;

        final int consumerIndex = calcElementOffset(currentConsumerIndex, consumerMask);
        Object e = lvElement(consumerBuffer, consumerIndex);
        // A peek on the jump marker already unlinks the old ring and moves the consumer, so the
        // next poll reads the new ring.
        boolean isNextBuffer = e == jumpMarker;
        if(isNextBuffer) {
            return peekWithJump(nextArray(consumerBuffer, consumerMask), currentConsumerIndex, consumerMask);
        }
        return (T) e;
    }

    @Override
    @Nullable
    public T poll() {
        final AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        final long currentConsumerIndex = loadConsumerIndex();
        final int consumerMask = this.consumerMask;

        final int offset = calcElementOffset(currentConsumerIndex, consumerMask);
        Object e = lvElement(consumerBuffer, offset);
        boolean isNextBuffer = e == jumpMarker;
        // Nulling the slot before publishing the new index frees it for the producer, which treats
        // only null as empty.
        if (e != null && !isNextBuffer) {
            soElement(consumerBuffer, offset, null); // release element null
            setConsumerIndex(currentConsumerIndex + 1); // release cIndex
            return (T) e;
        } else if (isNextBuffer) {
            return pollWithJump(nextArray(consumerBuffer, consumerMask), currentConsumerIndex, consumerMask);
        }
        return null;
    }

    public int size() {
        // re-read until the consumer index is the same before and after reading the producer index
        long after = getConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                // Re-reads until the consumer index holds still around the producer read, so the
                // difference comes from one consistent pair; it is truncated to int.
                return (int) (currentProducerIndex - after);
            }
        }
    }

    @Override
    public boolean offer(T first, T second) {
        AtomicReferenceArray<Object> buffer = producerBuffer;
        long p = loadProducerIndex();
        int m = producerMask;

        long pi;
        int offset;

        // Needs slots p and p+1; second is stored before first, so a consumer that sees first
        // finds second already set.
        pi = p + 2;

        // If the index one further than the two slots we need is null, then we can use the single slot ops
        if (lvElement(buffer, calcElementOffset(pi, m)) == null) {
            offset = calcElementOffset(p, m);

            // StoreStore
            soElement(buffer, offset + 1, second);
            soElement(buffer, offset, first);

            setProducerIndex(pi);
        }
        else
        {
            // No room: both values go into a new ring at the same offsets and slot p of the old
            // ring gets the jump marker.
            int capacity = buffer.length();
            AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(capacity);
            producerBuffer = newBuffer;
            offset = calcElementOffset(p, m);

            soElement(newBuffer, offset + 1, second);// StoreStore
            soElement(newBuffer, offset, first);// StoreStore
            linkOldToNew(buffer, newBuffer);
            soElement(buffer, offset, jumpMarker);
            setProducerIndex(pi);
        }

        return true;
    }
}
