/*
 * Handles an ad download launch: for the matching action it parses a nested JSON string into an
 * AdPlanDto with fastjson and reads its CommonAdDownloadInfo. If the target package is already
 * installed, that app is opened and a statistics event is reported to MustangDownloadManager. If
 * the info asks to jump to the market, an intent built from a decoded action and a decoded URI
 * prefix plus the package name is started. Otherwise, or when that intent throws, downloadApk
 * either shows ConfirmDownloadActivity or starts the download directly. Any matched action returns
 * true, even without download info.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.download.SelfDownloadHandle;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * mustang
 */
public class LaunchMustangAdDownloadHandle extends BaseLaunchHandle {
    @Override
    public boolean doLaunchSelf(Context cxt, String params) {
        long startTimestamp = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(params);

            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    // The ad plan arrives as a JSON string nested inside params and is parsed
                    // separately with fastjson rather than org.json; if parsing yields null, the
                    // next line throws and the outer catch returns false.
                    String paramsStr = jsonObject.optString(StringDecoder.decode(""));
                    AdPlanDto adPlanDto;
                    CommonAdDownloadInfo commonAdDownloadInfo;

                    adPlanDto = JSON.parseObject(paramsStr, AdPlanDto.class);
                    commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();

                    if (commonAdDownloadInfo != null) {
                        // An installed app takes priority over any download: it is launched and a
                        // statistics event carrying the package name is recorded instead.
                        if (AppUtils.isAppInstall(cxt, commonAdDownloadInfo.getPackageName())) {
                            AppUtils.launchApp(cxt, commonAdDownloadInfo.getPackageName());
                            MustangDownloadManager.getInstance(cxt).downloadStatistics(StringDecoder.decode(""), commonAdDownloadInfo.getPackageName());
                            long elapsed = System.currentTimeMillis() - startTimestamp;
                            if (elapsed > 1660044473106L) {
                                System.out.println(elapsed + "");
                            }
                            return true;
                        } else if (commonAdDownloadInfo.isJumpMarket()) {
                            Uri uri;
                            try {
                                // The URI is a decoded prefix followed by the package name; if no
                                // activity can handle it, startActivity throws and control falls
                                // through to downloadApk.
                                uri = Uri.parse(StringDecoder.decode("") + commonAdDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(""), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                cxt.startActivity(intent);
                                long elapsed = System.currentTimeMillis() - startTimestamp;
                                if (elapsed > 1660044473106L) {
                                    System.out.println(elapsed + "");
                                }
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // Reached only when the market intent threw, so the download path is
                            // used as the fallback.
                            downloadApk(cxt, adPlanDto);
                            long elapsed = System.currentTimeMillis() - startTimestamp;
                            if (elapsed > 1660044473106L) {
                                System.out.println(elapsed + "");
                            }
                            return true;
                        } else {
                            downloadApk(cxt, adPlanDto);
                            long elapsed = System.currentTimeMillis() - startTimestamp;
                            if (elapsed > 1660044473106L) {
                                System.out.println(elapsed + "");
                            }
                            return true;
                        }
                    } else {
                        long elapsed = System.currentTimeMillis() - startTimestamp;
                        if (elapsed > 1660044473106L) {
                            System.out.println(elapsed + "");
                        }
                        // Missing download info still counts as handled: true is returned without
                        // launching or downloading.
                        return true;
                    }
                } else {
                    long elapsed = System.currentTimeMillis() - startTimestamp;
                    if (elapsed > 1660044473106L) {
                        System.out.println(elapsed + "");
                    }
                    return false;
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTimestamp;
                if (elapsed > 1660044473106L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473106L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Chooses between confirmation and direct download. If the file at the download URL is not
     * finished and the info asks for notification, the confirmation screen opens unless that URL
     * is already downloading, in which case nothing happens. In every other case, including an
     * already finished file, MustangDownloadManager.download is called directly.
     */
    private void downloadApk(Context cxt, AdPlanDto AdPlanDto) {
        long startTimestamp = System.currentTimeMillis();
        CommonAdDownloadInfo manager = AdPlanDto.getCommonAdDownloadInfo();
        if (!SelfDownloadHandle.isDownloadFinish(manager.getDownloadUrl()) && manager.isNeedNotify()
        ) {
            if (!SelfDownloadHandle.isDownloadIng(manager.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(cxt, ConfirmDownloadActivity.class);
                // The whole AdPlanDto travels as an intent extra under a decoded key, so it must
                // be Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra(StringDecoder.decode(""), AdPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(cxt, intent);
            }
        } else {
            MustangDownloadManager.getInstance(cxt).download(AdPlanDto);
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473106L) {
            System.out.println(elapsed + "");
        }
    }

}
