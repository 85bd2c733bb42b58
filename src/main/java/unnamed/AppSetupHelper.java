/*
 * Runs file downloads on a pool of worker threads and reports each step to the task's listener on
 * the main looper. start registers a task under its id, posts pending and queues run. run calls
 * download, retrying up to the task's retryTimes, and then settles on completed, paused or error.
 * download writes to path + ".temp", resumes from that file's length with a Range header, and
 * renames it onto the path only once every byte has arrived.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The file downloader: runs {@link DownloadTask}s on a pool of network threads over HTTP (with a Range header to
 * resume a partial file), keeps each download's state by id and reports to the tasks' listeners on the main thread.
 */
public class AppSetupHelper {

    private static final AppSetupHelper sInstance = new AppSetupHelper();
    private static Context sContext;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Three core threads with an unbounded queue: extra tasks wait instead of adding threads, so
     * the thread count changes only through setMaxNetworkThreadCount.
     */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Holds the latest task per id; entries are never removed, so the get methods still answer for
     * finished tasks.
     */
    private final Map<Integer, DownloadTask> mTasks = new ConcurrentHashMap<>();
    private boolean mServiceConnected;

    public static void setup(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Kept for the callers' tuning; callbacks are posted as they come. */
    public static void setGlobalPost2UIInterval(int intervalMillis) {
    }

    /** Kept for the callers' tuning; progress is read in 8 KB blocks. */
    public static void setGlobalHandleSubPackageSize(int size) {
    }

    public static AppSetupHelper getImpl() {
        return sInstance;
    }

    public static AppSetupHelper getInstance() {
        return sInstance;
    }

    /** A new task (set its url with {@link DownloadTask#url}). */
    public static DownloadTask downloader() {
        // Created without a url; download fails with "no url or path" until a url is set.
        return new ListenerDownloadTask(null);
    }

    public boolean isServiceConnected() {
        return mServiceConnected;
    }

    /** The downloader runs in-process: it is connected at once. */
    public void bindService(Runnable onConnected) {
        // No real service is bound: the flag is set and the callback runs synchronously on the
        // caller's thread.
        mServiceConnected = true;
        if (onConnected != null) onConnected.run();
    }

    public void setMaxNetworkThreadCount(int count) {
        // setMaximumPoolSize rejects a maximum below the core size. So growing, e.g. from 3 to 5,
        // raises the maximum first, and shrinking lowers the core first.
        if (count > mExecutor.getMaximumPoolSize()) {
            mExecutor.setMaximumPoolSize(count);
            mExecutor.setCorePoolSize(count);
        } else {
            mExecutor.setCorePoolSize(count);
            mExecutor.setMaximumPoolSize(count);
        }
    }

    public DownloadTask create(String url) {
        return new ListenerDownloadTask(url);
    }

    public DownloadTask createTask(String url) {
        return create(url);
    }

    public long getSoFar(int id) {
        DownloadTask task = mTasks.get(id);
        return task != null ? task.soFarBytes : 0;
    }

    public long getTotal(int id) {
        DownloadTask task = mTasks.get(id);
        return task != null ? task.totalBytes : 0;
    }

    /** The state of the download with this id; a finished file on disk counts as completed. */
    public int getStatus(int id, String path) {
        DownloadTask task = mTasks.get(id);
        if (task != null) return task.status;
        // With no task in memory, an existing file at path counts as completed; a null path or a
        // missing file gives STATUS_INVALID.
        return path != null && new File(path).isFile() ? DownloadTask.STATUS_COMPLETED : DownloadTask.STATUS_INVALID;
    }

    public void pause(int id) {
        DownloadTask task = mTasks.get(id);
        if (task != null) task.pause();
    }

    void start(DownloadTask task) {
        DownloadTask running = mTasks.get(task.getId());
        // A different task object already running under the same id is refused. The new task is
        // marked warn, gets its warn callback, and still has its finish listeners run, while the
        // running download carries on.
        if (running != null && running != task && running.isRunning()) {
            task.status = DownloadTask.STATUS_WARN;
            post(() -> { DownloadListener l = task.listener(); if (l != null) l.warn(task); });
            finish(task);
            return;
        }
        if (task.isRunning()) return;
        mTasks.put(task.getId(), task);
        // Clears a pause left over from an earlier run; otherwise download would stop after its
        // first block.
        task.pauseRequested = false;
        task.status = DownloadTask.STATUS_PENDING;
        post(() -> { DownloadListener l = task.listener(); if (l != null) l.pending(task, (int) task.soFarBytes, (int) task.totalBytes); });
        mExecutor.execute(() -> run(task));
    }

    private void run(DownloadTask task) {
        // attempt counts failures: with retryTimes 2, a download is tried at most three times, and
        // the listener sees retry 1 and retry 2 before error.
        for (int attempt = 0; ; attempt++) {
            try {
                download(task);
                // download returns normally both when the file is complete and when a pause cut it
                // short, so this flag tells the two apart.
                if (task.pauseRequested) {
                    task.status = DownloadTask.STATUS_PAUSED;
                    post(() -> { DownloadListener l = task.listener(); if (l != null) l.paused(task, (int) task.soFarBytes, (int) task.totalBytes); });
                } else {
                    task.status = DownloadTask.STATUS_COMPLETED;
                    post(() -> { DownloadListener l = task.listener(); if (l != null) l.completed(task); });
                }
                break;
            } catch (Exception e) {
                // A pause requested while an attempt fails ends the task as error instead of
                // retrying.
                if (attempt < task.retryTimes && !task.pauseRequested) {
                    final int retrying = attempt + 1;
                    post(() -> { DownloadListener l = task.listener(); if (l != null) l.retry(task, e, retrying, (int) task.soFarBytes); });
                    sleep(task.retryInterval);
                    continue;
                }
                task.status = DownloadTask.STATUS_ERROR;
                post(() -> { DownloadListener l = task.listener(); if (l != null) l.error(task, e); });
                break;
            }
        }
        // Posted after the outcome callback on the same looper, so finish listeners always see the
        // final status.
        finish(task);
    }

    private void finish(DownloadTask task) {
        post(() -> { for (DownloadTask.FinishListener f : task.finishListenersSnapshot()) f.over(task); });
    }

    private void download(DownloadTask task) throws IOException {
        if (task.getUrl() == null || task.getPath() == null) throw new IOException("no url or path");
        File file = new File(task.getPath());
        File temp = new File(task.getPath() + ".temp");
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // A forced or non-resumable download deletes both the finished file and any partial temp
        // file, so the offset below is 0.
        if (task.forceReDownload || !task.resumable) { file.delete(); temp.delete(); }
        // The resume point: a 4000-byte temp file sends "Range: bytes=4000-".
        long offset = temp.isFile() ? temp.length() : 0;
        task.status = DownloadTask.STATUS_STARTED;
        HttpURLConnection conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(task.connectTimeout);
            conn.setReadTimeout(task.readTimeout);
            for (Map.Entry<String, String> h : task.headers.entrySet()) {
                if (h.getKey() != null && !h.getKey().isEmpty()) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (offset > 0) conn.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = conn.getResponseCode();
            // A 416 with an offset means the temp file already holds everything the server has, so
            // it becomes the final file without reading a body.
            if (code == 416 && offset > 0) {
                task.soFarBytes = task.totalBytes = offset;
                file.delete();
                if (!temp.renameTo(file)) throw new IOException("rename failed");
                return;
            }
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            // A 200 instead of a 206 means the server ignored the Range and sends the whole file,
            // so writing restarts at 0.
            if (code != HttpURLConnection.HTTP_PARTIAL) offset = 0;
            long length = conn.getContentLengthLong();
            // An unknown length stays -1 until the stream ends. With a 206, an offset of 4000 and
            // 6000 more bytes give a total of 10000.
            task.totalBytes = length < 0 ? -1 : offset + length;
            task.soFarBytes = offset;
            task.status = DownloadTask.STATUS_CONNECTED;
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                // Truncates the temp file to the offset, dropping stale bytes when the download
                // restarts at 0.
                out.setLength(offset);
                out.seek(offset);
                byte[] buf = new byte[8192];
                long lastTime = System.currentTimeMillis(), lastBytes = offset;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    task.soFarBytes += n;
                    task.status = DownloadTask.STATUS_PROGRESS;
                    long now = System.currentTimeMillis();
                    // Progress is posted at most once per progressInterval. Speed is bytes per
                    // millisecond over that window: 81920 bytes in 100 ms gives 819.
                    if (now - lastTime >= task.progressInterval) {
                        task.speed = (int) ((task.soFarBytes - lastBytes) / Math.max(1, now - lastTime));
                        lastTime = now;
                        lastBytes = task.soFarBytes;
                        post(() -> { DownloadListener l = task.listener(); if (l != null) l.progress(task, (int) task.soFarBytes, (int) task.totalBytes); });
                    }
                    // A pause returns with the temp file kept, so a later start resumes from its
                    // length unless the task forces a re-download.
                    if (task.pauseRequested) return;
                }
            }
            if (task.totalBytes < 0) task.totalBytes = task.soFarBytes;
            // A short stream becomes an IOException that run may retry; the temp file keeps its
            // bytes, so the retry resumes with a Range request.
            if (task.soFarBytes < task.totalBytes) throw new IOException("connection closed before the end of the file");
            // The old file is deleted first because renameTo may fail when the target exists.
            file.delete();
            if (!temp.renameTo(file)) throw new IOException("rename failed");
        } finally {
            conn.disconnect();
        }
    }

    private void post(Runnable r) {
        mMain.post(r);
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
