package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a Disposable that can be replaced with another Disposable instance
 * and replacement doesn't dispose the old one.
 * <p>
 * Use {@link EmptyDisposables#disposed()} to indicate the Disposable has been disposed on
 * {@link #current()}.
 */
public final class SequentialDisposable2 implements Disposable {

    public final AtomicReference<Disposable> ref;

    /**
     * Constructs an empty SequentialDisposable.
     */
    public SequentialDisposable2() {
        ref = new AtomicReference<Disposable>();
    }

    /**
     * Constructs a SequentialDisposable with the initial Disposable provided.
     * @param initialDisposable the initial Disposable, null allowed
     */
    public SequentialDisposable2(@Nullable Disposable initialDisposable) {
        ref = new AtomicReference<Disposable>(initialDisposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(ref);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(ref.get());
    }

    /**
     * Returns the current Disposable or {@link EmptyDisposables#disposed()} if this
     * SequentialDisposable has been disposed.
     * @return the current Disposable instance, null if not set yet
     */
    @Nullable
    public Disposable current() {
        Disposable d = ref.get();
        if (d == DisposableHelper.DISPOSED) {
            return EmptyDisposables.disposed();
        }
        return d;
    }

    /**
     * Atomically replaces the underlying Disposable with the given next
     * Disposable without disposing the old one.
     *
     * @param next the next Disposable to replace the current
     * @return true if successful, false if this SequentialDisposable has been disposed
     */
    public boolean replaceDisposable(@Nullable Disposable next) {
        return DisposableHelper.replace(ref, next);
    }

    /**
     * Atomically sets the underlying Disposable to the given next
     * Disposable and disposes the old one (or not if the current is disposed).
     *
     * @param next the next Disposable to set on this SequentialDisposable
     * @return true if successful, false if this SequentialDisposable has been disposed
     */
    public boolean setDisposable(@Nullable Disposable next) {
        return DisposableHelper.set(ref, next);
    }
}
