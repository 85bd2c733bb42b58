package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleZipArray;

import java.util.NoSuchElementException;

/**
 * Waits until all SingleSources of an Iterable signal a success value
 * then calls a zip function with those values to generate the final
 * value to signal to the SingleObserver.
 *
 * @param <T> the common input type
 * @param <R> the result type
 */
public final class SingleZipArray2<T, R> extends Single<R> {

    public final Iterable<? extends SingleSource<? extends T>> sources;

    public final ZipFunction<? super Object[], ? extends R> zipper;

    public SingleZipArray2(Iterable<? extends SingleSource<? extends T>> sources,
                                ZipFunction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        SingleSource<? extends T>[] sources = new SingleSource[8];
        int count = 0;

        try {
            for (SingleSource<? extends T> element : this.sources) {

                if (element == null) {
                    EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
                    return;
                }
                if (count == sources.length) {
                    SingleSource<? extends T>[] b = new SingleSource[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = element;
            }
        } catch (Throwable ex) {
            ErrorHandler.handleError(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        if (count == 0) {
            EmptyDisposable.error(new NoSuchElementException(), observer);
            return;
        }

        if (count == 1) {
            sources[0].subscribe(new SingleObserverAdapter.Wrapper<T, R>(observer, new ZipSingleMapper()));
            return;
        }

        SingleZipArray.ZipCoordinator<T, R> parent = new SingleZipArray.ZipCoordinator<T, R>(observer, count, zipper);

        observer.onSubscribe(parent);

        for (int i = 0; i < count; i++) {
            if (parent.isDisposed()) {
                return;
            }
            sources[i].subscribe(parent.observers[i]);
        }
    }

    public final class ZipSingleMapper implements ZipFunction<T, R> {
        @Override
        public R apply(T t) throws Exception {
            R r = ObjectHelper.requireNonNull(zipper.apply(new Object[] { t }), "The zipper returned a null value");
            return r;
        }
    }
}
