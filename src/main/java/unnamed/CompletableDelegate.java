/*
 * Completable that wraps a CompletableSource and subscribes each incoming observer straight to it,
 * adding no behaviour.
 */
package unnamed;

public final class CompletableDelegate extends Completable {

    public final CompletableSource source;

    public CompletableDelegate(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }
}
