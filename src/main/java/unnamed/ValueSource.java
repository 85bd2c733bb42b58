package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * A source that can be subscribed to with a {@link ValueObserver}.
 *
 * @param <T> the value type
 */
public interface ValueSource<T> {

    /**
     * Subscribes the given observer to this source.
     *
     * @param observer the observer, not null
     */
    void subscribe(@NonNull ValueObserver<? super T> observer);
}
