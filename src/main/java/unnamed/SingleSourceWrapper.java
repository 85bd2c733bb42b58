/*
 * Exposes a SingleValueSource as a Maybe-style source. Each subscriber is wrapped in an
 * ObserverWrapper that passes the single success or error downstream and hands itself down as the
 * Disposable. DisposableHelper.validate lets only the first upstream through. A second one is
 * disposed and reported instead of replacing it. After success or error, upstream is set to
 * DISPOSED before forwarding, so isDisposed reports true once the source has finished. dispose
 * cancels the real upstream first and then marks it DISPOSED.
 */
package unnamed;

import unnamed.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleSourceWrapper<T> extends MaybeBase<T> implements HasSource<T> {
    public final SingleValueSource<T> source;

    public SingleSourceWrapper(SingleValueSource<T> source) {
        this.source = source;
    }

    @Override
    public SingleValueSource<T> source() {
        return source;
    }
    @Override
    public void subscribeActual(MaybeValueObserver<? super T> observer) {
        source.subscribe(new ObserverWrapper<T>(observer));
    }

    public static final class ObserverWrapper<T> implements Observer2<T>, Disposable {
        public final MaybeValueObserver<? super T> downstream;

        public Disposable upstream;

        public ObserverWrapper(MaybeValueObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
