/*
 * Base completable observer that keeps its upstream Disposable set once and also collects extra
 * Disposable resources in a composite. A single dispose call releases the upstream and the added
 * resources together.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceCompletableObserver implements CompletableObserver, Disposable {
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private final CompositeDisposable resources = new CompositeDisposable();

    public void onStart() {
    }

    public final void add(@NonNull Disposable resource) {
        // A null resource is rejected with the message "resource is null" before it reaches the
        // composite.
        ObjectHelper.requireNonNull(resource, "resource is null");
        this.resources.add(resource);
    }

    @Override
    public final void dispose() {
        // Resources are disposed only when this call actually moved the upstream to disposed, so a
        // repeated dispose does nothing more.
        if (DisposableHelper.dispose(this.upstream)) {
            this.resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(this.upstream.get());
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // onStart runs only when setOnce accepts the first Disposable.
        if (EndConsumerHelper.setOnce(this.upstream, d, this.getClass())) {
            this.onStart();
        }

    }
}
