package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Receives an emitter through which signals are pushed.
 *
 * @param <T> the value type
 */
public interface EmitterSource<T> {

    /**
     * Called with the emitter to push signals to.
     * @param emitter the emitter to use
     * @throws Exception on failure
     */
    void subscribe(@NonNull Emitter2<T> emitter) throws Exception;
}
