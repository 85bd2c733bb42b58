/*
 * Wraps a CountDownLatch so each distinct integer type counts down only once. Waiters are released
 * after typeSize different types have been reported. Example: with typeSize 2, countDown(1),
 * countDown(1), countDown(3) releases them, because the second call for type 1 is ignored.
 */
package com.telmeno.core.adcore.utils.common;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownTypeLatch {
    private final CountDownLatch countDownLatch;
    private final SparseBooleanArray flagMap;

    public CountDownTypeLatch(int typeSize){
        this.countDownLatch = new CountDownLatch(typeSize);
        this.flagMap = new SparseBooleanArray();
    }

    private boolean hasCountDownThisType(int type){
        return flagMap.get(type);
    }

    private void markType(int type){
        flagMap.put(type, true);
    }

    public void await() throws Exception{
        countDownLatch.await();
    }

    /**
     * synchronized makes the check and the mark one step, so two threads reporting the same type
     * cannot both count down.
     */
    public synchronized void countDown(int type){
        if(!hasCountDownThisType(type)){
            markType(type);
            countDownLatch.countDown();
        }
    }

    public boolean await(long timeout, TimeUnit unit) throws Exception {
        return countDownLatch.await(timeout, unit);
    }
}
