/*
 * Base subscriber that keeps its upstream subscription in an atomic reference. The reference is
 * set once on subscribe, after which onStart requests items, and dispose and cancel clear it
 * through the same reference.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableSubscriber<T> implements Subscriber<T>, Disposable {
    public final AtomicReference<Subscription> subscription;

    public DisposableSubscriber() {
        this.subscription = new AtomicReference();
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        // Disposing swaps in the CANCELLED marker, so this turns true after dispose.
        return this.subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {

      // onStart runs only when this subscription was stored.
      if (EndConsumerHelper.setOnce(this.subscription, s, this.getClass())) {
         this.onStart();
      }

   }

    public final void request2(long n) {
        this.subscription.get().request(n);
    }

    public final void cancel() {
        this.dispose();
    }

    public void onStart() {
        // Long.MAX_VALUE requests an unbounded stream; subclasses override this to request less.
        this.subscription.get().request(Long.MAX_VALUE);
    }
}
