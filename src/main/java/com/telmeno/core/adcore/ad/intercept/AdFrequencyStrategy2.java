/*
 * Keeps a daily blacklist of ad positions whose last load, for one fixed crowd flag, ended in a
 * specific no-fill error, and randomly refuses later requests while a key is listed. finishLoadAd
 * adds the key when the code and message match, and removes it on any other result. isIntercepted
 * looks up its key and refuses at a configured percentage. checkDay runs before both and clears
 * the blacklist when the day of month changes. setCsjConfig opens the strategy only with a
 * non-empty crowd list, and bidding or fallback requests are never refused.
 */
package com.telmeno.core.adcore.ad.intercept;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.StringDecoder;

/**
 * 对特定人群做穿山甲无填充的处理
 * 1.穿山甲无填充的，加入黑名单，日期变化后出黑名单
 * 2.黑名单内的广告位按配置的比率拦截，如加载结果不是无填充，则出黑名单
  */

public class AdFrequencyStrategy2 implements IAdFrequencyStrategy{
    /**
     * A no-fill needs both this code and the decoded message to match. The same code with a
     * different message counts as a normal result and removes the key.
     */
    private final int ERROR_CODE = 20001;
    private final String ERROR_MSG = StringDecoder.decode("");

    /**
     * -1 means no day has been recorded yet, so the first checkDay only stores today and clears
     * nothing.
     */
    private int mTodayDay = -1;
    private Set<String> mBlackIds = new HashSet<>();

    /**
     * The chance out of 100 that a blacklisted request is refused. Values of 0 or less never
     * refuse, and 100 or more always refuse.
     */
    private int     mNoFillPassPercent;
    /**
     * Crowd flags that interception applies to. A null or empty list closes the strategy.
     */
    private List<String> mLimitFillCrowdIds;

    private boolean mIsOpen = false ;

    /**
     * Compares only the day of month from the default calendar. The blacklist is cleared on the
     * first call after that day number changes.
     */
    private void checkDay(){
        long start = System.currentTimeMillis();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(mTodayDay == -1){
            mTodayDay = day;
        }
        else if(mTodayDay != day){
            mBlackIds.clear();
            mTodayDay = day;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Returns the id unchanged, so unlike the rate strategy, keys here do not include the
     * platform.
     */
    private String getCacheKey( String info){
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
        return info ;
    }

    /**
     * Nothing is tracked when a load starts; this strategy reacts only to load results.
     */
    @Override
    public void startLoadAd(String platform, String posId, String flag) {
        long start = System.currentTimeMillis();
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
        // Resets the blacklist first if the day has changed, so a no-fill recorded before the day
        // change is no longer listed.
        checkDay();
        if(code == ERROR_CODE && ERROR_MSG.equals(msg)){
            //无填充
            if( mBlackIds.add(getCacheKey( info))){
                // Logged only when add reports a new key. A repeated no-fill for a key already
                // listed writes nothing.
                AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),StringDecoder.decode("")+info +"   " + platform );
            }
        }
        else{
            //非无填充
            if(mBlackIds.remove(getCacheKey( info))){
                // Logged only when a listed key is actually removed, together with the code and
                // message that ended the listing.
                AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),StringDecoder.decode("")+info +"   " + platform +  code  + "  "+ msg);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public int isIntercepted(String platform, String posId, String flag, boolean isBidding, boolean isFallback) {
        long start = System.currentTimeMillis();
        if(!mIsOpen) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        // The flag must match a fixed decoded value here, and must also appear in the crowd list
        // checked below.
        if(!StringDecoder.decode("").equals(flag)){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        if(isBidding ||isFallback){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0; //竞价或兜底请求不拦截
        }
        if(TextUtils.isEmpty(flag) || mLimitFillCrowdIds == null|| !mLimitFillCrowdIds.contains(flag)){
            //不在配置的人群中，不处理无填充
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660044472995L) {
                System.out.println(cost + "");
            }
            return 0 ;
        }
        // Clears a stale blacklist before the lookup, so a key listed on an earlier day is not
        // refused.
        checkDay();
        if(mBlackIds.contains(getCacheKey(  platform))){
            Random ran = new Random();
            // Example: with percent 30, nextInt gives 0 to 99 and the values 0 to 29 refuse, so
            // about 30 in 100 requests are refused. The key stays listed either way until a result
            // that is not a no-fill, or the next day.
            int v = ran.nextInt(100);
            if( v < mNoFillPassPercent){
                 AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),StringDecoder.decode("")+   platform);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1660044472995L) {
                    System.out.println(cost + "");
                }
                // 5 is this strategy's refusal value; any result above zero counts as intercepted.
                return 5 ;
            }
            else{
                 AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),StringDecoder.decode("")+platform);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
        return 0;

    }


    /**
     * @param noFillPassPercent 黑名单状态下被拦截的百分比
     * @param crowdIds        无填充检查的人群标识，为空时关闭该策略
     */
    public void setCsjConfig(int noFillPassPercent, List<String> crowdIds) {
        long start = System.currentTimeMillis();
        mNoFillPassPercent = noFillPassPercent;
        mLimitFillCrowdIds = crowdIds;
        // Only the crowd list opens or closes the strategy; the percent cannot. Closing leaves the
        // current blacklist in place.
        mIsOpen = (crowdIds!= null && crowdIds.size()> 0);
        String log = StringDecoder.decode("") + noFillPassPercent + StringDecoder.decode("") + ( (crowdIds== null) ? StringDecoder.decode(""):crowdIds.toString()) + StringDecoder.decode("") + StringDecoder.decode(mIsOpen? "" : "") + StringDecoder.decode("");
        AdFrequencyControlImpl.getInstance().log(StringDecoder.decode(""),log);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }
}
