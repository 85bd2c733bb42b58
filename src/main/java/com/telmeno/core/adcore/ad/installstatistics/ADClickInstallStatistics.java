/*
 * Watches apps that were advertised and clicked until they are installed, then reports an install
 * success for the ad. putMonitorAPPPackage records a package that is not yet installed, keyed by
 * its name, and starts the timer; autoScan resumes watching records restored from MMKV at
 * construction. A single background HandlerThread runs a pass over the records. Each pass drops
 * records older than three days, reports and drops installed ones, writes the map back to MMKV on
 * a pooled thread, and reschedules itself every minute while records remain.
 */
package com.telmeno.core.adcore.ad.installstatistics;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.utils.common.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

/**
 *
 * 广告安发监控
 * 点击广告->安装成功
 */
public class ADClickInstallStatistics {
    private static final String TAG = StringDecoder.decode("");

    /**
     * Pending records by package name. A second click on the same package replaces the earlier
     * record and so restarts its three-day window. The constructor fills the map from the cache,
     * and only the timer pass removes entries.
     */
    private final Map<String, ADClickInstallAppPackName> adClickInstallAppPackNames = new HashMap<>();

    private static final String CACHE_ID = StringDecoder.decode("");
    private static final String CACHE_KEY = StringDecoder.decode("");

    private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    /**
     * Holder idiom: the nested class is initialized, and the singleton built together with its
     * cache load, on the first getInstance call; the JVM's class initialization yields a single
     * instance.
     */
    public static class InnerADClickInstallStatistics {

        private static final ADClickInstallStatistics AD_CLICK_INSTALL_STATISTICS = new ADClickInstallStatistics();

        private InnerADClickInstallStatistics() {

        }
    }

    public static ADClickInstallStatistics getInstance() {
long startTime = System.currentTimeMillis();ADClickInstallStatistics tmp= InnerADClickInstallStatistics.AD_CLICK_INSTALL_STATISTICS;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
return tmp;
    }

    private ADClickInstallStatistics() {
        //每次构造,从缓存读取监控数据
        String cacheData = mmkv.decodeString(StringDecoder.decode(""));
        // A missing or empty cache string leaves the map empty, and a null result from Gson is
        // skipped.
        if (!TextUtils.isEmpty(cacheData)) {
            Map<String, ADClickInstallAppPackName> cache = GsonUtils.fromJson(cacheData,
                    new TypeToken<Map<String, ADClickInstallAppPackName>>() {
                    }.getType());


            if (cache != null) {
                adClickInstallAppPackNames.putAll(cache);
            }
        }
    }

    /**
     * 是否监测安装包
     */
    private void startScan(ADClickInstallConfig config) {
long startTime = System.currentTimeMillis();
        // The record is created up front but is only stored when the app is not yet installed.
        ADClickInstallAppPackName adClickInstallAppPackName = new ADClickInstallAppPackName();
        String appPackageName = config.getAdAppPackageName();

        // An app already on the device is not watched, so this click never produces an install
        // report.
        if (AppUtils.isAppInstalled(appPackageName)) {
            LogUtils.logi(TAG, appPackageName + StringDecoder.decode(""));
            //广告APP已安装 不再监控, 不再触发上报 安装成功
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
        } else {
            adClickInstallAppPackName.setAdAppPackageName(appPackageName);
            adClickInstallAppPackName.setClickTime(config.getClickTime());
            adClickInstallAppPackName.setStatisticsAdBeanJson(GsonUtils.toJson(config.statisticsAdBean));
            // put replaces any earlier record for this package. startTimer then runs a pass at
            // once, and that pass also saves the new record to the cache.
            this.adClickInstallAppPackNames.put(appPackageName, adClickInstallAppPackName);
            //开启监测
            startTimer();
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
        }

    }

    /**
     * 开启监测
     */
    private void startTimer() {
long startTime = System.currentTimeMillis();
        // The timer thread and its runnable are created only once; later calls reuse them.
        if (timer == null) {
            Runnable innerRunnable = () -> {
// Runs on the timer's thread. An empty map ends the pass without rescheduling, and the thread
// stays idle until startTimer posts again.
long innerStartTime = System.currentTimeMillis();if (adClickInstallAppPackNames.isEmpty()) {//结束监测
                    LogUtils.logi(TAG, StringDecoder.decode(""));
long duration = System.currentTimeMillis() - innerStartTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
                    return;
                }
                LogUtils.logi(TAG, StringDecoder.decode(""));
                if (SceneAdSdk.isDebug()) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + adClickInstallAppPackNames);
                }

                Iterator<String> i = adClickInstallAppPackNames.keySet().iterator();
                // Keys are collected here and removed after the loop, because removing from the
                // HashMap while iterating its key set would throw ConcurrentModificationException.
                List<String> removeKeys = new ArrayList<>();
                while (i.hasNext()) {
                    String key = i.next();
                    // Expiry is checked before installation, so an app installed more than three
                    // days after its click is dropped without a report.
                    if (adClickInstallAppPackNames.get(key).isExpired()) {
                        LogUtils.logi(TAG, key + StringDecoder.decode(""));
                        removeKeys.add(key);
                    } else {
                        if (AppUtils.isAppInstalled(key)) {
                            LogUtils.logi(TAG, key + StringDecoder.decode(""));
                            String statisticsAdBeanJson = adClickInstallAppPackNames.get(key).getStatisticsAdBeanJson();
                            // A record without bean JSON is still dropped once its app is
                            // installed, just without a report. The rebuilt bean is marked as
                            // installed before StatisticsHelp sends it.
                            if (statisticsAdBeanJson != null) {
                                StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(statisticsAdBeanJson, StatisticsAdBean.class);
                                statisticsAdBean.setInstall(true);
                                StatisticsHelp.adInstallSuccessStatistic(statisticsAdBean);
                            }
                            removeKeys.add(key);
                        } else {
                            LogUtils.logi(TAG, key + StringDecoder.decode(""));
                        }
                    }
                }

                for (String key : removeKeys) {
                    adClickInstallAppPackNames.remove(key);
                }
                // Saved after every pass, even when nothing was removed, so the cache matches the
                // current map.
                syncCache();
                if (!adClickInstallAppPackNames.isEmpty()) {
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                    // Posts the next pass 60,000 ms (one minute) later. regularMonitoring first
                    // clears pending posts, so only one pass is queued at a time.
                    timer.regularMonitoring(1000 * 60);
                } else {
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                }
long duration = System.currentTimeMillis() - innerStartTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}

            };
            timer = new Timer(innerRunnable);
            timer.startTimer();
        }
        // A non-empty map gets a pass with no delay, which replaces any pending one-minute post,
        // so a fresh click is checked at once.
        if (!adClickInstallAppPackNames.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            timer.regularMonitoring(0);
        }
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
    }

    //异步写入缓存
    private void syncCache() {
long startTime = System.currentTimeMillis();
        // The map is serialized and written to MMKV on a pooled executor thread, so the write does
        // not hold up the caller or the timer pass.
        CommonCachedExecutors.getInstance().execute(() -> {
long innerStartTime = System.currentTimeMillis();mmkv.encode(CACHE_KEY, GsonUtils.toJson(adClickInstallAppPackNames));
long duration = System.currentTimeMillis() - innerStartTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
        });
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
    }

    //自动扫描-缓存取
    public void autoScan() {
long startTime = System.currentTimeMillis();
        // When the SDK params turn click-install statistics off, nothing runs and cached records
        // stay untouched.
        if (!SceneAdSdk.getParams().isEnableAdClickStatisticsInstall()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
            return;
        }

        // With no cached records there is nothing to resume, so no timer thread is created.
        if (adClickInstallAppPackNames.isEmpty()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
            return;
        }

        startTimer();
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
    }

    public void putMonitorAPPPackage(ADClickInstallConfig config) {
long startTime = System.currentTimeMillis();
        if (!SceneAdSdk.getParams().isEnableAdClickStatisticsInstall()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
            return;
        }

        // Ignores a null config, which the factory returns for ads without a package name.
        if (config == null) {
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
            return;
        }
        this.startScan(config);
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472994L) {
 System.out.println(duration + "");
}
    }

    //定时器
    private Timer timer;

    /**
     * A HandlerThread whose Handler runs the given runnable on the thread's own looper. startTimer
     * must run before regularMonitoring, because regularMonitoring uses the handler that
     * startTimer creates.
     */
    public static class Timer extends HandlerThread {

        // 定义耗时任务
        private final Runnable timingRunnable;
        private Handler handler;


        public Timer(Runnable timingRunnable) {
            super(StringDecoder.decode(""));
            this.timingRunnable = timingRunnable;
        }

        /**
         * 开启循环监控
         */
        private void regularMonitoring(long delayTime) {
long startTime = System.currentTimeMillis();
            // Passing null removes every pending callback and message for this handler, so each
            // call leaves a single scheduled run of the runnable.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(timingRunnable, delayTime);
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
        }

        private void startTimer() {
// start() may be called only once per thread, and the outer check on a null timer keeps this to
// one call. getLooper blocks until the new thread has prepared its looper, so the Handler is bound
// to that thread.
long startTime = System.currentTimeMillis();start();
            if (handler == null) {
                // 初始化handler，将当前的Handler与当前子线程拼接起来。
                handler = new Handler(getLooper());
            }
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
        }

    }
}
