/*
 * Watches APK downloads that come from ads and, after a delay set per ad source, reopens the
 * system installer for an APK whose app is still not installed, sending a statistics event for
 * each state change. scan is the entry point: depending on the ad source it schedules a
 * ScanRunnable, a CsjDelayPromptRunnable or a CommonDelayPromptRunnable on a global worker thread.
 * These share two static concurrent maps with scan: scanningApps keeps the same download from
 * being scheduled twice, and waitInstallApp holds data for packages sent to the installer so that
 * handelAppInstall can report them when the install is seen. Delays and per-source switches start
 * at 45 seconds and off, and change only if the config request in the constructor succeeds.
 */
package com.telmeno.core.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.installReminder.controller.InstallReminderController;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

public class InstallReminderManager {
    /**
     * Per-source switches, false until remote config sets them; each runnable returns without
     * opening the installer when the switch for its source is off.
     */
    private boolean csjReminderUsable;
    private boolean commonReminderUsable;
    /**
     * Delays in milliseconds; config supplies seconds, multiplied by 1000, so 30 becomes 30000.
     */
    private long commonPromptingTime;
    private boolean gdtReminderUsable;
    private long gdtPromptingTime;
    private long csjPromptingTime;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile InstallReminderManager installReminderManager = null;
    /**
     * Keyed by package name; an entry stays until handelAppInstall reports and removes it.
     */
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap();
    /**
     * Keyed by file path in the csj branch and by package name in the common branch, so the two
     * branches never share keys.
     */
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap();



    /**
     * Runs for the first source branch of scan: it looks in a directory chosen by source for the
     * newest APK whose app is missing, then opens the installer for it.
     */
    public class ScanRunnable implements Runnable {
        private InstallAppData installAppData;

        public ScanRunnable(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        // Returns the newest matching apk in the directory whose app is not installed yet.
        private File getLastApkFile(String apkPath) {
            // Any exception, including a failing file listing, ends in null, so run simply stops.
            try {
                File dir = new File(apkPath);
                if (!dir.isDirectory()) {
                    return null;
                }
                File[] fs = dir.listFiles();
                if (fs.length < 1) {
                    return null;
                }
                List<File> fileList = new ArrayList<>(fs.length);
                Collections.addAll(fileList, fs);
                // Sorts newest first by lastModified, so the loop returns the most recent match;
                // files modified at 200 and 100 are visited 200 then 100.
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File param1File1, File param1File2) {
                        if (param1File1.lastModified() > param1File2.lastModified()) {
                            return -1;
                        }
                        if (param1File1.lastModified() == param1File2.lastModified()) {
                            return 0;
                        }
                        return 1;
                    }
                });
                for (File tempFile : fileList) {
                    if (tempFile.exists() && tempFile.getName().contains(StringDecoder.decrypt(""))) {
                        // Flag 1 is PackageManager.GET_ACTIVITIES; the result is null when the
                        // file cannot be parsed as an archive, and such files are skipped.
                        PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(tempFile.getAbsolutePath(), 1);
                        if (pkgInfo != null && !AppUtils.isAppInstalled(pkgInfo.packageName)) {
                            return tempFile;
                        }
                        // An installed app whose file name matches the tracked download has its
                        // state set and reported, and the loop then goes on to older files.
                        if (pkgInfo != null && this.installAppData.getFilePath() != null && tempFile.getName().equals(new File(this.installAppData.getFilePath()).getName())) {
                            this.installAppData.setInstallState(StringDecoder.decrypt(""));
                            InstallReminderManager.this.doStatistics(this.installAppData);
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void run() {
            File installerDir = null;
            // Only two sources map to a directory, one under external files and one under external
            // cache; any other source leaves installerDir null and nothing happens.
            if (StringDecoder.decrypt("").equals(this.installAppData.getAdSource())) {
                installerDir = SceneAdSdk.getApplication().getExternalFilesDir(StringDecoder.decrypt(""));
            } else if (StringDecoder.decrypt("").equals(this.installAppData.getAdSource())) {
                installerDir = new File(SceneAdSdk.getApplication().getExternalCacheDir(), StringDecoder.decrypt(""));
            }
            if (installerDir != null && installerDir.exists()) {
                File lastApk = getLastApkFile(installerDir.getAbsolutePath());
                if (lastApk == null || !lastApk.exists()) {
                    return;
                }
                LogUtils.logd(StringDecoder.decrypt(""), lastApk.getName());
                if (StringDecoder.decrypt("").equals(this.installAppData.getAdSource()) && !InstallReminderManager.this.csjReminderUsable) {
                    return;
                }
                // The installer opens unless the source matches the gdt constant and the gdt
                // switch is off.
                if (!StringDecoder.decrypt("").equals(this.installAppData.getAdSource()) || InstallReminderManager.this.gdtReminderUsable) {
                    AppUtils.installApp(lastApk);
                    PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(lastApk.getAbsolutePath(), 1);
                    // The first state is reported at once; the second is stored with the data so
                    // that handelAppInstall reports it when the package install is seen.
                    this.installAppData.setInstallState(StringDecoder.decrypt(""));
                    InstallReminderManager.this.doStatistics(this.installAppData);
                    this.installAppData.setInstallState(StringDecoder.decrypt(""));
                    InstallReminderManager.waitInstallApp.put(pkgInfo.packageName, this.installAppData);
                }
            }
        }
    }

    /**
     * Sends one event whose five parameters come from the data's state and ad fields, so the event
     * reflects whatever state was set just before the call.
     */
    private void doStatistics(InstallAppData data) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder.decrypt(""), data.getInstallState());
        paramsMap.put(StringDecoder.decrypt(""), data.getAdType());
        paramsMap.put(StringDecoder.decrypt(""), data.getAdPlacement());
        paramsMap.put(StringDecoder.decrypt(""), data.getAdResourceId());
        paramsMap.put(StringDecoder.decrypt(""), data.getAdSource());
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decrypt(""), paramsMap);
    }

    /**
     * Checks, after the csj delay, the single file path that scan recorded for this download.
     */
    public class CsjDelayPromptRunnable implements Runnable {
        private InstallAppData installAppData;

        public CsjDelayPromptRunnable(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(this.installAppData.getFilePath())) {
                File lastApk = new File(this.installAppData.getFilePath());
                if (!TextUtils.isEmpty(this.installAppData.getFilePath())) {
                    // Removing the path here, before any outcome, lets a later scan call schedule
                    // the same path again.
                    InstallReminderManager.scanningApps.remove(this.installAppData.getFilePath());
                }
                if (lastApk.exists() && lastApk.getName().contains(StringDecoder.decrypt(""))) {
                    PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(lastApk.getAbsolutePath(), 1);
                    // When the app is already installed, two states are reported back to back and
                    // no installer is opened.
                    if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                        this.installAppData.setInstallState(StringDecoder.decrypt(""));
                        InstallReminderManager.this.doStatistics(this.installAppData);
                        this.installAppData.setInstallState(StringDecoder.decrypt(""));
                        InstallReminderManager.this.doStatistics(this.installAppData);
                        return;
                    } else if (StringDecoder.decrypt("").equals(this.installAppData.getAdSource()) && !InstallReminderManager.this.csjReminderUsable) {
                        return;
                    } else {
                        // The installer is opened even when pkgInfo is null, but in that case
                        // nothing is kept in waitInstallApp, so no later install event is
                        // reported.
                        AppUtils.installApp(lastApk);
                        this.installAppData.setInstallState(StringDecoder.decrypt(""));
                        InstallReminderManager.this.doStatistics(this.installAppData);
                        this.installAppData.setInstallState(StringDecoder.decrypt(""));
                        if (pkgInfo != null) {
                            InstallReminderManager.waitInstallApp.put(pkgInfo.packageName, this.installAppData);
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Works like the csj runnable, but it tracks by package name and reports nothing when the app
     * is already installed.
     */
    public class CommonDelayPromptRunnable implements Runnable {
        private InstallAppData installAppData;

        public CommonDelayPromptRunnable(InstallAppData installAppData) {
            this.installAppData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(this.installAppData.getFilePath())) {
                File lastApk = new File(this.installAppData.getFilePath());
                // Removes by package name, the key that scan used in the common branch.
                InstallReminderManager.scanningApps.remove(this.installAppData.getPackageName());
                if (lastApk.exists() && lastApk.getName().contains(StringDecoder.decrypt(""))) {
                    PackageInfo pkgInfo = SceneAdSdk.getApplication().getPackageManager().getPackageArchiveInfo(lastApk.getAbsolutePath(), 1);
                    if (pkgInfo != null && AppUtils.isAppInstalled(pkgInfo.packageName)) {
                        return;
                    }
                    // Only the source matching this constant is held back by the common switch;
                    // other sources reaching this runnable still open the installer.
                    if (StringDecoder.decrypt("").equals(this.installAppData.getAdSource()) && !InstallReminderManager.this.commonReminderUsable) {
                        return;
                    }
                    AppUtils.installApp(lastApk);
                    this.installAppData.setInstallState(StringDecoder.decrypt(""));
                    InstallReminderManager.this.doStatistics(this.installAppData);
                    this.installAppData.setInstallState(StringDecoder.decrypt(""));
                    if (pkgInfo != null) {
                        InstallReminderManager.waitInstallApp.put(pkgInfo.packageName, this.installAppData);
                    }
                }
            }
        }
    }

    /**
     * Registers the install receiver, then asks for config; on failure the 45000 ms defaults and
     * disabled switches remain.
     */
    private InstallReminderManager() {
        this.csjReminderUsable = false;
        this.gdtReminderUsable = false;
        this.commonReminderUsable = false;
        this.gdtPromptingTime = 45000L;
        this.csjPromptingTime = 45000L;
        this.commonPromptingTime = 45000L;
        SceneAdSdk.registerInstallReceiver();
        // The reply may arrive after scans are already scheduled; scan reads a delay when it
        // schedules, so earlier scans keep the default.
        InstallReminderController.getIns(SceneAdSdk.getApplication()).getConfigData(new ICommonRequestListener<ConfigData>() {
            @Override
            public void onSuccess(ConfigData data) {
                InstallReminderManager.this.csjPromptingTime = data.getPromptingTime() * 1000L;
                InstallReminderManager.this.csjReminderUsable = data.isPrompt();
                InstallReminderManager.this.gdtPromptingTime = data.getGdtPromptingTime() * 1000L;
                InstallReminderManager.this.gdtReminderUsable = data.isGdtPrompt();
                InstallReminderManager.this.commonPromptingTime = data.getCommonPromptingTime() * 1000L;
                InstallReminderManager.this.commonReminderUsable = data.isCommonPrompt();
            }

            @Override
            public void onFail(String errorStatusNotifyInfo) {
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * Reports the stored state for a package that was sent to the installer, then removes it, so a
     * second call for the same package reports nothing.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            doStatistics(waitInstallApp.get(packageName));
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * Ignores an empty package name or null data; an existing entry for the package is replaced.
     */
    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }

    /**
     * Null data is ignored; every other call branches on the ad source, and a source matching no
     * branch does nothing.
     */
    public void scan(InstallAppData installAppData) {
        if (installAppData == null) {
            return;
        }
        if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decrypt(""))) {
            // No duplicate check here, so each call schedules its own scan.
            ThreadUtils.runInGlobalWorkThreadDelay(new ScanRunnable(installAppData), this.gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decrypt(""))) {
            // Calls with an empty path, or a path already waiting in scanningApps, are dropped.
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new CsjDelayPromptRunnable(installAppData), this.csjPromptingTime);
                LogUtils.loge(StringDecoder.decrypt(""), installAppData.toString());
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), StringDecoder.decrypt(""))) {
            // Two calls are needed: the first for a package only stores it with a state and
            // returns; a later call with a file path, for a package that is waiting but not being
            // scanned, schedules the prompt. For example, the first call for package p stores p,
            // and a second call for p with a file path reaches the scheduling step below.
            if (!waitInstallApp.containsKey(installAppData.getPackageName()) || scanningApps.containsKey(installAppData.getPackageName()) || TextUtils.isEmpty(installAppData.getFilePath())) {
                installAppData.setInstallState(StringDecoder.decrypt(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
                return;
            }

                // Reuses the stored object so that its earlier ad fields are reported, with only
                // the file path taken from the new call.
                InstallAppData tempInstallAppData = waitInstallApp.get(installAppData.getPackageName());
                tempInstallAppData.setFilePath(installAppData.getFilePath());
                scanningApps.put(installAppData.getPackageName(), tempInstallAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonDelayPromptRunnable(tempInstallAppData), this.commonPromptingTime);
        }
    }
}
