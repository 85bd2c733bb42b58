/*
 * Limits how many ads may be in flight or recently finished within a sliding time window, for one
 * fixed crowd flag. startLoadAd adds a platform-and-position key to a set of loading ads.
 * finishLoadAd moves that key out and appends the finish time from SystemClock.elapsedRealtime.
 * isIntercepted first drops finish times older than the window, then refuses when loaded plus
 * loading reaches the maximum. setCsjConfig sets the window and maximum and opens the strategy
 * only when both are positive; bidding requests are never limited.
 */
package com.telmeno.core.adcore.ad.intercept;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import unnamed.StringDecoder;

/**
 *
 * 对广告加载频率控制策略：
 * 如果单位时间内正在加载的和已经加载完成的广告数量达到上限，则放弃该广告位的请求。
 * 1.开始加载一次+1，加载结束后-1
 * 2.加载结束一次+1, 超过单位时间后-1
 *
 */

public class AdFrequencyStrategy1  implements IAdFrequencyStrategy{

    /**
     * Window length in seconds. checkTime multiplies it by 1000 and compares it with elapsed
     * milliseconds.
     */
    private int mUnitSeconds = 0;
    private int mMaxAdCount = 0;
    /**
     * Keys for loads that have started but not finished. A second start of the same key before it
     * finishes is counted once.
     */
    private Set mLoadingList = new HashSet();
    /**
     * Finish times, in ascending order because they are appended as loads end. The order lets
     * checkTime stop at the first entry still inside the window.
     */
    private LinkedList<Long> mLoadedList = new LinkedList<>();
    private boolean mIsOpen = false;

    /**
     * Removes expired finish times from the head of the list. Example: with a 60 s window,
     * finishes at 10 s and 50 s, and now at 75 s, the first is 65 s old and is removed; the second
     * is 25 s old, so the loop stops.
     */
    private  void  checkTime(){
        long start = System.currentTimeMillis();
        Long last = mLoadedList.peekFirst();
        while (last != null ){
            if(SystemClock.elapsedRealtime() - last >= mUnitSeconds*1000){
                mLoadedList.poll();
            }
            else{
                break;
            }
            last = mLoadedList.peekFirst();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Joins platform and position with a fixed decoded separator, so the same position id on two
     * platforms gives two separate keys.
     */
    private String getCacheKey( String platform, String info){
        long start = System.currentTimeMillis();
        String key = platform + StringDecoder.decode("") + info;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
        return key;
    }

    /**
     *  开始加载广告，记录正在加载的广告
     * @param platform
     * @param info
     * @param flag
     */
    @Override
    public void startLoadAd( String platform, String info,String flag) {
        long start = System.currentTimeMillis();
        if(!mIsOpen) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return;
        }
        // Only the one crowd flag that matches a fixed decoded value is tracked. Other flags are
        // ignored here and never intercepted by this strategy.
        if(!StringDecoder.decode("").equals(flag)){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return;
        }

        mLoadingList.add(getCacheKey(platform, info));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void finishLoadAd(String platform, String info, String flag, int code, String msg) {
        long start = System.currentTimeMillis();
        if(!mIsOpen) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return;
        }
        if(!StringDecoder.decode("").equals(flag)){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return;
        }
        // A finish counts only if its key was loading. Finishing an ad that was never started, or
        // finishing it twice, adds nothing to the window.
        if(  mLoadingList.remove(getCacheKey(platform, info))){
            mLoadedList.offer(SystemClock.elapsedRealtime());
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public int isIntercepted(String platform, String posId, String flag, boolean isB, boolean isF) {
        long start = System.currentTimeMillis();
        if(!mIsOpen) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        if(!StringDecoder.decode("").equals(flag)){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        if(isB ){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0; //竞价请求不拦截
        }
        // Old finishes expire before counting, so the total covers only the current window.
        checkTime();
        // Example: with max 3, two finishes in the window plus one load in flight gives 3, which
        // meets the limit and returns 6.
        int c =mLoadedList.size()+  mLoadingList.size();
        // Builds a log line with the platform and both counts. It is logged whether or not the
        // request is refused.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));

        sb.append(platform );
        sb.append(StringDecoder.decode("")).append(mLoadedList.size());
        sb.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(mLoadingList.size());
        sb.append(StringDecoder.decode(""));
        if(c >= mMaxAdCount) {
            sb.append(StringDecoder.decode(""));
            AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),sb.toString());
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 6;
        }
        AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),sb.toString());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
        return 0;
    }




    public void setCsjConfig( int unitSeconds, int maxCount) {
        long start = System.currentTimeMillis();
        mUnitSeconds = unitSeconds;
        mMaxAdCount = maxCount;
        // If either value is zero or below, the strategy closes and every method returns at once
        // without touching state. Keys and times already recorded stay in place but go unused
        // until the strategy reopens.
        mIsOpen = (unitSeconds > 0 && maxCount > 0);
        String log = StringDecoder.decode("") + unitSeconds + StringDecoder.decode("") + maxCount + StringDecoder.decode("") + StringDecoder.decode(mIsOpen? "" : "") + StringDecoder.decode("");
        AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),log);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

}
