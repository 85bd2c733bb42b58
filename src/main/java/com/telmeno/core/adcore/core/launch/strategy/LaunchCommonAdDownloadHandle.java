/*
 * Takes launch strings whose type equals its download type and parses the app info inside them
 * with fastjson. If the app is installed it opens it; otherwise it sends the user to a market page
 * or goes through downloadApk. Other types, and any exception while parsing, return false so the
 * chain moves on. A matching type returns true even when the info parses to null.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.controller.ZhikeDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.SelfDownloadHandle;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * des: 应用内 应用下载 相关 操作
 */
public class LaunchCommonAdDownloadHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String launchString) {
        long time = System.currentTimeMillis();
        try {
            // A parse error goes to the outer catch, which returns false.
            JSONObject jsonObject = new JSONObject(launchString);
            // 类型
            String launchType = jsonObject.optString(StringDecryptor.decode(""));
            // 下载应用内相关 type, 需做特殊处理
            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringDecryptor.decode(""))) {
                // optString yields the field's text even when the value is a nested JSON object,
                // and fastjson then parses that text.
                String commonAdDownloadInfoStr = jsonObject.optString(StringDecryptor.decode(""));
                CommonAdDownloadInfo apkInfo = JSON.parseObject(commonAdDownloadInfoStr, CommonAdDownloadInfo.class);
                // If parsing yields null, nothing is opened but the method still returns true, so
                // no later handler runs.
                if (apkInfo != null) {
                    // An installed app is opened and a statistics event is sent instead of any
                    // download.
                    if (AppUtils.isAppInstall(context, apkInfo.getPackageName())) {
                        AppUtils.launchApp(context, apkInfo.getPackageName());
                        ZhikeDownloadManager.getInstance(context).downloadStatistics(StringDecryptor.decode(""), apkInfo.getPackageName());
                    } else {
                        if (apkInfo.isJumpMarket()) {
                            // If the market intent cannot be started, for example because no app
                            // handles it, the exception leads to a direct download through
                            // downloadApk.
                            try {
                                String mUrl = StringDecryptor.decode("") + apkInfo.getPackageName();
                                Uri uri = Uri.parse(mUrl);
                                Intent intent = new Intent(StringDecryptor.decode(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                downloadApk(context, apkInfo);
                            }
                        } else {
                            downloadApk(context, apkInfo);
                        }
                    }
                }
                long totalTime = System.currentTimeMillis() - time;
                if(totalTime> 1660044473105L) {
                System.out.println(totalTime+"");}
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
        return false;
    }

    /**
     * Chooses between a confirmation screen and a direct download. Worked case: not finished,
     * needNotify true and not downloading opens ConfirmDownloadActivity. Not finished, needNotify
     * true and already downloading does nothing. needNotify false, or the file already finished,
     * downloads at once.
     */
    private void downloadApk(Context context, CommonAdDownloadInfo apkInfo) {
        long time = System.currentTimeMillis();
        if (!SelfDownloadHandle.isDownloadFinish(apkInfo.getDownloadUrl()) && apkInfo.isNeedNotify()) {
            if (!SelfDownloadHandle.isDownloadIng(apkInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecryptor.decode(""), apkInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        } else {
            ZhikeDownloadManager.getInstance(context).download(apkInfo.getDownloadUrl(), apkInfo.getAppName(), apkInfo.getPackageName(), apkInfo.isNeedNotify());
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
    }
}
