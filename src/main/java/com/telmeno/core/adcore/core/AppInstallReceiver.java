/*
 * Reacts to a package broadcast whose action matches a decoded constant by moving all of its work
 * onto a global worker thread. There, the installed package name is taken from the intent data and
 * handed in turn to the install reminder manager, to an app launch when DownloadPkgRecord lists
 * that package, and to both ad-source download managers. onReceive returns right after posting the
 * task, so the broadcast is not held while these handlers run.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.controller.ZhikeDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.DownloadPkgRecord;
import com.telmeno.core.adcore.installReminder.InstallReminderManager;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import unnamed.StringDecoder;

/**
 * description：接收应用安装广播
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Times the whole callback; the elapsed milliseconds are printed only when they exceed the
        // constant below.
        long startTime = System.currentTimeMillis();
        // Without intent data there is no package to read, so such broadcasts are ignored.
        if (context != null && intent != null && intent.getData() != null) {
            if (StringDecoder.decode("").equals(intent.getAction())) {
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        long runStartTime = System.currentTimeMillis();
                        // For a package URI the scheme-specific part is the bare package name,
                        // e.g. package:com.example.app gives com.example.app.
                        String packageName = intent.getData().getSchemeSpecificPart();
                        //安装提醒管理
                        InstallReminderManager.getInstance().handelAppInstall(packageName);
                        //下载类型处理
                        if (DownloadPkgRecord.getInstance().containDownload(packageName)) {
                            // Only packages that the download record tracks are opened after
                            // install; the reminder and the download managers below run for every
                            // package.
                            AppUtils.launchApp(context, packageName);
                        }

                        //智客 应用被安装时，回调接口
                        ZhikeDownloadManager.getInstance(context).handleAppInstall(packageName);

                        //Mustang 应用被安装时，回调接口
                        MustangDownloadManager.getInstance(context).handleAppInstall(packageName);

                        long runElapsed = System.currentTimeMillis() - runStartTime;
                        if (runElapsed > 1660044473084L) {
                            System.out.println(runElapsed + "");
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473085L) {
            System.out.println(elapsed + "");
        }
    }
}
