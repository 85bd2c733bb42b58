/*
 * Holds process-wide schedulers that are built once in the static initializer. Four of them go
 * through RxPlugins init hooks, each given a Callable whose holder class creates the concrete
 * scheduler; the new-thread scheduler comes from ThreadSchedulerPlugins instead. The accessors
 * pass each field through the matching RxPlugins on-hook, except newThread, which returns its
 * field directly. start and shutdown go through the same five schedulers in the same order and
 * then run SchedulerLifecycle.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {

    @NonNull
    public static final Scheduler SINGLE;

    @NonNull
    public static final Scheduler COMPUTATION;

    @NonNull
    public static final Scheduler IO;

    @NonNull
    public static final Scheduler TRAMPOLINE;

    @NonNull
    public static final Scheduler NEW_THREAD;

    static {
        // Each Callable returns its holder's INSTANCE, so a concrete scheduler is built only when
        // its holder class is first loaded, which happens when call() runs.
        SINGLE = RxPlugins.initSingle(new SingleCallable());
        COMPUTATION = RxPlugins.initComputation(new ComputationCallable());
        IO = RxPlugins.initIo(new IoCallable());
        NEW_THREAD = ThreadSchedulerPlugins.newThreadScheduler();
        TRAMPOLINE = RxPlugins.initTrampoline(new TrampolineCallable());
    }

    private Schedulers() {
        throw new IllegalStateException("No instances!");
    }

    @NonNull
    public static Scheduler computation() {
        // The on-hook may return a different scheduler than the field, so callers should use these
        // methods rather than reading the fields.
        return RxPlugins.onComputation(COMPUTATION);
    }

    @NonNull
    public static Scheduler io() {
        return RxPlugins.onIo(IO);
    }

    @NonNull
    public static Scheduler trampoline() {
        return RxPlugins.onTrampoline(TRAMPOLINE);
    }

    @NonNull
    public static Scheduler newThread() {
        // No hook is applied here; the field is returned as it is.
        return NEW_THREAD;
    }

    @NonNull
    public static Scheduler single() {
        return RxPlugins.onSingle(SINGLE);
    }

    @NonNull
    public static Scheduler fromExecutor(@NonNull Executor executor) {
        // Each call makes a new wrapper, which is not cached and is not covered by start or
        // shutdown.
        return new ExecutorScheduler(executor);
    }

    public static void start() {
        computation().start();
        io().start();
        trampoline().start();
        single().start();
        newThread().start();
        // SchedulerLifecycle runs after all five schedulers, in both start and shutdown.
        SchedulerLifecycle.start();
    }

    public static void shutdown() {
        computation().shutdown();
        io().shutdown();
        trampoline().shutdown();
        single().shutdown();
        newThread().shutdown();
        SchedulerLifecycle.shutdown();
    }

    public static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    public static final class TrampolineCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return TrampolineHolder.INSTANCE;
        }
    }

    /**
     * The JVM initializes a holder class once, on first access to INSTANCE, and this gives lazy,
     * thread-safe creation.
     */
    public static final class TrampolineHolder {
        public static final Scheduler INSTANCE = new TrampolineScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();

    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }
}
