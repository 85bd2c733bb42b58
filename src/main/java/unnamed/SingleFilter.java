/*
 * Maybe-style filter: subscribes a FilterObserver to the source, tests the single success value
 * with the predicate, and signals onSuccess when it passes or onComplete when it fails. Errors and
 * completion from upstream pass straight through.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleFilter<T> extends Single2<T, T> {

    public final Predicate<? super T> predicate;

    public SingleFilter(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    public static final class FilterObserver<T>
            implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public FilterObserver(MaybeObserver<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            // Swaps in DISPOSED before disposing the old upstream, so isDisposed reads true from
            // then on.
            Disposable model = this.upstream;
            this.upstream = DisposableHelper.DISPOSED;
            model.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            Disposable disposable2 = upstream;
            // Only the first Disposable is accepted; a second is disposed and not forwarded.
            if (DisposableHelper.validate(disposable2, disposable)) {
                upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            boolean bl;
            // A throwing predicate goes to ErrorHandler and then downstream as onError. Example
            // with x > 0: 5 gives onSuccess(5), while -1 gives onComplete.
            try {
                bl = this.predicate.test(t);
            }
            catch (Throwable throwable) {
                ErrorHandler.handle(throwable);
                this.downstream.onError(throwable);
                return;
            }
            if (bl) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onComplete();
            }
        }
    }

}
