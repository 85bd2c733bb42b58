package unnamed;

import io.reactivex.annotations.NonNull;

public interface ObservableSource2<T> {
    /**
     * Subscribes the given Observer to this ObservableSource instance.
     * @param observer the Observer to subscribe, not null
     */
    void subscribe(@NonNull Observer3<? super T> observer);
}
