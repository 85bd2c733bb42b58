package unnamed;

/**
 * Wraps an observable source and exposes it as a Completable, ignoring its items.
 *
 * @param <T> the value type of the source
 */
public final class ObservableWrapper2<T> extends Completable
        implements ObservableFusible<T> {

    public final ObservableSource2<T> source;

    public ObservableWrapper2(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public ObservableStream<T> toObservable() {
        return RxPlugins.onAssembly(new ObservableFromSource<>(source));
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new SourceObserver<T>(observer));
    }

    /**
     * Subscribes CompletableObserver to the source and emits its terminal event to it.
     *
     * @param <T> the value type (ignored)
     */
    public static final class SourceObserver<T> implements Observer3<T>, Disposable {

        public final CompletableObserver downstream;

        public Disposable upstream;

        public SourceObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            // ignored
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.upstream = disposable;
            downstream.onSubscribe(this);
        }
    }
}
