package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * Emitter that can have a cancellable or disposable resource associated with it.
 *
 * @param <T> the value type to emit
 */
public interface CancellableEmitter<T> extends Emitter<T> {

    /**
     * Sets a Cancellable on this emitter.
     *
     * @param cancellable the cancellable resource, null is allowed
     */
    void setCancellable(@Nullable Cancellable cancellable);

    /**
     * Sets a Disposable on this emitter.
     *
     * @param disposable the disposable resource, null is allowed
     */
    void setDisposable(@Nullable Disposable disposable);

    /**
     * Returns true if this Emitter is disposed.
     *
     * @return the disposed state of this emitter
     */
    boolean isDisposed();

    /**
     * Attempt to emit an {@link Throwable} if possible, but return false if unable to emit.
     *
     * @param t the {@link Throwable} to signal if possible
     * @return true if the specified {@link Throwable} signaled, or false if unable to signal
     */
    boolean tryOnError(@NonNull Throwable t);

    /**
     * Returns an emitter whose calls to onNext, onError and onComplete are serialized.
     *
     */
    @NonNull
    CancellableEmitter<T> serialize();
}
