/*
 * Tracks app downloads started from ad plans, shows a custom progress notification with a pause
 * and resume button for chosen URLs, and hands finished packages to the installer and the install
 * reminder. Every download goes through download(), which records a bean per URL, registers a
 * listener with SelfDownloadHandle and a broadcast receiver once, then launches, downloads or
 * installs. Listener callbacks and the notification button both feed back into
 * notifyDownloadProgress(), which rebuilds the notification from SelfDownloadHandle's state under
 * the lock on mDownloadBeanMap. preDownload() runs a separate queue that fetches packages one at a
 * time, chaining each start from the previous task's callback.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.contas.IDownloadListener;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.PreDownloadDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.DownloadPkgRecord;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.SelfDownloadHandle;
import com.telmeno.core.adcore.installReminder.InstallReminderManager;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.adcore.utils.common.DataUtils;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.common.ZhikeDownloadBean;
import com.telmeno.core.statistics.net.AdStatisticController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadTask;
import unnamed.StringDecoder;

public class ZhikeDownloadManager {
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads.
     */
    private static volatile ZhikeDownloadManager sIns;
    /**
     * Set once initDownload() has registered the listener and receiver, so later download() calls
     * do not register them again.
     */
    private volatile boolean mIsInitDownload;
    private final Context mContext;
    private static final String ACTION_CHANGE_DOWNLOAD_STATE = StringDecoder.decode("");
    private static final String KEY_URL = StringDecoder.decode("");
    /**
     * URLs whose downloads show a progress notification; read and written only while holding the
     * lock on mDownloadBeanMap.
     */
    private Set<String> mEnableNotifyDownloadUrls = new HashSet<>();
    /**
     * One bean per download URL, keyed by URL; the first record for a URL is kept and later
     * records are ignored. Also serves as the lock for mEnableNotifyDownloadUrls.
     */
    private final Map<String, ZhikeDownloadBean> mDownloadBeanMap = new HashMap<>();
    /**
     * Registered with SelfDownloadHandle in initDownload(); every callback looks up the URL's bean
     * and does nothing statistical when the URL was never recorded here.
     */
    private IDownloadListener mDownloadListener = new IDownloadListener() {
        @Override
        public void onDownloadStart(String url) {
            // Refreshes the notification so it shows the running state; notifyDownloadProgress()
            // returns at once for URLs without notifications enabled.
            notifyDownloadProgress(url);

            ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);
            if (downloadBean != null) {
                downloadStatistics(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onPause(String url) {
            notifyDownloadProgress(url);

            ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);
            if (downloadBean != null) {
                downloadStatistics(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }

        @Override
        public void onDownloadProgressUpdate(String url, int totalSize, long downloadSize) {
            synchronized (mDownloadBeanMap) {
                ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);

                // Throttles notification rebuilds to at most one per second per URL: with an
                // update at t=0, a callback at 500 ms is skipped, one at 1200 ms rebuilds and
                // resets the time to 1200.
                if (downloadBean != null && (System.currentTimeMillis() - downloadBean.getLastUpdateTime()) > 1000) {
                    ZhikeDownloadManager.this.notifyDownloadProgress(url);
                    downloadBean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onDownloadSuccess(String url) {
            // The notification id is the download id, the same one notifyDownloadProgress() posts
            // under, so this removes the progress notification.
            cancelNotificationWithTask(url);

            ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);
            if (downloadBean != null) {
                downloadStatistics(StringDecoder.decode(""), downloadBean.getPackageName());
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(""));
                installAppData.setPackageName(downloadBean.getPackageName());
                // The install reminder is given the local file path of the finished download so it
                // can scan for and prompt the install.
                installAppData.setFilePath(SelfDownloadHandle.getDownloadPath(downloadBean.getDownloadUrl()));
                InstallReminderManager.getInstance().scan(installAppData);
                File file = new File(SelfDownloadHandle.getDownloadPath(downloadBean.getDownloadUrl()));
                // Install statistics are sent only when the downloaded path exists as a regular
                // file.
                if (mContext != null && file.exists() && file.isFile()) {
                    installStatistics(StringDecoder.decode(""), downloadBean.getPackageName());
                }
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            cancelNotificationWithTask(url);

            ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);
            if (downloadBean != null) {
                downloadStatistics(StringDecoder.decode(""), downloadBean.getPackageName());
            }
        }
    };
    /**
     * Fixed at construction and passed to setWhen(), so every rebuilt notification keeps the same
     * timestamp instead of jumping on each progress update.
     */
    private long mNotificationTime = System.currentTimeMillis();

    private BroadcastReceiver mChangeDownloadStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are ignored before the action is compared.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))) {
                String url = intent.getStringExtra(StringDecoder.decode(""));

                // Only URLs that have both a bean and notifications enabled react to the button,
                // so stale notifications for unknown URLs do nothing.
                if (!TextUtils.isEmpty(url) && isNotifiedDownload(url)) {
                    // -2: 暂停状态
                    boolean isPaused = SelfDownloadHandle.getTaskState(url) == DownloadTask.STATUS_PAUSED;

                    // The button toggles: a paused task is resumed through download(), any other
                    // state is paused. Resuming passes null names, which is harmless because the
                    // URL's bean already exists and recordDownloadInfo() returns early.
                    if (isPaused) {
                        ZhikeDownloadManager.this.download(url, null, null);
                    } else {
                        // After pausing, the notification is rebuilt right away so the button and
                        // state text show the paused state.
                        SelfDownloadHandle.getIns(context).pause(url);
                        ZhikeDownloadManager.this.notifyDownloadProgress(url);
                    }
                }
            }
        }
    };

    /**
     * Both checks are made under the same lock that guards writes to the set and map.
     */
    private boolean isNotifiedDownload(String url) {
        synchronized (mDownloadBeanMap) {
            return mEnableNotifyDownloadUrls.contains(url) && mDownloadBeanMap.containsKey(url);
        }
    }

    /**
     * Failures while cancelling, such as a missing system service, are caught and printed so a
     * download callback is never aborted.
     */
    private void cancelNotificationWithTask(String url){
        try {
            int notificationId = SelfDownloadHandle.getDownloadId(url);
            NotificationManager notificationManager =
                    (NotificationManager)mContext.getSystemService(StringDecoder.decode(""));

            notificationManager.cancel(notificationId);
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ad plan info keyed by whatever the public recordDownloadInfo() caller passes; a
     * ConcurrentHashMap so it needs no external lock.
     */
    private Map<String, AdPlanDto> mDownloadInfoMap = new ConcurrentHashMap<>();

    private ZhikeDownloadManager(Context context) {
        // Keeps the application context so the singleton does not hold an Activity alive; only the
        // context from the first getInstance() call is used.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two threads from both creating it.
     */
    public static ZhikeDownloadManager getInstance(Context context) {
        if (sIns == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (sIns == null) {
                    sIns = new ZhikeDownloadManager(context);
                }
            }
        }

        return sIns;
    }

    /**
     * Must run before a download is started so its callbacks reach mDownloadListener; download()
     * calls it after recording the bean.
     */
    private void initDownload() {
        if (!mIsInitDownload) {
            SelfDownloadHandle.getIns(mContext).registerDownloadListener(mDownloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CHANGE_DOWNLOAD_STATE);
            // The filter requires the app's package name as a category, matching the category
            // createPauseBtnIntent() adds, so the receiver takes only this app's button intents.
            intentFilter.addCategory(mContext.getPackageName());
            mContext.registerReceiver(mChangeDownloadStateReceiver, intentFilter);
            mIsInitDownload = true;
        }
    }

    /**
     * Records a URL the first time it is seen; for a duplicate URL the names, enableNotify flag
     * and package record are left untouched.
     */
    private void recordDownloadInfo(String url, String appName, String packageName, boolean enableNotify) {
        synchronized (mDownloadBeanMap) {
            if (!mDownloadBeanMap.containsKey(url)) {
                mDownloadBeanMap.put(url, new ZhikeDownloadBean(url, appName, packageName));

                if (enableNotify) {
                    mEnableNotifyDownloadUrls.add(url);
                }
            } else {
                return;
            }
        }
        // Done outside the lock and only for a newly recorded URL, so each package is added at
        // most once per URL.
        DownloadPkgRecord.getInstance().addDownloadPkgName(packageName);

    }

    /**
     * Convenience form with notifications disabled; it swaps its name arguments into the order the
     * four-argument form expects.
     */
    public void download(String url, String packageName, String appName) {
        download(url, appName, packageName, false);
    }

    /**
     * Chooses one of three paths: launch an installed app, start a download, or open the installer
     * for a finished file.
     */
    public void download(String url, String appName, String packageName, boolean enableNotify) {
        LogUtils.logi(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + url);

        recordDownloadInfo(url, appName, packageName, enableNotify);
        initDownload();

        // An installed package is launched instead of downloaded again, and nothing is started in
        // SelfDownloadHandle.
        if (AppUtils.isAppInstall(mContext, packageName)) {
            AppUtils.launchApp(mContext, packageName);
            downloadStatistics(StringDecoder.decode(""), packageName);
            return;
        }

        // An unfinished download is started or resumed and the user gets a short toast; the third
        // argument to SelfDownloadHandle.download() is always false here.
        if (!SelfDownloadHandle.isDownloadFinish(url)) {
            SelfDownloadHandle.getIns(mContext).download(url, appName, false);
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            // A finished download is handed straight to the system installer and the install
            // reminder, without downloading again.
            File file = new File(SelfDownloadHandle.getDownloadPath(url));
            AppUtils.gotoInstall(mContext, file);//由安装器进行安装
            installStatistics(StringDecoder.decode(""), packageName);
            InstallAppData installAppData = new InstallAppData();
            installAppData.setAdSource(StringDecoder.decode(""));
            installAppData.setPackageName(packageName);
            installAppData.setFilePath(SelfDownloadHandle.getDownloadPath(url));
            InstallReminderManager.getInstance().scan(installAppData);
        }
    }


    /**
     * Picks up to maxCount entries from list, in order, that are not yet tracked, installed or
     * finished, then downloads them one after another. Example: maxCount 2 and four entries where
     * the second is installed gives a queue of the first and third; the fourth is skipped because
     * the queue is full.
     */
    public void preDownload(List<PreDownloadDto> list, int maxCount){
        List<PreDownloadDto> queue = new ArrayList<PreDownloadDto>();
        StringBuilder skiplist = new StringBuilder();
        StringBuilder applist = new StringBuilder();
        for (PreDownloadDto dto : list) {
            // Every entry's package name goes into the skip log, including those that are queued.
            skiplist.append(StringDecoder.decode(""));
            skiplist.append(dto.getMPackageName());
            skiplist.append(StringDecoder.decode(""));
            // Entries tracked in mDownloadBeanMap are skipped so a pre-download does not run for a
            // URL already being downloaded normally.
            if (queue.size() >= maxCount
                    || mDownloadBeanMap.containsKey(dto.getMUrl())
                    || AppUtils.isAppInstall(mContext, dto.getMPackageName())
                    || SelfDownloadHandle.isDownloadFinish(dto.getMUrl())) {
                LogUtils.logw(null, StringDecoder.decode("") + dto.getMPackageName());
                continue;
            }
            queue.add(dto);
            applist.append(StringDecoder.decode(""));
            applist.append(dto.getMPackageName());
            applist.append(StringDecoder.decode(""));
            applist.append(dto.getMUrl());
            applist.append(StringDecoder.decode(""));
        }
        LogUtils.logw(null, StringDecoder.decode("") + maxCount + StringDecoder.decode("") + skiplist.toString());
        // An empty queue returns before any task or callback is created.
        if (queue.size() == 0) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(null, StringDecoder.decode("") + queue.size() + StringDecoder.decode("") + applist.toString());
        // 逐个预下载：每个任务结束后再开始下一个
        DownloadTask.Callback callback = new DownloadTask.Callback() {
            // Index into queue of the task now running; it starts at 0 because the first task is
            // started directly below with this callback.
            private int mCurrentIndex = 0;
            @Override
            public void over(DownloadTask task) {
                // Detaches this callback and the task's listener so a finished task cannot call
                // over() again for the same index.
                task.removeCallback(this);
                task.setListener(null);
                // Whether the task carries extra 999 selects which log level and which statistic
                // action are used for the finished entry.
                if(task.getExtra(999) != null){
                    LogUtils.loge(null, StringDecoder.decode("") + mCurrentIndex + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    PreDownloadDto dto = queue.get(mCurrentIndex);
                    preDownloadStatistics(StringDecoder.decode(""), dto);
                }else{
                    LogUtils.logi(null, StringDecoder.decode("") + mCurrentIndex + StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + task.getPath());
                    PreDownloadDto dto = queue.get(mCurrentIndex);
                    preDownloadStatistics(StringDecoder.decode(""), dto);
                }
                // Advancing before the check lets each finished task start the next queued entry,
                // so only one pre-download runs at a time.
                mCurrentIndex += 1;
                // The same callback object is passed to the next task, carrying mCurrentIndex
                // forward; once the index reaches queue.size() the chain stops.
                if(mCurrentIndex < queue.size()){
                    PreDownloadDto dto = queue.get(mCurrentIndex);
                    LogUtils.logi(null, StringDecoder.decode("") + mCurrentIndex + StringDecoder.decode("") + dto.getMPackageName() + StringDecoder.decode("") + dto.getMUrl());
                    preDownloadStatistics(StringDecoder.decode(""), dto);
                    SelfDownloadHandle.getIns(mContext).preDownload(dto.getMUrl(),dto.getMPackageName(), this);
                }else{
                    LogUtils.logi(null, StringDecoder.decode("") + mCurrentIndex + StringDecoder.decode(""));
                }
            }
        };
        // The queue is known to be non-empty here, so index 0 exists.
        PreDownloadDto dto = queue.get(0);
        LogUtils.logi(null, StringDecoder.decode("") + dto.getMPackageName() + StringDecoder.decode("") + dto.getMUrl());
        SelfDownloadHandle.getIns(mContext).preDownload(dto.getMUrl(), dto.getMPackageName(), callback);


    }

    /**
     * Sends the entry's id as a string plus its resource and type ids, with the action and package
     * name in the custom map; any exception is swallowed so reporting never breaks the download
     * chain.
     */
    public void preDownloadStatistics(String action, PreDownloadDto dto){
        try {
            Map<String, Object> customMap = new HashMap<>();
            customMap.put(StringDecoder.decode(""), action);
            customMap.put(StringDecoder.decode(""), dto.getMPackageName());
            AdStatisticController.getInstance(mContext).
                    adPreDownload(String.valueOf(dto.getId()), dto.getResourceId(), dto.getTypeId(),customMap);
        } catch(Exception e){}
    }

    /**
     * Has an empty body, so every download statistic call in this class has no effect.
     */
    public void downloadStatistics(String action, String packageName) {
        // 不上报
    }

    /**
     * Has an empty body, so every install statistic call in this class has no effect.
     */
    public void installStatistics(String action, String packageName) {
        // 不上报
    }

    /**
     * Builds the broadcast behind the notification button; the explicit package and category limit
     * delivery to this app's receiver.
     */
    private PendingIntent createPauseBtnIntent(String url) {
        Intent mI = new Intent();
        mI.putExtra(KEY_URL, url);
        mI.setAction(ACTION_CHANGE_DOWNLOAD_STATE);
        mI.addCategory(mContext.getPackageName());
        mI.setPackage(mContext.getPackageName());
        // The request code is the download id shifted right by two, for example id 40 gives 10;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent so the URL
        // stays current.
        int id = SelfDownloadHandle.getDownloadId(url) >> 2;
        return PendingIntent.getBroadcast(mContext, id, mI, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Rebuilds the whole notification from SelfDownloadHandle's current state rather than patching
     * it, so any caller gets a consistent view. Everything runs under the bean map lock, and
     * exceptions are printed rather than thrown.
     */
    private void notifyDownloadProgress(String url) {
        synchronized (mDownloadBeanMap) {
            if (!mEnableNotifyDownloadUrls.contains(url)) {
                return;
            }

                try {
                    ZhikeDownloadBean downloadBean = mDownloadBeanMap.get(url);
                    if (downloadBean == null) {
                        return;
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, StringDecoder.decode(""));
                    RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                    // setAutoCancel is called twice and the later true value is the one that takes
                    // effect.
                    builder.setAutoCancel(false).setCustomContentView(remoteViews)
                            .setWhen(mNotificationTime).setOngoing(false).setAutoCancel(true).setChannelId(StringDecoder.decode(""))
                            .setSmallIcon(android.R.drawable.stat_sys_download);

                    remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());
                    long totalSize = SelfDownloadHandle.getTotalSize(url);
                    long soFarSize = SelfDownloadHandle.getSoFar(url);
                    remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), DataUtils.getFormatSize(soFarSize, 1), DataUtils.getFormatSize(totalSize, 1)));

                    int progress = SelfDownloadHandle.getProgress(url);
                    // The bar's maximum is 100, so the value from getProgress() is drawn on a 0 to
                    // 100 scale.
                    remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                    String state = StringDecoder.decode("");

                    int taskState = SelfDownloadHandle.getTaskState(url);
                    // -2: 暂停状态
                    boolean isPaused = taskState == DownloadTask.STATUS_PAUSED;
                    String btnText = StringDecoder.decode("");

                    // The state and button text are replaced only for a paused task; every other
                    // task state keeps the default texts set above.
                    if (isPaused) {
                        state = StringDecoder.decode("");
                        btnText = StringDecoder.decode("");
                    }
                    remoteViews.setTextViewText(R.id.download_state, state);
                    remoteViews.setTextViewText(R.id.pause_btn, btnText);
                    // Attached on every rebuild so the button always carries the URL of this
                    // notification.
                    remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPauseBtnIntent(url));

                    Notification notification = builder.build();
                    NotificationManager manager = (NotificationManager)mContext.getSystemService(StringDecoder.decode(""));
                    // Since android Oreo notification channel is needed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android 8.0 and later a channel must exist before notify(); creating
                        // one whose id already exists does not fail, so doing it on every update
                        // is allowed.
                        NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""),
                                StringDecoder.decode(""), NotificationManager.IMPORTANCE_LOW);
                        channel.enableVibration(false);
                        manager.createNotificationChannel(channel);
                    }
                // Posted under the download id, so each rebuild replaces the earlier notification
                // for the same URL instead of adding a new one.
                manager.notify(SelfDownloadHandle.getDownloadId(url), notification);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores or overwrites the plan info under the given key; only handleAppInstall() reads this
     * map.
     */
    public void recordDownloadInfo(String url, AdPlanDto info) {
        mDownloadInfoMap.put(url, info);
    }

    /**
     * 安装完成后，若有记录的下载信息则上报安装统计
     * @param packageName
     */
    public boolean handleAppInstall(String packageName){
        // Looks up the map with the package name as the key and returns true only when an entry is
        // found for it; the entry is not removed, so repeated calls return true again.
        AdPlanDto info = mDownloadInfoMap.get(packageName);
        if (info != null){
            installStatistics(StringDecoder.decode(""), packageName);

            return true;
        }

        return false;
    }
}
