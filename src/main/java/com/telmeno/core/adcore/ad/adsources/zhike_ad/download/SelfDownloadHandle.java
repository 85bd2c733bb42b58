/*
 * Downloads files (installed as apps on completion) through the AppSetupHelper engine, behind a
 * process-wide singleton that configures the engine once on first use. download() sends every task
 * to one shared DownloadListener. That listener posts start, progress, pause, success and failure
 * events to each registered IDownloadListener on the UI thread. For URLs flagged for notification
 * it also updates or cancels a custom progress notification keyed by the task id, and on
 * completion it opens the installer for the saved file. preDownload() starts a separately
 * configured, retrying task whose listener only logs and reports to a caller-supplied finish
 * listener. Static helpers derive each URL's file path and id, which the state, progress and pause
 * queries pass to the engine.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import com.blankj.utilcode.util.ImageUtils;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.contas.IDownloadListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSetupHelper;
import unnamed.DownloadIdUtils;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.RetryDownloadListener;
import unnamed.StringDecoder;

public class SelfDownloadHandle {
    /**
     * Engine tuning used by the constructor: sub-package size and the UI post interval are set
     * globally right after setup, and MAX_THREAD becomes the network thread count once the service
     * binds.
     */
    private static final int SUB_PACKAGE_SIZE = 100;
    private static final int MAX_THREAD = 5;
    private static final int NOTIFY_INTERVAL = 100;
    /**
     * Volatile so the unsynchronized first check in getIns never sees a half-built instance
     * published by another thread.
     */
    private static volatile SelfDownloadHandle sIns;
    public static final String TAG = "SelfDownloadHandle";
    /**
     * Captured once in the constructor and passed to setWhen, so every progress notification this
     * instance posts carries the same time value instead of a new one per update.
     */
    private final long mNotificationTime;

    /**
     * Keeps only the application context, so the long-lived singleton holds no Activity. All
     * AppSetupHelper configuration comes after setup(mContext).
     */
    private SelfDownloadHandle(Context context) {
        mContext = context.getApplicationContext();
        AppSetupHelper.setup(mContext);
        AppSetupHelper.setGlobalPost2UIInterval(NOTIFY_INTERVAL);
        AppSetupHelper.setGlobalHandleSubPackageSize(SUB_PACKAGE_SIZE);
        // The thread count is set inside the bind callback, so it is applied only when this
        // constructor has to bind the service; if the service is already connected, no thread
        // count is set here.
        if (!AppSetupHelper.getImpl().isServiceConnected()) {
            AppSetupHelper.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    AppSetupHelper.getImpl().setMaxNetworkThreadCount(MAX_THREAD);
                }
            });
        }
        mNotificationTime = SystemClock.currentThreadTimeMillis();
        SceneAdSdk.registerInstallReceiver();
    }

    /**
     * Zero-length array used only as a monitor. It guards the listener list and, inside the shared
     * listener and download(), the notification URL list.
     */
    private final byte[] mDownloadListenersLock = new byte[0];
    private List<IDownloadListener> mDownloadListeners;
    private DownloadListener mFileDownloadListener;
    /**
     * Creates the list lazily on first registration and ignores a listener already present by
     * equals, so no listener is called twice per event.
     */
    public void registerDownloadListener(IDownloadListener listener){
        synchronized (mDownloadListenersLock) {
            if (mDownloadListeners == null) {
                mDownloadListeners = new ArrayList<>();
            }
            if (!mDownloadListeners.contains(listener)) {
                mDownloadListeners.add(listener);
            }
        }
    }

    /**
     * Unregistering before any registration does nothing, because the list is still null.
     */
    public void unRegisterDownloadListener(IDownloadListener listener){
        synchronized (mDownloadListenersLock) {
            if (mDownloadListeners != null) {
                mDownloadListeners.remove(listener);
            }
        }
    }

    private Context mContext;
    private Bitmap mCurAppIcon;

    /**
     * Synchronized on this and cached: the icon bitmap is rebuilt only when it is missing or
     * recycled. Returns null if the app icon drawable cannot be obtained, and the notification
     * then shows no bitmap.
     */
    private Bitmap getCurAppIcon(){
        synchronized (this) {
            if (mCurAppIcon == null || mCurAppIcon.isRecycled()) {
                Drawable d = AppUtils.getAppIcon(mContext, mContext.getPackageName());
                if (d!=null) {
                    mCurAppIcon = ImageUtils.drawable2Bitmap(d);
                }
            }
            return mCurAppIcon;
        }
    }

    /**
     * Built once, on the first download() call, and shared by every task started through
     * download(); preDownload tasks use their own listener instead.
     */
    private void checkAndCreateDownloadListener(){
        if(mFileDownloadListener==null){
            mFileDownloadListener = new DownloadListener() {
                @Override
                public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
                    // The lock is held while iterating, so register and unregister wait until the
                    // loop ends. The posted Runnables capture each listener and run later on the
                    // UI thread, outside the lock.
                    synchronized (mDownloadListenersLock) {
                        if (mDownloadListeners != null) {
                            for (final IDownloadListener downloadListener : mDownloadListeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onDownloadStart(task.getUrl());
                                    }
                                });
                            }
                        }
                        // Only URLs passed to download() with isShowNotification set get a
                        // notification; all other tasks only reach the listeners.
                        if (mEnableNotifyDownloadUrls.contains(task.getUrl())) {
                            notifyDownloadProgress(task);
                        }
                    }
                }

                @Override
                public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized (mDownloadListenersLock) {
                        if (mDownloadListeners != null) {
                            for (final IDownloadListener downloadListener : mDownloadListeners) {
                                // Reads long values from the task rather than the int parameters.
                                // Multiplying by 100 before dividing keeps an integer percentage,
                                // for example 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                                // 10,000,000 = 25. An unknown total (zero or less) or no bytes yet
                                // gives 0.
                                int p = 0;
                                long total = task.getTotalBytes();
                                long soFar = task.getSoFarBytes();
                                if (total > 0 && soFar > 0) {
                                    long progress = (100 * soFar) / total;
                                    p = (int) progress;
                                }
                                // Copied into a final local so the anonymous Runnable can capture
                                // it.
                                final int progress = p;
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onDownloadProgressUpdate(task.getUrl(), progress, task.getSpeed());
                                    }
                                });

                            }
                        }
                        if (mEnableNotifyDownloadUrls.contains(task.getUrl())) {
                            notifyDownloadProgress(task);
                        }
                    }
                }

                @Override
                public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized (mDownloadListenersLock) {
                        if (mDownloadListeners != null) {
                            for (final IDownloadListener downloadListener : mDownloadListeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onPause(task.getUrl());
                                    }
                                });
                            }
                        }
                        if (mEnableNotifyDownloadUrls.contains(task.getUrl())) {
                            notifyDownloadProgress(task);
                        }
                    }
                }

                @Override
                public void completed(DownloadTask task) {
                    synchronized (mDownloadListenersLock) {
                        if (mDownloadListeners != null) {
                            for (final IDownloadListener downloadListener : mDownloadListeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onDownloadSuccess(task.getUrl());
                                    }
                                });

                            }
                        }
                        // A finished download removes its notification rather than posting a last
                        // 100% update.
                        if (mEnableNotifyDownloadUrls.contains(task.getUrl())) {
                            cancelNotificationWithTask(task);
                        }
                        // Runs for every completed task from download(), whether or not it was
                        // flagged for notification, and passes the file at the task's path to the
                        // installer.
                        AppUtils.gotoInstall(mContext, new File(task.getPath()));
                    }
                }

                @Override
                public void error(DownloadTask task, final Throwable e) {
                    synchronized (mDownloadListenersLock) {
                        if (mDownloadListeners != null) {
                            for (final IDownloadListener downloadListener : mDownloadListeners) {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadListener.onDownloadFailed(task.getUrl());
                                    }
                                });

                            }
                        }
                        // A failure also removes the notification, so no stale progress stays
                        // visible.
                        if (mEnableNotifyDownloadUrls.contains(task.getUrl())) {
                            cancelNotificationWithTask(task);
                        }
                    }
                }

                // Warnings are ignored; listeners and notifications get nothing.
                @Override
                public void warn(DownloadTask task) {

                }
            };
        }
    }

    /**
     * Double-checked locking: only the first caller's context is used, and later calls ignore
     * their argument.
     */
    public static SelfDownloadHandle getIns(Context context) {
        if (null == sIns) {
            synchronized (SelfDownloadHandle.class) {
                if (null == sIns) {
                    sIns = new SelfDownloadHandle(context);
                }
            }
        }
        return sIns;
    }

    /**
     * Uses the same path derivation as download(), so both methods write a given URL to the same
     * file. The task always re-downloads, retries automatically up to 3 times and reports progress
     * at most every 1000 ms. Its listener only logs, except that error also calls
     * finishListener.over directly.
     */
    public void preDownload(String url,String title,DownloadTask.FinishListener finishListener){
        AppSetupHelper.getImpl()
                .create(url)
                .setPath(getDownloadPath(url))
                .setTag(title)
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(finishListener)
                .setListener(new RetryDownloadListener() {
                    @Override
                    public void retry(final DownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + retryingTimes + StringDecoder.decode("") + Thread.currentThread());
                        // When the retry count reaches the configured limit of 3, tag key 999 is
                        // set to true on the task.
                        if(retryingTimes==3){
                            task.setTag(999,true);
                        }
                    }
                    @Override
                    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + soFarBytes);
                    }
                    @Override
                    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                    @Override
                    public void completed(DownloadTask task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                    @Override
                    public void error(DownloadTask task, Throwable e) {
                        LogUtils.loge(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                        LogUtils.logw(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                        finishListener.over(task);
                    }
                    @Override
                    public void warn(DownloadTask task) {
                        LogUtils.logi(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    }
                })
                .start();
    }

    /**
     * Notification output is switched on for the URL only after start() returns. The URL is added
     * under the same lock the listener callbacks hold while checking the list.
     */
    public void download(String url,String title,boolean isShowNotification) {
        checkAndCreateDownloadListener();
        AppSetupHelper.getImpl()
                .create(url)
                .setPath(getDownloadPath(url))
                .setTag(title)
                .setForceReDownload(true)
                .setListener(mFileDownloadListener)
                .start();
        if(isShowNotification){
            synchronized (mDownloadListenersLock) {
                mEnableNotifyDownloadUrls.add(url);
            }
        }
    }

    /**
     * A null or empty URL gives an empty path. Otherwise the name is the MD5 of the whole URL, so
     * one URL always maps to one file. When splitting by the decoded separator gives more than one
     * piece, the last piece is appended after a decoded prefix; a URL without that separator gets
     * no suffix.
     */
    public static String getDownloadPath(String url) {
        String eName = "";
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] names = url.split(StringDecoder.decode(""));
        if(names.length>1){
            eName = StringDecoder.decode("")+names[names.length-1];
        }
        return IConstants.Path.DOWNLOAD_APP_PATH+ File.separator+EncodeUtils.getMD5(url)+ eName;
    }

    /**
     * Pending, started, connected and progress count as downloading. Every other engine status,
     * including paused, completed and error, counts as not downloading.
     */
    public static boolean isDownloadIng(String downloadUrl){
        int state = getTaskState(downloadUrl);
        return state==DownloadTask.STATUS_PENDING||state==DownloadTask.STATUS_STARTED||state==DownloadTask.STATUS_CONNECTED||state==DownloadTask.STATUS_PROGRESS;
    }
    /**
     * True whenever any file exists at the derived path, without asking the engine for the task's
     * state.
     */
    public static boolean isDownloadFinish(String downloadUrl){
        File apkFile = new File(SelfDownloadHandle.getDownloadPath(downloadUrl));
        return apkFile.exists();
    }
    /**
     * Computed from the URL and its derived path. The size, progress, state and pause helpers all
     * pass this id to the engine.
     */
    public static int getDownloadId(String downloadUrl){
        return DownloadIdUtils.generateId(downloadUrl,getDownloadPath(downloadUrl));
    }
    public static long getTotalSize(String downloadUrl){
        return AppSetupHelper.getImpl().getTotal(getDownloadId(downloadUrl));
    }
    public static long getSoFar(String downloadUrl){
        return AppSetupHelper.getImpl().getSoFar(getDownloadId(downloadUrl));
    }
    /**
     * Same integer percentage as the listener, e.g. 300 of 1,200 bytes gives 25, and 0 when either
     * value is not positive. So-far and total come from two separate engine queries.
     */
    public static int getProgress(String downloadUrl){
        long m = AppSetupHelper.getImpl().getSoFar(getDownloadId(downloadUrl));
        long s = AppSetupHelper.getImpl().getTotal(getDownloadId(downloadUrl));
        int value = 0;
        if(s>0&&m>0) {
            value = (int) (m * 100 / s);
        }
        return value;
    }

    public static int getTaskState(String downloadUrl){
        return AppSetupHelper.getImpl().getStatus(getDownloadId(downloadUrl),getDownloadPath(downloadUrl));
    }
    /**
     * Empty URLs are ignored; otherwise the task is paused by the id derived from the URL.
     */
    public  void pause( String url){
        if(TextUtils.isEmpty(url))return;
        int id = getDownloadId(url);
        AppSetupHelper.getImpl().pause(id);
    }

    /**
     * URLs flagged for notification. Entries are added on every flagged download() call without a
     * duplicate check, and nothing in this class removes them.
     */
    private ArrayList<String> mEnableNotifyDownloadUrls = new ArrayList<>();

    /**
     * Cancels by task id, the same id notifyDownloadProgress posts under. Any exception, including
     * a failed service lookup, is printed and swallowed.
     */
    private void cancelNotificationWithTask(DownloadTask task) {
        try{
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(task.getId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new notification with a fresh custom layout on every call. Errors are printed and
     * swallowed, so a failed notification never interrupts the download callbacks.
     */
    private void notifyDownloadProgress(DownloadTask task) {
        try{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, StringDecoder.decode(""));
            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.ssdk_download_notification_layout);
            builder.setAutoCancel(false)
                    .setCustomContentView(remoteViews)
                    .setWhen(mNotificationTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            // Speed stays 0 unless the task is actively transferring, so pending and paused
            // updates show zero speed.
            int speed = 0;
            // status 3: downloading in progress
            if (task.getStatus() == DownloadTask.STATUS_PROGRESS) {
                speed = task.getSpeed();
            }
            long total = task.getTotalBytes();
            long soFar = task.getSoFarBytes();
            int progress = 0;
            if (total > 0 && soFar > 0) {
                progress = (int) ((100 * soFar) / total);
            }

            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(mContext.getResources().getString(R.string.ssdk_download_notification_title), task.getTag()));
            remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getCurAppIcon());
            // The speed is multiplied by 1024 before formatting with FileUtil.convertStorage.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(""), FileUtil.convertStorage(speed * 1024)));
            // A determinate bar with a maximum of 100, matching the percentage computed above.
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, (int) (progress), false);
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(""),
                    FileUtil.convertStorage(soFar),
                    FileUtil.convertStorage(total)));

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            // On Android O and later the channel is created with low importance and vibration off,
            // before notify is called. Creating a channel that already exists does not change its
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            // Posting under the task id replaces this task's previous notification, so repeated
            // progress events update one entry in place.
            notificationManager.notify(task.getId(), notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
