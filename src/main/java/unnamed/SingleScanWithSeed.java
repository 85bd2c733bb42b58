package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Emits the given initial item and emits the results of the scan result between each subsequent item.
 *
 * @param <T> the input value type
 * @param <R> the result value type
 */
public final class SingleScanWithSeed<T, R> extends u11c7<R> {
    public final SingleSource2<T> source;
    public final Callable<R> seedSupplier;
    public final BiFunction<R, ? super T, R> accumulator;

    public SingleScanWithSeed(SingleSource2<T> source, Callable<R> seedSupplier,
            BiFunction<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public void subscribeActual(Observer2<? super R> t) {
        R seed;

        try {
            seed = ObjectHelper.requireNonNull(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            ErrorHandler.throwIfFatal(ex);
            EmptyDisposable.error(ex, t);
            return;
        }

        source.subscribe(new ScanSeedOperators.ScanSeedObserver<>(t, accumulator, seed));
    }
}
