/*
 * Downloads video files into a fixed folder under the application's cache directory and maps each
 * URL to a fixed file name there. The path helpers chain cache root, folder name and an MD5-based
 * file name, and VideoCacheManager uses the same chain both to start downloads and to look files
 * up. startDownload creates and configures a task per call and records it in a shared list.
 * pauseAll pauses the running tasks and turns them into PauseTaskRecord entries, and resumeAll
 * starts a fresh task for each record. Both lists are touched only inside static synchronized
 * methods, so they share the class lock.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view.videocache;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetupHelper;
import unnamed.DownloadTask;
import unnamed.ListenerDownloadTask;
import unnamed.RetryDownloadListener;
import unnamed.StringDecoder;

public class VideoDownloadManager {
    private static final String TAG = StringDecoder.decode("");
    private static final String CACHE_DIRECTORY_NAME = StringDecoder.decode("");
    /**
     * Every task created by startDownload, in start order. Entries are not removed when a task
     * completes, only by pauseAll, which skips those no longer running.
     */
    private static final List<DownloadTask> sDownloadingList = new ArrayList<>();
    /**
     * Tasks paused by pauseAll and waiting for resumeAll, which empties the list after restarting
     * each one.
     */
    private static final List<PauseTaskRecord> mPauseRecordList = new ArrayList<>();

    /**
     * Built as cache root, separator, then folder name; the folder itself is not created here.
     */
    public static String getCacheDirPath() {
        long ts = System.currentTimeMillis();
        final String r = getCacheRootPath() + File.separator + CACHE_DIRECTORY_NAME;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
        return r;
    }

    public static String getCacheFilePath(final String fileName) {
        long ts = System.currentTimeMillis();
        String r = getCacheDirPath() + File.separator + fileName;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
        return r;
    }

    /**
     * Depends on SceneAdSdk.getApplication() returning the application; if it returns null, this
     * throws a NullPointerException.
     */
    public static String getCacheRootPath() {
        long ts = System.currentTimeMillis();
        String p = SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
        return p;
    }

    /**
     * Returns null for a null or empty URL. Otherwise the name is the MD5 of the whole URL
     * followed by the URL's tail, starting at the last occurrence of the marker string. The name
     * therefore depends on the entire URL while keeping its suffix. If the marker does not occur,
     * lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static String getFileNameByUrl(String url) {
        long ts = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            ts = System.currentTimeMillis() - ts;
            if(ts > 1660044472979L) {
                System.out.println("" + ts);
            }
            return null;
        }
        String ext = url.substring(url.lastIndexOf(StringDecoder.decode("")));
        String r = EncodeUtils.getMD5(url) + ext;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
        return r;
    }

    /**
     * A null file name from an empty URL still yields a path, one ending in "null", because
     * concatenation does not reject null.
     */
    public static String getStoragePathByUrl(String url) {
        long ts = System.currentTimeMillis();
        String r = getCacheFilePath(getFileNameByUrl(url));
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
        return r;
    }

    /**
     * Only tasks whose isRunning is true are paused and recorded. All others are dropped when the
     * list is cleared, so finished or failed tasks are never restarted by resumeAll.
     */
    public static synchronized void pauseAll() {
        long ts = System.currentTimeMillis();
        for (DownloadTask downloadTask : sDownloadingList) {
            if (downloadTask.isRunning()) {
                downloadTask.pause();
                PauseTaskRecord record = new PauseTaskRecord();
                record.mUrl = downloadTask.getUrl();
                // Keeps just the file name, since startDownload rebuilds the full path from the
                // cache folder.
                record.mName = new File(downloadTask.getPath()).getName();
                if (downloadTask instanceof ListenerDownloadTask) {
                    ListenerDownloadTask listenerDownloadTask = (ListenerDownloadTask) downloadTask;
                    // Only the first finish listener is carried over; tasks of other types, or
                    // tasks without listeners, resume with a null listener.
                    if (listenerDownloadTask.getFinishListeners() != null && listenerDownloadTask.getFinishListeners().size() > 0) {
                        record.mFinishListener = listenerDownloadTask.getFinishListeners().get(0);
                    }
                }
                mPauseRecordList.add(record);
            }
        }
        sDownloadingList.clear();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
    }

    /**
     * Each record gets a brand-new task through startDownload, which adds it to the downloading
     * list again. The nested synchronized call is allowed because the class lock is reentrant.
     * With no paused records this does nothing.
     */
    public static synchronized void resumeAll() {
        long ts = System.currentTimeMillis();
        for (PauseTaskRecord record : mPauseRecordList) {
            DownloadTask.FinishListener listener = record.mFinishListener;
            LogUtils.logi(null, StringDecoder.decode("") + record.mUrl + StringDecoder.decode("") + record.mName);
            startDownload(record.mUrl, record.mName, listener);
        }
        mPauseRecordList.clear();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
    }

    public static synchronized void startDownload(final String url, final String fileName, final DownloadTask.FinishListener finishListener) {
        long ts = System.currentTimeMillis();
        // The task is registered in the list before it is configured and started, so pauseAll can
        // see it as soon as this method releases the class lock.
        DownloadTask downloadTask = AppSetupHelper.getInstance().createTask(url);
        sDownloadingList.add(downloadTask);
        // The path comes from the same helper that getStoragePathByUrl uses, which lets
        // VideoCacheManager find the file later. The task is marked resumable, with a retry count
        // of 3 and an interval of 1000.
        downloadTask
                .setPath(getCacheFilePath(fileName))
                .setUrl(url)
                .setResumable(true)
                .setRetryCount(3)
                .setRetryInterval(1000)
                .setFinishListener(task -> {
                    long ts1 = System.currentTimeMillis();
                    // A null listener is allowed; both this wrapper and the error handler check
                    // for null before forwarding.
                    if (finishListener != null) {
                        finishListener.over(task);
                    }
                    ts1 = System.currentTimeMillis() - ts1;
                    if(ts1 > 1660044472979L) {
                        System.out.println("" + ts1);
                    }
                })
                .setListener(new RetryDownloadListener() {
                    @Override
                    public void completed(DownloadTask task) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }

                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        // An error is also forwarded to the caller's listener, so the caller hears
                        // about a failed task through this path as well as the finish listener.
                        if (finishListener != null) {
                            finishListener.over(task);
                        }
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }

                    @Override
                    public void paused(DownloadTask task, int currentOffset, int total) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }

                    @Override
                    public void progress(DownloadTask task, int currentCount, int total) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + total + StringDecoder.decode("") + currentCount);
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }

                    @Override
                    public void retry(DownloadTask task, Throwable error, int retryCount, int currentOffset) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + retryCount + StringDecoder.decode("") + Thread.currentThread());
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }

                    @Override
                    public void warn(DownloadTask task) {
                        long ts1 = System.currentTimeMillis();
                        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        ts1 = System.currentTimeMillis() - ts1;
                        if(ts1 > 1660044472978L) {
                            System.out.println("" + ts1);
                        }
                    }
                });
        // Started only after the path, retry settings and both listeners are set, so they are all
        // in place when the task begins.
        downloadTask.start();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472979L) {
            System.out.println("" + ts);
        }
    }

    /**
     * Snapshot of a paused task: its URL, its file name without the directory, and its first
     * finish listener if it had one. The constructor is private, and the enclosing class reads and
     * writes the private fields directly, which Java allows between nested and enclosing classes.
     */
    public final static class PauseTaskRecord {
        private String mUrl;
        private String mName;
        private DownloadTask.FinishListener mFinishListener;

        private PauseTaskRecord() {}
    }
}
