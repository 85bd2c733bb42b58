/*
 * Adapts a CompletionSource into an Observable3 by wrapping each Subscriber2 in a
 * SubscriberObserver and subscribing that to the source once per subscription.
 */
package unnamed;

public final class ObservableWrapper<T> extends Observable3<T> {
    public final CompletionSource source;

    public ObservableWrapper(CompletionSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        SubscriberObserver<T> completableObserver = new SubscriberObserver(observer);
        source.subscribe(completableObserver);
    }
}
