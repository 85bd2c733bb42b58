/*
 * Counts video ad shows for loaders of position type 6 or 4, keeping the running total in MMKV and
 * reporting each new total. behaviorRecord does the work: it filters on position type, then, under
 * a write lock, increments, logs, passes the total to the callback as a string and persists it.
 * The total is read from MMKV once, when the instance is built. BEHAVIOR_CODE returns 5 and
 * heartbeats are ignored.
 */
package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

/**
 * feature: 记录视频的展示次数
 */
public class VideoCountBehavior implements IAchieveBehavior{
    private final static String TAG = StringDecoder.decode("");
    private final static String VIDEO_COUNT_BEHAVIOR_CACHE = StringDecoder.decode("");
    private final static String VIDEO_COUNT = StringDecoder.decode("");
    /**
     * Only the write lock is taken, so concurrent shows cannot both report the same total.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Initial total loaded at construction, 0 when nothing is stored; from then on the field is
     * the working copy.
     */
    private int count = mmkv.getInt(StringDecoder.decode(""),0);;

    @Override
    public int BEHAVIOR_CODE() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
        return 5;
    }

    @Override
    public void behaviorRecord(AdLoader loader, RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader is neither counted nor reported.
        if(loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1660044473103L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Only types 6 and 4 are counted; a type-5 loader, for example, leaves the count
        // unchanged.
        if(positionType == 6 || positionType == 4){
            lock.writeLock().lock();
            try {
                count++;
                final String positionId = loader.getPositionId();
                LogUtils.logd(TAG,StringDecoder.decode("") + positionId);
                LogUtils.logd(TAG, StringDecoder.decode("") + count);
                // Runs while the lock is held; the fourth counted show sends "4".
                requestCommonBehavior.requestCommonBehavior(String.valueOf(count));
                // If the callback throws, the increment stays in memory but this write is skipped,
                // so storage lags behind.
                mmkv.encode(VIDEO_COUNT,count);
            }finally {
                // Releasing in finally keeps a failing callback from leaving the lock held.
                lock.writeLock().unlock();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void behaviorRecordOnHeartbeat(RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
    }
}
