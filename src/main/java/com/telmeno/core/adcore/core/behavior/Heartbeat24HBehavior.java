/*
 * Counts heartbeats until 24 hours after the user's attribution time, keeping a running total in
 * MMKV and reporting each new total. Only behaviorRecordOnHeartbeat does any work: behaviorRecord
 * ignores ad loads and BEHAVIOR_CODE returns 10030. The total is read from MMKV once, when the
 * instance is built. After that it is increased in memory under a write lock, passed to the
 * callback as a decimal string, then written back.
 */
package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

/**
 * feature: 记录用户归因后24小时内的心跳次数
 */
public class Heartbeat24HBehavior implements IAchieveBehavior{
    private final static String TAG = StringDecoder.decode("");
    private final static String HEARTBEAT_COUNT_BEHAVIOR_CACHE = StringDecoder.decode("");
    private final static String HEARTBEAT_COUNT = StringDecoder.decode("");
    /**
     * Only the write lock is used, so increment, report and persist run as one unit and two
     * heartbeats cannot report the same total.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    /**
     * Starting total restored when the object is created, 0 if nothing is stored; afterwards the
     * in-memory value is the working copy.
     */
    private int count = mmkv.getInt(StringDecoder.decode(""),0);;

    @Override
    public int BEHAVIOR_CODE() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473102L) {
            System.out.println(elapsed + "");
        }
        return 10030;
    }

    @Override
    public void behaviorRecord(AdLoader loader, RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473102L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void behaviorRecordOnHeartbeat(RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no IUserService registered the 24-hour check is skipped and every heartbeat is
        // counted.
        IUserService userService = ModuleService.getService(IUserService.class);
        if(userService != null){
            long attributionTime = userService.getUserAttributionTime();
            // The window is 24*3600*1000 = 86,400,000 ms and the comparison is strict: a heartbeat
            // exactly 86,400,000 ms after attribution is still counted, one at 86,400,001 ms is
            // dropped.
            if(System.currentTimeMillis() - attributionTime > 24*3600*1000L){
                LogUtils.logd(TAG,StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1660044473102L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(TAG,StringDecoder.decode("") + count);
            // The callback runs while the lock is held, so a slow callback delays concurrent
            // heartbeats; after the third counted heartbeat it receives "3".
            requestCommonBehavior.requestCommonBehavior(String.valueOf(count));
            // If the callback throws, this write is skipped, but the in-memory count keeps the
            // increment, so the stored value falls behind.
            mmkv.encode(HEARTBEAT_COUNT,count);
        }finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1660044473102L) {
                System.out.println(elapsed + "");
            }
        }
    }
}
