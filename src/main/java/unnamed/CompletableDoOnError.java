/*
 * Completable that passes every signal through a Throwable consumer. On error the consumer sees
 * the error before it is forwarded. On completion the consumer is called with null before
 * completion is signalled. Subscription is passed straight through.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class CompletableDoOnError extends Completable {

    public final CompletableSource source;

    public final Consumer<? super Throwable> onErrorAction;

    public CompletableDoOnError(CompletableSource source, Consumer<? super Throwable> onError) {
        this.source = source;
        this.onErrorAction = onError;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        source.subscribe(new DoOnErrorObserver(observer));
    }

    public final class DoOnErrorObserver implements CompletableObserver {

        private final CompletableObserver downstream;


        public DoOnErrorObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            try {
                // The consumer also runs on completion, with a null argument, so it must accept
                // null.
                onErrorAction.accept(null);
            } catch (Throwable e) {
                ErrorHandler.handle(e);
                // If the consumer throws here, the completion becomes an error carrying that
                // exception, and onComplete is skipped.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

        }

        @Override
        public void onError(Throwable e) {
            try {
                onErrorAction.accept(e);
            } catch (Throwable ex) {
                ErrorHandler.handle(ex);
                // Both the original error and the consumer's failure reach downstream, wrapped
                // together in a CompositeException.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
    }
}
