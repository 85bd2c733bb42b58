package unnamed;

/**
 * Callbacks of one {@link DownloadTask}, on the main thread: pending, progress (at most once per the task's
 * progress interval), then completed, paused, error or warn (the same file is being downloaded already).
 */
public abstract class DownloadListener {

    public abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void completed(DownloadTask task);

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask task, Throwable e);

    public abstract void warn(DownloadTask task);

    /** A failed attempt that will be tried again. */
    protected void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }
}
