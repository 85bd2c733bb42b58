package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableMergeIterable extends Completable {

    public final Iterable<? extends CompletableSource> sources;

    public CompletableMergeIterable(Iterable<? extends CompletableSource> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(final CompletableObserver s) {
        final SequentialDisposable sd = new SequentialDisposable();
        s.onSubscribe(sd);

        Iterator<? extends CompletableSource> iterator;

        try {
            iterator = ObjectHelper.requireNonNull(sources.iterator(), "The source iterator returned is null");
        } catch (Throwable e) {
            ErrorHandler.report(e);
            s.onError(e);
            return;
        }

        final AtomicInteger wip = new AtomicInteger(1);

        final AtomicThrowable error = new AtomicThrowable();

        while (true) {
            if (sd.isDisposed()) {
                return;
            }

            boolean b;

            try {
                b = iterator.hasNext();
            } catch (Throwable e) {
                ErrorHandler.report(e);
                error.addThrowable(e);
                break;
            }

            if (!b) {
                break;
            }

            if (sd.isDisposed()) {
                return;
            }

            CompletableSource c;

            try {
                c = ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null CompletableSource");
            } catch (Throwable e) {
                ErrorHandler.report(e);
                error.addThrowable(e);
                break;
            }

            if (sd.isDisposed()) {
                return;
            }

            wip.getAndIncrement();

            c.subscribe(new CompletableMergeDelayError.MergeInnerObserver(s, sd, error, wip));
        }

        if (wip.decrementAndGet() == 0) {
            Throwable ex = error.terminate();
            if (ex == null) {
                s.onComplete();
            } else {
                s.onError(ex);
            }
        }
    }
}
