package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task that runs its runnable and then resubmits itself to the executor.
 */
public final class SchedulerTask implements Callable<Void>, Disposable {
  public final Runnable runnable;
  public final AtomicReference<Future<?>> firstFuture;
  public final AtomicReference<Future<?>> secondFuture;
  public Thread runner;

  public final ExecutorService executor;

  /**
   * Marker stored in both future slots once the task is disposed.
   */
  public static final FutureTask<Void> DONE = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

  /**
   * Construct a SchedulerTask for the runnable.
   *
   * @param decoratedRunnable the decorated runnable
   * @param executor the executor service is for scheduling
   */
  public SchedulerTask(Runnable decoratedRunnable, ExecutorService executor) {
    this.runnable = decoratedRunnable;
    this.firstFuture = new AtomicReference<>();
    this.secondFuture = new AtomicReference<>();
    this.executor = executor;
  }

  /**
   * Marks the task as disposed and cancels both stored futures,
   * interrupting only when called from another thread than the runner.
   */
  @Override
  public void dispose() {
    Future<?> f = this.firstFuture.getAndSet(DONE);
    boolean shouldInterrupt;
    if ((f != null)&&(f != DONE)) {
      shouldInterrupt = (runner != Thread.currentThread());
      f.cancel(shouldInterrupt);
    }

    f = secondFuture.getAndSet(DONE);
    if ((f != null)&&(f != DONE)) {
      shouldInterrupt = (runner != Thread.currentThread());
      f.cancel(shouldInterrupt);
    }
  }

  /**
   * Detect whether the task is disposed
   *
   * @return  True if the task is disposed,
   *          else False
   */
  @Override
  public boolean isDisposed() {
    return (firstFuture.get() == DONE);
  }

  public void setFirstFuture(Future<?> future) {
    Future<?> current;
    for(;;) {
      current = firstFuture.get();
      if (current == DONE) {
        future.cancel((runner != Thread.currentThread()));
        return;
      }
      if (firstFuture.compareAndSet(current, future)) {
        return;
      }
    }
  }

  public void setSecondFuture(Future<?> future) {
    Future<?> current;
    for(;;) {
      current = secondFuture.get();
      if (current == DONE) {
        future.cancel(runner != Thread.currentThread());
        return;
      }
      if (this.secondFuture.compareAndSet(current, future)) {
        return;
      }
    }
  }

  @Override
  public Void call() throws Exception {
    runner = Thread.currentThread();
    try {
      runnable.run();
      setSecondFuture(executor.submit(this));
      runner = null;
    }
    catch (Throwable ex) {
      runner = null;
      RxPlugins.onError(ex);
    }

    return null;
  }

}
