package unnamed;

public final class SingleDoOnSuccess<T> extends Single<T> {
   public final SingleSource<T> source;

   public final Consumer<? super T> onSuccessAction;

   public SingleDoOnSuccess(SingleSource<T> source1, Consumer<? super T> onSuccessAction1) {
      this.source = source1;
      this.onSuccessAction = onSuccessAction1;
   }

   @Override
   public void subscribeActual(Observer2<? super T> observer2) {
      this.source.subscribe(new SingleDoOnSuccess.DoOnSuccessObserver(observer2));
   }

   public final class DoOnSuccessObserver implements Observer2<T> {
      public final Observer2<? super T> downstream;

      public DoOnSuccessObserver(Observer2<? super T> downstream1) {
         this.downstream = downstream1;
      }

      @Override
      public void onError(Throwable throwable) {
         this.downstream.onError(throwable);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         this.downstream.onSubscribe(disposable);
      }

      @Override
      public void onSuccess(T value) {
         try {
            SingleDoOnSuccess.this.onSuccessAction.accept(value);
         } catch (Throwable ex) {
            ErrorHandler.handleError(ex);
            this.downstream.onError(ex);
            return;
         }

         this.downstream.onSuccess(value);
      }
   }
}
