package unnamed;

/** A {@link DownloadListener} that hears each retry; pending is optional. */
public abstract class RetryDownloadListener extends DownloadListener {

    @Override
    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public abstract void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes);
}
