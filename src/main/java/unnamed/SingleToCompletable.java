/*
 * Completable that subscribes to a SingleSource and drops its success value. onSuccess becomes
 * onComplete downstream, while errors and the subscription Disposable are forwarded unchanged.
 */
package unnamed;

public final class SingleToCompletable<T> extends Completable {

    public final SingleSource<T> source;

    public SingleToCompletable(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new SingleToCompletableObserver<T>(observer));
    }

    public static final class SingleToCompletableObserver<T> implements SingleObserver<T> {
        public final CompletableObserver downstream;

        public SingleToCompletableObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable is handed on directly, so disposing downstream disposes the
            // Single's subscription itself.
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The value is discarded; only the fact of success reaches the CompletableObserver.
            downstream.onComplete();
        }
    }
}
