/*
 * Counts the upstream's onNext signals and, on completion, emits that count as a single Long
 * followed by onComplete; the items themselves are dropped. An error is forwarded without any
 * count.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class CountObservable<T> extends Observable2<T, Long> {

    public CountObservable(ObservableSource2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer3<? super Long> observer) {
        source.subscribe(new CountObserver(observer));
    }

    public static final class CountObserver implements Observer3<Object>, Disposable {

        public final Observer3<? super Long> downstream;

        public Disposable upstream;

        /**
         * Grows by one per item; for example three items then onComplete emit 3L, and an empty
         * source emits 0L.
         */
        public long count;

        public CountObserver(Observer3<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            this.downstream.onNext(this.count);
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(Object object) {
            ++this.count;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            Disposable disposable2 = upstream;
            // validate accepts only the first Disposable; a second one is disposed and not passed
            // on, so downstream sees onSubscribe once.
            if (DisposableHelper.validate(disposable2, disposable)) {
                upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

}
