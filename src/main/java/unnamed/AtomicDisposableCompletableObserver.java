/*
 * Base for completable observers that keep their upstream Disposable in an atomic reference.
 * onSubscribe stores the first Disposable and then calls the onStart hook, and dispose and
 * isDisposed both act on that same reference.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposableCompletableObserver implements CompletableObserver, Disposable {
    public final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

    public void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public final boolean isDisposed() {
        // Disposed means the reference holds the DISPOSED sentinel, not null, so a fresh observer
        // that has not yet subscribed reports false.
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only when setOnce accepts the Disposable, so a second onSubscribe never
        // triggers it again.
        if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }
}
