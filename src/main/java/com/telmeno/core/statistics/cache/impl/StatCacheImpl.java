/*
 * Buffers statistics events through StatCacheImplLocal and schedules delayed uploads on its own
 * Handler. Each doStatistics call queues the event, asks for an upload once at least FLUSH_COUNT
 * rows are waiting, and arms the FLUSH_INTERVAL timer. When the timer fires, run clears
 * mWaitStatRunning and requests an upload of whatever rows are waiting. startTime and run share
 * that flag, so a new delayed callback is posted only while the flag is clear. StatCacheImplLocal
 * also calls back into startTime whenever rows are still waiting, which keeps re-arming the timer
 * until the cache is empty.
 */
package com.telmeno.core.statistics.cache.impl;

import android.os.Handler;

import com.telmeno.core.statistics.cache.StatCachePlugin;
import com.telmeno.core.statistics.cache.StatCacheUtil;
import com.telmeno.core.statistics.cache.StatNetPlugin;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * 分发统计 HOOK
 */
public final class StatCacheImpl implements StatCachePlugin, Runnable, ITime {
    // 等待上传的统一间隔
    private static final long FLUSH_INTERVAL = TimeUnit.SECONDS.toMillis(15);
    // 触发上传所需的缓存条数
    private static final int FLUSH_COUNT = 20;

    /**
     * Owns the storage handler. Every database step is queued through it and runs in the order it
     * was sent.
     */
    private final StatCacheImplLocal mLocal;
    /**
     * Runs the delayed flush. onDestroy removes the callback and sets this to null only while a
     * flush is pending.
     */
    private Handler mHandler;
    // 当前是否正在等待上传
    private volatile boolean mWaitStatRunning;

    public StatCacheImpl(final StatNetPlugin plugin) {
        mLocal = new StatCacheImplLocal(plugin, this);
        mHandler = StatCacheUtil.createHandler(StringDecryptor.decrypt(""));
        // This cleanup is queued before the upload check below. Both go to the same local handler,
        // so stale rows are reset or deleted before they are counted.
        mLocal.updateCacheEvent();
        // 启动时主动检查一次上传
        mLocal.uploadCacheEvent(1);
        startTime(1);
    }

    @Override
    public void doStatistics(final String eventId, final JSONObject obj) {
        long startMillis = System.currentTimeMillis();
        mLocal.save(eventId, obj);
        // 发生一次统计立即检查一次是否需要上传
        mLocal.uploadCacheEvent(FLUSH_COUNT);
        startTime(3);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    @Override
    public void flush() {
        long startMillis = System.currentTimeMillis();
        // A count of 0 still needs at least one waiting row, because the upload step skips the
        // case where the count is 0.
        mLocal.uploadCacheEvent();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    public void onDestroy() {
        long startMillis = System.currentTimeMillis();
        // The flag is left true, so later startTime calls return early and no new flush is posted.
        if (mWaitStatRunning) {
            if (mHandler != null) {
                mHandler.removeCallbacks(this);
                mHandler = null;
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    @Override
    public void run() {
        long startMillis = System.currentTimeMillis();
        // The flag is cleared before the upload request so the UPLOAD step can call startTime(2)
        // and re-arm the timer if rows remain.
        mWaitStatRunning = false;
        mLocal.uploadCacheEvent();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    @Override
    public void startTime(final int value) {
        long startMillis = System.currentTimeMillis();
        StatCacheUtil.developLog(StringDecryptor.decrypt("") + value);
        if (mWaitStatRunning) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
            return;
        }
        mWaitStatRunning = true;
        StatCacheUtil.developLog(StringDecryptor.decrypt("") + value);
        mHandler.postDelayed(this, FLUSH_INTERVAL);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    /**
     * Hands a server response to the local side so the ids it lists are marked as uploaded.
     */
    public void updateCacheEvent(final JSONObject base) {
        long startMillis = System.currentTimeMillis();
        mLocal.updateCacheEvent(base);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

}
