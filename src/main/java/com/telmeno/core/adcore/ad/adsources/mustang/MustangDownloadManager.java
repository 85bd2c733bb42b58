/*
 * Drives app downloads started from ad plans and reports their progress to notifications and to
 * statistics. Each download URL maps to one bean holding the app name, package and ad plan, stored
 * the first time that URL is requested. The first download call also registers the install
 * receiver, a listener on SelfDownloadHandle and a broadcast receiver for the notification's pause
 * button. Download callbacks look up the bean by URL to update or cancel notifications and send
 * statistics. handleAppInstall later matches an installed package back to its bean and removes it.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.contas.IDownloadListener;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.DownloadPkgRecord;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.SelfDownloadHandle;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.utils.common.DataUtils;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecryptor;

/**
 *描述:    下载处理类，展示下载状态，处理点击下载等
 */
public class MustangDownloadManager {
    /**
     * Holds the application context, so the singleton never keeps an Activity alive.
     */
    private final Context mContext;
    /**
     * Guards the one-time listener and receiver registration in initDownload; it is volatile so
     * other threads see the updated flag.
     */
    private volatile boolean mIsInitDownload;
    /**
     * URLs whose progress may appear in the notification bar. It is a plain HashSet, so each
     * access here happens while holding the mDownloadBeanMap lock.
     */
    private Set<String> mEnableNotifyDownloadUrls = new HashSet<String>();
    /**
     * Keyed by download URL. A URL is added once and removed only by handleAppInstall after its
     * package is installed.
     */
    private final Map<String,MustangDownloadBean> mDownloadBeanMap = new ConcurrentHashMap<>();
    private static final String ACTION_CHANGE_DOWNLOAD_STATE = StringDecryptor.decrypt("");
    private static final String KEY_URL = StringDecryptor.decrypt("");

    private static volatile MustangDownloadManager sIns;

    private MustangDownloadManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile sIns. The context passed with the first call is the
     * one that is kept; later contexts are ignored.
     */
    public static MustangDownloadManager getInstance(Context context) {
        if (sIns == null) {
            synchronized (MustangDownloadManager.class) {
                if (sIns == null) {
                    sIns = new MustangDownloadManager(context);
                }
            }
        }
        return sIns;
    }

    /**
     * 初始化下载管理功能
     */
    private void initDownload() {
        // Deferred until the first download so that nothing is registered for callers that never
        // download. Registering twice would give duplicate listener callbacks and receiver
        // deliveries.
        if(!mIsInitDownload) {
            // 注册应用安装广播
            SceneAdSdk.registerInstallReceiver();
            //注册下载监听
            SelfDownloadHandle.getIns(mContext).registerDownloadListener(mDownloadListener);
            //监听下载按钮
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CHANGE_DOWNLOAD_STATE);
            // Adding the app's package name as a category limits this filter to intents built by
            // createPauseBtnIntent, which add the same category.
            filter.addCategory(mContext.getPackageName());
            mContext.registerReceiver(mChangeDownloadStateReceiver, filter);

            mIsInitDownload = true;
        }
    }

    /**
     * 下载监听
     */
    private IDownloadListener mDownloadListener = new IDownloadListener() {
        @Override
        public void onDownloadStart(String s) {
            // Runs before the bean lookup. notifyDownloadProgress does its own null check, so an
            // unknown URL simply posts nothing.
            notifyDownloadProgress(s);

            MustangDownloadBean bean = mDownloadBeanMap.get(s);
            if(bean != null) {
                downloadStatistics(StringDecryptor.decrypt(""), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if(adPlanDto != null){
                    StatisticsHelp.adMustangDownloadStart(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onDownloadSuccess(String s) {
            //关闭通知
            cancelNotificationWithTask(s);

            //检测下载成功文件是否存在
            MustangDownloadBean bean = mDownloadBeanMap.get(s);
            if(bean != null){
                downloadStatistics(StringDecryptor.decrypt(""), bean.getPackageName());
                File file = new File(SelfDownloadHandle.getDownloadPath(bean.getDownloadUrl()));
                // Install statistics are sent only when the downloaded file really exists at the
                // path SelfDownloadHandle gives. The download-success statistic above is sent
                // either way.
                if(mContext == null || !file.exists() || !file.isFile()){
                    return;
                }
                installStatistics(StringDecryptor.decrypt(""),  bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if(adPlanDto != null){
                    StatisticsHelp.adMustangDownloadFinish(adPlanDto.getStatisticsAdBean());
                    StatisticsHelp.adMustangInstallStart(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onDownloadFailed(String s) {
            cancelNotificationWithTask(s);
            MustangDownloadBean bean = mDownloadBeanMap.get(s);
            if(bean != null) {
                downloadStatistics(StringDecryptor.decrypt(""), bean.getPackageName());
            }
        }

        /**
         * 下载进度更新
         */
        @Override
        public void onDownloadProgressUpdate(String s, int i, long l) {
            // Holds the same lock as recordDownloadInfo and notifyDownloadProgress, so the
            // timestamp check and update cannot interleave with another progress event.
            synchronized (mDownloadBeanMap) {
                MustangDownloadBean bean = mDownloadBeanMap.get(s);
                if (bean == null)
                    return;
                // 通知栏发通知
                long current = System.currentTimeMillis();
                // Limits notification updates to about one per second. Example: if the last update
                // was at 5000 ms, an event at 5800 is dropped and an event at 6100 posts and
                // stores 6100. Events in between are lost, but the next one past the window shows
                // the current size.
                if (current - bean.getLastUpdateTime() > 1000) {
                    notifyDownloadProgress(s);
                    bean.setLastUpdateTime(current);
                }
            }
        }

        @Override
        public void onPause(String s) {
            // Refreshes the notification immediately, so the pause button and state text switch
            // without waiting for a progress event.
            notifyDownloadProgress(s);
            MustangDownloadBean bean = mDownloadBeanMap.get(s);
            if(bean != null) {
                downloadStatistics(StringDecryptor.decrypt(""), bean.getPackageName());
            }
        }
    };

    /**
     * 通知栏显示下载状态
     */
    private void notifyDownloadProgress(String s) {
        synchronized (mDownloadBeanMap) {
            // Only URLs recorded with needNotify get a notification; other downloads run silently.
            if(mEnableNotifyDownloadUrls.contains(s)) {
                MustangDownloadBean bean = mDownloadBeanMap.get(s);
                if(bean == null)
                    return;
                try {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, StringDecryptor.decrypt(""));
                    RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                    // setAutoCancel is called twice, and the later true is the one that takes
                    // effect. mNotificationTime is fixed when the manager is built, so each update
                    // keeps the same timestamp.
                    builder.setAutoCancel(false).setCustomContentView(remoteViews)
                            .setWhen(this.mNotificationTime).setOngoing(false).setAutoCancel(true).setChannelId(StringDecryptor.decrypt("")).setSmallIcon(android.R.drawable.stat_sys_download);

                    remoteViews.setTextViewText(R.id.download_name, bean.getAppName());
                    long totalSize = SelfDownloadHandle.getTotalSize(s);
                    long soFar = SelfDownloadHandle.getSoFar(s);
                    // Sizes are formatted with DataUtils.getFormatSize using 1 as its second
                    // argument, then combined as downloaded-so-far against total.
                    remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecryptor.decrypt(""), DataUtils.getFormatSize(soFar,1), DataUtils.getFormatSize(totalSize, 1)));
                    int progress = SelfDownloadHandle.getProgress(s);
                    // The bar's maximum is 100, so SelfDownloadHandle.getProgress is treated as a
                    // percentage.
                    remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                    int taskState = SelfDownloadHandle.getTaskState(s);
                    String btnText = StringDecryptor.decrypt("");
                    String stateText = StringDecryptor.decrypt("");
                    // 任务处于暂停状态(-2)时切换按钮与状态文字
                    if (taskState == -2) {
                        btnText = StringDecryptor.decrypt("");
                        stateText = StringDecryptor.decrypt("");
                    }
                    remoteViews.setTextViewText(R.id.download_state, stateText);

                    remoteViews.setTextViewText(R.id.pause_btn,btnText);
                    remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPauseBtnIntent(s));
                    Notification notification = builder.build();
                    NotificationManager manager = (NotificationManager) mContext.getSystemService(StringDecryptor.decrypt(""));
                    // Notification channels exist only from Android O. Creating a channel that
                    // already exists is harmless, so this runs on every update.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), NotificationManager.IMPORTANCE_LOW);
                        channel.enableVibration(false);
                        manager.createNotificationChannel(channel);
                    }
                    manager.notify(SelfDownloadHandle.getDownloadId(s), notification);
                } catch (Exception e)
                {
                    // Any failure while building or posting is printed and dropped, so a
                    // notification problem never stops the download callback.
                    e.printStackTrace();
                }
            }
        }
    }

    private long mNotificationTime = System.currentTimeMillis();
    /**
     * Builds the broadcast fired by the notification's pause button, carrying the URL so the
     * receiver knows which task to toggle.
     */
    private PendingIntent createPauseBtnIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(KEY_URL, url);
        intent.setAction(ACTION_CHANGE_DOWNLOAD_STATE);
        intent.addCategory(mContext.getPackageName());
        // The explicit package keeps this broadcast within this app.
        intent.setPackage(mContext.getPackageName());
        int id = SelfDownloadHandle.getDownloadId(url);
        // The request code is the download id shifted right by two. For example, id 12 gives 3,
        // and ids 12 to 15 all map to 3.
        return PendingIntent.getBroadcast(mContext, id >> 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 下载状态改变
     */
    private BroadcastReceiver mChangeDownloadStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action == null)
                    return;
                if (action.equals(StringDecryptor.decrypt(""))) {
                    String url = intent.getStringExtra(StringDecryptor.decrypt(""));
                    // Only URLs this manager has recorded are acted on, so stray or empty extras
                    // are ignored.
                    if(!TextUtils.isEmpty(url) && mDownloadBeanMap.containsKey(url)){
                        // State -2 is the paused state used in notifyDownloadProgress. A paused
                        // task is resumed through download, and any other state is paused and its
                        // notification refreshed.
                        boolean isStart = SelfDownloadHandle.getTaskState(url) == -2;
                        if(isStart) {
                            download(url, null, null);
                        }else{
                            SelfDownloadHandle.getIns(context).pause(url);
                            notifyDownloadProgress(url);
                        }
                    }
                }
            }
        }
    };

    /**
     * 取消通知
     */
    private void cancelNotificationWithTask(String url){
        try {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(StringDecryptor.decrypt(""));
            manager.cancel(SelfDownloadHandle.getDownloadId(url));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 记录下载信息
     */
    private void recordDownloadInfo(String url, String appName, String packageName,boolean needNotify,AdPlanDto adPlanDto){
        // A repeated URL returns here, keeping the first app name, package, ad plan and
        // needNotify. The package is then never recorded again in DownloadPkgRecord.
        synchronized (mDownloadBeanMap) {
            if (!mDownloadBeanMap.containsKey(url)) {
                mDownloadBeanMap.put(url,new MustangDownloadBean(url, appName, packageName,adPlanDto));
                if(needNotify) {
                    mEnableNotifyDownloadUrls.add(url);
                }
            }else{
                return;
            }
        }
        DownloadPkgRecord.getInstance().addDownloadPkgName(packageName);
    }

    public void downloadStatistics(String event , String pkgName) {
    }

    public void installStatistics(String event, String pkgName) {
    }
    /**
     * Takes the URL, app name, package and notification choice from the ad plan's download info.
     * The plan is kept for statistics.
     */
    public void download(AdPlanDto adPlanDto){
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        download(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(),
                commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify(), adPlanDto);
    }

    /**
     * Takes package before app name, unlike the private overload, and swaps them when forwarding.
     * It never shows a notification and has no ad plan.
     */
    public void download(String downloadUrl,String packageName, String appName) {
        download(downloadUrl, appName, packageName, false,null);
    }

    private void download(String downloadUrl,String appName, String packageName,boolean needNotify,AdPlanDto adPlanDto) {
        LogUtils.logi(null, StringDecryptor.decrypt("") + packageName + StringDecryptor.decrypt("") + downloadUrl);

        // Recording happens before initDownload and before the task starts, so the first listener
        // callback already finds the bean.
        recordDownloadInfo(downloadUrl, appName,packageName,needNotify,adPlanDto);

        initDownload();

        // An app that is already installed is launched instead of downloaded again.
        if(com.telmeno.core.base.utils.device.AppUtils.isAppInstall(mContext, packageName)) {
            //打开app
            AppUtils.launchApp(mContext,packageName);
            downloadStatistics(StringDecryptor.decrypt(""), packageName);
        } else {
            //下载
            boolean isFinish = SelfDownloadHandle.isDownloadFinish(downloadUrl);
            // A finished download is not repeated. The installer is opened on the stored file, and
            // an unfinished or paused task is started or resumed.
            if (!isFinish) {
                SelfDownloadHandle.getIns(mContext).download(downloadUrl, appName, false);
                ToastUtils.makeText(mContext, StringDecryptor.decrypt(""),Toast.LENGTH_SHORT).show();
            }else{
                //检测下载成功文件是否存在
                File file = new File(SelfDownloadHandle.getDownloadPath(downloadUrl));
                //弹出安装页面
                AppUtils.gotoInstall(mContext, file);

                installStatistics(StringDecryptor.decrypt(""), packageName);
                if (adPlanDto != null) {
                    StatisticsHelp.adMustangInstallStart(adPlanDto.getStatisticsAdBean());
                }
            }
        }
    }

    /**
     * Returns true for the first bean whose package matches, after sending install-finish
     * statistics and removing it. Removing from a ConcurrentHashMap while iterating its key set is
     * allowed, and the loop exits right away. With no match, install statistics are still sent and
     * false is returned.
     */
    public boolean handleAppInstall(String pkgName){
        for(String key : mDownloadBeanMap.keySet()){
            MustangDownloadBean bean = mDownloadBeanMap.get(key);
            if(bean != null && pkgName.equals(bean.getPackageName())){
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if(adPlanDto != null){
                    StatisticsHelp.adMustangInstallFinish(adPlanDto.getStatisticsAdBean());
                }
                mDownloadBeanMap.remove(key);
                return true;
            }
        }
        installStatistics(StringDecryptor.decrypt(""), pkgName);
        return false;
    }
}
