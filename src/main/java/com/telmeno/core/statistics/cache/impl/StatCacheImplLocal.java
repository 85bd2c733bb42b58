/*
 * Runs all statistics storage work on one Handler thread. save, updateCacheEvent and
 * uploadCacheEvent only post an INSERT, UPDATE, UPDATE_BY_ID or UPLOAD message, and handleMessage
 * runs it through execute against StatDao. An upload passes this Callable to Room's
 * runInTransaction, which calls call and then claimWaitUpload, so rows are read and marked in one
 * transaction before StatCacheImplNet sends them. UPDATE resets rows that were not sent
 * successfully and deletes the successful ones, while UPDATE_BY_ID marks the ids taken from a
 * server response as successful. A locked database makes the message retry later wrapped in
 * RetryStat. Before each message, a runnable held by Room's InvalidationTracker is wrapped by
 * reflection so its exceptions are logged instead of thrown.
 */
package com.telmeno.core.statistics.cache.impl;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheUtil;
import com.telmeno.core.statistics.cache.StatNetPlugin;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * 处理 HOOK 本地逻辑
 */
public final class StatCacheImplLocal implements Handler.Callback, Callable {
    /**
     * Message codes dispatched in execute. A retried message keeps its code and only has its obj
     * wrapped.
     */
    private static final int UPDATE = 101;
    private static final int UPDATE_BY_ID = 102;

    private static final int UPLOAD = 103;

    private static final int INSERT = 104;


    /**
     * Messages run one at a time in the order they were sent, which is what lets an INSERT reach
     * the database before a later UPLOAD counts rows.
     */
    private final Handler mHandler;
    /**
     * Set only after the wrap succeeds. If the field held null or reflection failed, catchRunnable
     * tries again on the next message.
     */
    private volatile boolean mReflect = false;

    private final StatCacheImplNet mNetwork;

    /**
     * Callback used to re-arm the flush timer whenever rows are still waiting after an upload
     * check.
     */
    private final ITime mTime;


    public StatCacheImplLocal(final StatNetPlugin plugin, final ITime time) {
        mNetwork = new StatCacheImplNet(plugin);
        mTime = time;
        mHandler = StatCacheUtil.createHandler(StringDecryptor.decrypt(""), this);
    }

    /**
     * Called by runInTransaction, so claimWaitUpload reads and marks rows inside one transaction.
     */
    @Override
    public Object call() throws Exception {
        long startMillis = System.currentTimeMillis();
        List<Stat> result = claimWaitUpload();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
        return result;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        long startMillis = System.currentTimeMillis();
        if (msg == null) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
            return false;
        }

        // Runs before execute, so the database work of the first message already uses the wrapped
        // runnable.
        catchRunnable();

        try {
            execute(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is queued because the original message belongs to the dispatch that is
            // running. Other exceptions leave this method.
            retryExecute(Message.obtain(msg), e);
        }

        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
        return false;
    }

    /**
     * The Stat is built on the caller's thread. It is written to the database later, on the
     * handler thread.
     */
    public void save(final String eventId, final JSONObject obj) {
        long startMillis = System.currentTimeMillis();
        final Stat stat = StatCacheUtil.createStatEvent(eventId, obj);
        final Message message = mHandler.obtainMessage(INSERT, stat);
        mHandler.sendMessage(message);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    public void updateCacheEvent() {
        long startMillis = System.currentTimeMillis();
        final Message message = mHandler.obtainMessage(UPDATE);
        mHandler.sendMessage(message);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    public void uploadCacheEvent() {
        long startMillis = System.currentTimeMillis();
        this.uploadCacheEvent(0);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    public void updateCacheEvent(final JSONObject obj) {
        long startMillis = System.currentTimeMillis();
        // The response is parsed on the caller's thread. The handler only receives the resulting
        // JSONObject.
        final JSONObject base = NetSeverUtils.parseParamJsonObject(obj);
        final Message message = mHandler.obtainMessage(UPDATE_BY_ID, base);
        mHandler.sendMessage(message);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }


    private void catchRunnable() {
        long startMillis = System.currentTimeMillis();
        if (mReflect) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
            return;
        }
        try {
            InvalidationTracker tracker = StatDao.getInstanceDatabase().getInvalidationTracker();
            // Looks up a declared field of Room's tracker class, using the name produced by
            // StringDecryptor.
            final Field runnableField = tracker.getClass().getDeclaredField(StringDecryptor.decrypt(""));
            runnableField.setAccessible(true);

            final Runnable runnable = (Runnable) runnableField.get(tracker);
            // When the field is null, mReflect stays false and the wrap is attempted again on the
            // next message.
            if (null != runnable) {
                // 包装原有 Runnable，吞掉其运行时抛出的异常
                final Runnable inject = new Runnable() {
                    @Override
                    public void run() {
                        long runStartMillis = System.currentTimeMillis();
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            LogUtils.loge(StringDecryptor.decrypt(""), e);
                        }
                        long runElapsedMillis = System.currentTimeMillis() - runStartMillis;
                        if (runElapsedMillis > 1660044472232L) System.out.println(runElapsedMillis + "");

                    }
                };
                // Replaces the tracker's runnable with the wrapper, which still runs the original
                // runnable.
                runnableField.set(tracker, inject);
                mReflect = true;
            }
        } catch (Exception e) {
            LogUtils.loge(StringDecryptor.decrypt(""), e);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    private void execute(final Message msg) {
        long startMillis = System.currentTimeMillis();
        final Object obj = msg.obj;
        switch (msg.what) {
            case UPDATE:
                // Rows that were not sent successfully are reset first, then the successful rows
                // are deleted.
                StatDao.getInstance().updateUnSuccess();
                StatDao.getInstance().deleteSuccess();
                StatCacheUtil.developLog(StringDecryptor.decrypt(""));
                break;
            case UPDATE_BY_ID:
                final JSONObject jsonObject;
                if (obj instanceof RetryStat) {
                    final RetryStat retryStat = (RetryStat) obj;
                    jsonObject = (JSONObject) retryStat.obj;
                } else {
                    jsonObject = (JSONObject) obj;
                }
                // A null or empty id list leaves the database unchanged.
                final List<String> pushId = StatCacheUtil.parseStatIds(jsonObject);
                if (null != pushId && !pushId.isEmpty()) {
                    StatDao.getInstance().uploadSuccess(pushId);
                    StatCacheUtil.developLog(StringDecryptor.decrypt("") + pushId);
                }
                break;
            case UPLOAD:
                StatCacheUtil.developLog(StringDecryptor.decrypt(""));
                int count;
                if (obj instanceof RetryStat) {
                    final RetryStat retryStat = (RetryStat) obj;
                    // A retried message carries the count inside RetryStat, so it is unwrapped
                    // here.
                    count = (int) retryStat.obj;
                } else {
                    count = (int) obj;
                }
                int hasNumber = 0;
                try {
                    // If the count fails, hasNumber stays 0, and neither the timer nor the upload
                    // runs.
                    hasNumber = StatDao.getInstance().getWaitUploadCount();
                } catch (Exception e) {
                    LogUtils.loge(StringDecryptor.decrypt(""), e);
                }

                // The timer is re-armed whenever any row waits, even below count, so small batches
                // are still sent by the next timed flush.
                if (null != mTime && hasNumber != 0) {
                    mTime.startTime(2);
                }
                //未上传的条数大于请求值: 聚合请求
                if (hasNumber != 0 && hasNumber >= count) {
                    try {
                        // runInTransaction returns the list produced by call. The network send
                        // that follows runs after the transaction has finished.
                        final List<Stat> list = (List<Stat>) StatDao.getInstanceDatabase().runInTransaction(this);
                        mNetwork.upload(list);
                        StatCacheUtil.developLog(StringDecryptor.decrypt("") + list);
                    } catch (SQLiteFullException e) {
                        // When the disk is full, the upload is skipped and the rows stay in the
                        // database.
                        e.printStackTrace();
                    }
                }
                break;
            case INSERT:
                final Stat stat;
                if (obj instanceof RetryStat) {
                    final RetryStat retryStat = (RetryStat) obj;
                    stat = (Stat) retryStat.obj;
                } else {
                    stat = (Stat) obj;
                }
                try {
                    // When the disk is full, the event is dropped; the developer log still prints
                    // it.
                    StatDao.getInstance().insertWaitUpload(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatCacheUtil.developLog(StringDecryptor.decrypt("") + stat);
                break;

            default:
                break;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    /**
     * On the first lock, obj is wrapped with number 1 and the message is resent after 3000 ms. A
     * later lock on a message wrapped with number 1 ends any open transaction and resends after
     * 5000 ms; number is left unchanged. Any other number rethrows the exception.
     */
    private void retryExecute(Message message, SQLiteDatabaseLockedException e) {
        long startMillis = System.currentTimeMillis();
        Object obj = message.obj;
        if (obj instanceof RetryStat) {
            if (((RetryStat) obj).number == 1) {
                // Ends a transaction left open on the database before waiting to retry.
                if (StatDao.getInstanceDatabase().inTransaction()) StatDao.getInstanceDatabase().endTransaction();
                LogUtils.logd(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                mHandler.sendMessageDelayed(message, 5000L);
            } else {
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
                throw e;
            }
        } else {
            RetryStat rs = new RetryStat();
            rs.number = 1;
            rs.obj = obj;
            message.obj = rs;
            LogUtils.logd(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            mHandler.sendMessageDelayed(message, 3000L);
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    /**
     * Deletes successful rows, reads the rows waiting for upload and marks them through
     * updateIsUpload by sessionId. If the read fails, the result is an empty list and nothing is
     * marked. An empty list is returned without any update.
     */
    public List<Stat> claimWaitUpload() throws Exception {
        long startMillis = System.currentTimeMillis();
        StatDao.getInstance().deleteSuccess();
        List<Stat> list;
        try {
            list = StatDao.getInstance().getWaitUpload();
        } catch (Exception e) {
            list = new ArrayList<>();
            LogUtils.loge(StringDecryptor.decrypt(""), e);
        }
        List<String> pushIds = new ArrayList<>();
        if (list.isEmpty()) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
            return list;
        }
        for (Stat stat : list) {
            pushIds.add(stat.sessionId);
        }
        StatDao.getInstance().updateIsUpload(pushIds);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
        return list;
    }

    /**
     * i is the minimum number of waiting rows needed for an upload. It is boxed into the message
     * obj, and execute casts it back to an int.
     */
    public void uploadCacheEvent(int i) {
        long startMillis = System.currentTimeMillis();
        final Message message;
        message = mHandler.obtainMessage(UPLOAD, i);
        mHandler.sendMessage(message);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1660044472232L) System.out.println(elapsedMillis + "");
    }

    /**
     * Wraps the original message obj so a retry can be recognised. number is the retry marker
     * checked in retryExecute, and the private constructor keeps creation inside this class.
     */
    public static class RetryStat {
        public int number;
        public Object obj;

        private RetryStat() {}
    }
}
