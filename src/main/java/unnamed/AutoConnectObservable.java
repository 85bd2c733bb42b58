package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connects to the underlying source once the given number of observers
 * have subscribed to it.
 * 
 * @param <T> the value type of the source
 */
public final class AutoConnectObservable<T> extends Observable3<T> {
    public final Consumer<? super Disposable> connection;
    public final ConnectableSource<? extends T> source;
    public final int requiredSubscribers;
    public final AtomicInteger clientCount;

    public AutoConnectObservable(ConnectableSource<? extends T> source,  int requiredSubscribers, Consumer<? super Disposable> connection) {
        this.source = source;
        this.requiredSubscribers = requiredSubscribers;
        this.connection = connection;
        clientCount = new AtomicInteger();
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        source.subscribe(observer);
        if (clientCount.incrementAndGet() == requiredSubscribers) {
            source.connect(connection);
        }
    }
}
