/*
 * Holds the settings and live state of one download. The fluent setters fill fields that the
 * package's runner reads. status, soFarBytes, totalBytes, speed and pauseRequested are volatile
 * because they are written and read across threads. start hands the task to AppSetupHelper's
 * implementation and returns getId, which hashes url and path, so changing either after start
 * changes the id. Finish listeners sit in a copy-on-write list, which lets a Callback remove
 * itself while the list is being walked.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One file download (url to path), built fluently and run by {@link AppSetupHelper}: resumable from the bytes
 * already on disk, retried on failure, reported to its {@link DownloadListener} and, at the end, to each
 * {@link FinishListener}.
 */
public class DownloadTask {

    /**
     * Zero means not started. The positive codes are the in-flight stages that isRunning checks,
     * and the negative codes are end states.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_STARTED = 6;
    public static final int STATUS_COMPLETED = -3;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_WARN = -4;

    /** Told once when the task ends, however it ends. */
    public interface FinishListener {
        void over(DownloadTask task);
    }

    /** A finish listener that may remove itself. */
    public interface Callback extends FinishListener {
    }

    private String url;
    private String path;
    private Object tag;
    private final SparseArray<Object> extras = new SparseArray<>();
    /**
     * Kept in insertion order; adding a header name again replaces its value rather than sending
     * it twice.
     */
    final Map<String, String> headers = new LinkedHashMap<>();
    final List<FinishListener> finishListeners = new CopyOnWriteArrayList<>();
    private DownloadListener listener;
    boolean forceReDownload;
    boolean resumable = true;
    int retryTimes;
    int retryInterval;
    /**
     * Defaults: progress at most every 10 ms, and 15000 ms each to connect and to read.
     */
    int progressInterval = 10;
    int connectTimeout = 15000;
    int readTimeout = 15000;

    volatile int status = STATUS_INVALID;
    volatile long soFarBytes;
    volatile long totalBytes;
    volatile int speed;
    volatile boolean pauseRequested;

    DownloadTask(String url) {
        this.url = url;
    }

    public DownloadTask setUrl(String url) { this.url = url; return this; }
    public DownloadTask url(String url) { return setUrl(url); }
    public DownloadTask setPath(String path) { this.path = path; return this; }
    public DownloadTask setTag(Object tag) { this.tag = tag; return this; }
    /**
     * Extras are keyed by int in their own array and never touch the single tag set by the other
     * overload.
     */
    public DownloadTask setTag(int key, Object value) { extras.put(key, value); return this; }
    public DownloadTask addHeader(String name, String value) { headers.put(name, value); return this; }
    public DownloadTask setForceReDownload(boolean force) { this.forceReDownload = force; return this; }
    public DownloadTask setAutoRetryTimes(int times) { this.retryTimes = times; return this; }
    /**
     * Same field as setAutoRetryTimes; whichever is called last wins.
     */
    public DownloadTask setRetryCount(int times) { this.retryTimes = times; return this; }
    public DownloadTask setRetryInterval(int millis) { this.retryInterval = millis; return this; }
    public DownloadTask setCallbackProgressMinInterval(int millis) { this.progressInterval = millis; return this; }
    public DownloadTask setResumable(boolean resumable) { this.resumable = resumable; return this; }
    public DownloadTask setConnectionTimeout(int millis) { this.connectTimeout = millis; return this; }
    public DownloadTask setReadTimeout(int millis) { this.readTimeout = millis; return this; }
    public DownloadTask setListener(DownloadListener listener) { this.listener = listener; return this; }
    /**
     * This replaces the one listener; a task holds a single DownloadListener.
     */
    public DownloadTask addListener(DownloadListener listener) { return setListener(listener); }
    public DownloadTask addFinishListener(FinishListener l) { if (l != null) finishListeners.add(l); return this; }

    /**
     * Clearing first makes l the only finish listener; passing null leaves none, since
     * addFinishListener drops null.
     */
    public DownloadTask setFinishListener(FinishListener l) {
        finishListeners.clear();
        return addFinishListener(l);
    }

    public void removeCallback(Callback callback) {
        finishListeners.remove(callback);
    }

    /** Starts (or resumes) the download. @return its id */
    public int start() {
        AppSetupHelper.getImpl().start(this);
        return getId();
    }

    public void pause() {
        // Only raises the flag; status is not changed here, so isRunning stays true until the
        // status is set to an end state.
        pauseRequested = true;
    }

    public boolean isRunning() {
        // Status is read once so all four comparisons test the same value even if another thread
        // changes it meanwhile.
        int s = status;
        return s == STATUS_PENDING || s == STATUS_STARTED || s == STATUS_CONNECTED || s == STATUS_PROGRESS;
    }

    public int getId() { return DownloadIdUtils.generateId(url, path); }
    public String getUrl() { return url; }
    public String getPath() { return path; }
    public Object getTag() { return tag; }
    public Object getExtra(int key) { return extras.get(key); }
    public int getStatus() { return status; }
    /** KB/s of the last progress interval. */
    public int getSpeed() { return speed; }
    public long getSoFarBytes() { return soFarBytes; }
    public long getTotalBytes() { return totalBytes; }

    DownloadListener listener() { return listener; }

    /**
     * A copy, so later adds or removals do not change the list the caller walks.
     */
    List<FinishListener> finishListenersSnapshot() { return new ArrayList<>(finishListeners); }
}
