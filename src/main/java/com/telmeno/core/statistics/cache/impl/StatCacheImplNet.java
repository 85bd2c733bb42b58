/*
 * Turns a batch of claimed rows into one JSON request and passes it to StatNetPlugin. mStartTime
 * is taken once at construction and sent with every batch through StatCacheUtil.toJson. A null or
 * empty list, or a null JSON result, sends nothing.
 */
package com.telmeno.core.statistics.cache.impl;

import android.os.SystemClock;

import com.telmeno.core.statistics.cache.StatCacheUtil;
import com.telmeno.core.statistics.cache.StatNetPlugin;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 处理 HOOK 网络上传
 */
public final class StatCacheImplNet {
    private final StatNetPlugin mNetwork;
    /**
     * Read from the elapsedRealtime clock, which counts from boot and does not change when the
     * wall clock is set.
     */
    private final long mStartTime;

    public StatCacheImplNet(final StatNetPlugin network) {
        mNetwork = network;
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Called on the local handler thread, after the rows were claimed in their transaction.
     */
    public void upload(final List<Stat> list) {
        long startMillis = System.currentTimeMillis();
        if (null == list || list.isEmpty()) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472233L) System.out.println(elapsedMillis + "ms)");
            return;
        }

        final JSONObject obj = StatCacheUtil.toJson(list, mStartTime);
        if (null == obj) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472233L) System.out.println(elapsedMillis + "ms)");
            return;
        }

        // Exactly one request per non-empty batch; whatever the plugin does with the result is not
        // checked here.
        mNetwork.request(obj);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472233L) System.out.println(elapsedMillis + "ms)");
    }
}
