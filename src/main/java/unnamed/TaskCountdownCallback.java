package unnamed;

/** Told on each tick of a task countdown. */
public interface TaskCountdownCallback {
    void onCountdown(int seconds);
}
