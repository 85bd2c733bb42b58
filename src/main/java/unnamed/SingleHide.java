package unnamed;

public final class SingleHide<T> extends Single2<T, T> {

    public SingleHide(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
