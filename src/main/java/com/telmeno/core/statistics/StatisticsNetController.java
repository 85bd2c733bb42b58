/*
 * Passes statistics events to the StatCacheManager singleton, either on the caller's thread or on
 * a pooled thread from CommonCachedExecutors. It also supplies a function name to
 * BaseNetController and sends a bodiless request to a caller-given URL for ad-show reporting. Each
 * method times its own body with System.currentTimeMillis and prints the elapsed milliseconds to
 * standard output only when they exceed the fixed threshold used throughout.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;

import unnamed.StringDecryptor;

public class StatisticsNetController extends BaseNetController {

    public StatisticsNetController(Context context) {
        super(context);
    }

    public void doStatistics(String key, JSONObject body) {
        long startTime = System.currentTimeMillis();
        // StatCacheManager is looked up with the inherited mContext on every call. The work runs
        // on the caller's thread, which waits until it finishes.
        StatCacheManager.getInstance(mContext).doStatistics(key, body);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044472229L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public void doStatisticsAsync(String key, JSONObject body) {
        long startTime = System.currentTimeMillis();
        // The outer timing covers only handing the task to the executor; the inner timing covers
        // the actual work. key and body are read later on the worker thread, so the caller should
        // not change body after this method returns.
        CommonCachedExecutors.runInThread(() -> {
            long startTime1 = System.currentTimeMillis();
            doStatistics(key, body);
            long endTime1 = System.currentTimeMillis();
            if (endTime1 - startTime1 > 1660044472229L) {
                System.out.println(endTime1 - startTime1 + "");
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044472229L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String myStatistics = StringDecryptor.decrypt("");
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044472229L) {
            System.out.println(endTime - startTime + "");
        }
        return myStatistics;
    }

    public void uploadAdShowStatisticsToKuaiShou(String url) {
        long startTime = System.currentTimeMillis();
        // Json(null) leaves the request without a body. Only a success callback is set, and it
        // writes a fixed log line without reading the response.
        requestBuilder()
                .Url(url)
                .Method(0)
                .Json(null)
                .Success(response -> {
                    long startTime1 = System.currentTimeMillis();
                    LogUtils.logi(null, StringDecryptor.decrypt(""));
                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime1 > 1660044472229L) {
                        System.out.println(endTime1 - startTime1 + "");
                    }
                }).build().request();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1660044472229L) {
            System.out.println(endTime - startTime + "");
        }

    }
}
