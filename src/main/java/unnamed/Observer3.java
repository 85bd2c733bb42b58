/*
 * Declares four callbacks that receive a Disposable handle, each item, a failure, or completion.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface Observer3<T> {
    void onSubscribe(@NonNull Disposable disposable);

    void onNext(@NonNull T reusableDisposable);

    void onError(@NonNull Throwable throwable);

    void onComplete();
}
