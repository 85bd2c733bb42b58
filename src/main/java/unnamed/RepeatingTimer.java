/*
 * Runs a callback repeatedly on a java.util.Timer after an initial delay, at a fixed period, until
 * an optional run limit is reached or it is cancelled. Builder supplies the tag, delay, period and
 * limit, with -1 meaning unlimited. start registers the timer with TimerRegistry and schedules a
 * fresh Timer. Each tick increments the counter and cancels once the limit is hit. It then
 * notifies the callback, posted to the Handler if one is set and otherwise on the timer thread.
 */
package unnamed;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class RepeatingTimer {

    private final String tag;
    private final long delay;
    private final long period;
    /**
     * Random id per instance, taken from the hash of a random UUID.
     */
    private final int instanceId = UUID.randomUUID().hashCode();
    /**
     * Atomic because the timer thread increments it while other threads read it through getCount
     * and isLimitReached.
     */
    private final AtomicInteger counter = new AtomicInteger();
    /**
     * Negative means unlimited. With limit 3, runs 1 and 2 report not reached, and run 3 reports
     * reached and cancels, so the callback fires three times. Limit 0 still fires once, since the
     * check follows the increment.
     */
    private final int limit;
    private boolean running;
    private boolean cancelled;
    private TimerTask timerTask;
    private Timer timer;
    private Handler handler;
    private Callback2 callback;

    private RepeatingTimer(final Builder builder) {
        this.tag = Builder.extractTag(builder);
        this.delay = Builder.extractDelay(builder);
        this.period = Builder.extractPeriod(builder);
        this.limit = Builder.extractLimit(builder);
    }

    private RepeatingTimer startTimer() {
        // Clears any previous Timer first, so a second start replaces the schedule instead of
        // adding another, and the count restarts at 0.
        cancelTimer();
        running = true;
        counter.set(0);
        timer = new Timer();
        timerTask = new TimerTask() {

            private void notifyCallback(int internalCounter, boolean limitReached, boolean infinite) {
                callback.onRun(RepeatingTimer.this, internalCounter, limitReached, infinite);
            }

            @Override
            public void run() {
                running = true;
                final int internalCounter = counter.incrementAndGet();
                final boolean limitReached = isLimitReached();
                final boolean infinite = isInfinite();
                // The limit check comes before the callback, so on the final run the callback
                // already sees the timer cancelled and not running.
                if (limitReached) {
                    RepeatingTimer.this.cancel();
                }
                if (callback != null) {
                    if (handler != null) {
                        // Values are captured before posting, so the callback reports this tick's
                        // count even if later ticks run before it is delivered.
                        handler.post(() -> notifyCallback(internalCounter, limitReached, infinite));
                    } else {
                        callback.onRun(RepeatingTimer.this, internalCounter, limitReached, infinite);
                    }
                }
            }
        };
        try {
            // Timer.schedule throws for a negative delay or a period of 0 or less. The timer then
            // ends up cancelled instead of passing the error on.
            this.timer.schedule(this.timerTask, delay, period);
        } catch (Exception e) {
            running = false;
            cancel();
        }
        return this;
    }

    private RepeatingTimer cancelTimer() {
        // Only clears the running flag; the cancelled flag is set solely by cancel, which lets
        // startTimer reuse this to drop the old Timer.
        this.running = false;
        try {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            if (this.timerTask != null) {
                this.timerTask.cancel();
                this.timerTask = null;
            }
        } catch (Exception e) {
            // IGNORE
        }
        return this;
    }

    public long getDelay() {
        return delay;
    }

    public RepeatingTimer cancel() {
        this.cancelled = true;
        return cancelTimer();
    }

    public long getPeriod() {
        return period;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public RepeatingTimer setCallback(final Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public RepeatingTimer setHandler(final Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * @return Number of runs since the last start.
     */
    public int getCount() {
        return counter.get();
    }

    public RepeatingTimer start() {
        // Cleared before scheduling so a restarted timer no longer reports itself cancelled.
        this.cancelled = false;
        TimerRegistry.register(this);
        return startTimer();
    }

    public boolean isRunning() {
        return running;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isInfinite() {
        return limit <= -1;
    }

    public boolean isLimitReached() {
        return limit >= 0 && counter.get() >= limit;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Delay defaults to 0 and limit to -1 (unlimited); tag stays null unless given.
     */
    public static class Builder {
        private String tag;
        private long delay;
        private long period;
        private int limit = -1;

        public Builder(final long period) {
            super();
            this.period = period;
        }

        public Builder(final long delay, final long period) {
            super();
            this.delay = delay;
            this.period = period;
        }

        public Builder(final long delay, final long period, final int limit) {
            this(delay, period);
            this.limit = limit;
        }

        public Builder(final long delay, final long period, final int limit, final String tag) {
            this(delay, period, limit);
            this.tag = tag;
        }

        /**
         * A null source keeps every default, including period 0, so a timer built from it cancels
         * itself on start.
         */
        public Builder(Builder copyBuilder) {
            if (copyBuilder != null) {
                this.tag = copyBuilder.tag;
                this.delay = copyBuilder.delay;
                this.period = copyBuilder.period;
                this.limit = copyBuilder.limit;
            }
        }

        /**
         * Static accessors that the private RepeatingTimer constructor uses to copy the builder's
         * values.
         */
        public static String extractTag(final Builder builder) {
            return builder.tag;
        }

        public static long extractDelay(final Builder builder) {
            return builder.delay;
        }

        public static long extractPeriod(final Builder builder) {
            return builder.period;
        }

        public static int extractLimit(final Builder builder) {
            return builder.limit;
        }

        public long getDelay() {
            return delay;
        }

        public Builder setDelay(final long delay) {
            this.delay = delay;
            return this;
        }

        public long getPeriod() {
            return period;
        }

        public Builder setPeriod(final long period) {
            this.period = period;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public Builder setLimit(final int limit) {
            this.limit = limit;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public Builder setTag(final String tag) {
            this.tag = tag;
            return this;
        }

        public RepeatingTimer build() {
            return new RepeatingTimer(this);
        }

    }

    /**
     * Called once per run with the timer, the run number starting at 1, whether this run reached
     * the limit, and whether the timer is unlimited.
     */
    public interface Callback2 {
        void onRun(RepeatingTimer repeatingTimer, int counter, boolean limitReached, boolean infinite);
    }
}
