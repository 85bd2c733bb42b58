/*
 * Routes each ad load check and load event through an ordered list of two frequency strategies,
 * all held by one shared instance. isIntercepted asks the strategies in list order and returns the
 * first result above zero, so the load-rate strategy is asked before the no-fill strategy.
 * startLoadAd and finishLoadAd go to every strategy, so each one keeps its own counters or
 * blacklist. setCsjConfig gives each strategy only the settings it uses. Until it runs, both
 * strategies stay closed and return 0. The strategies log through this same instance.
 */
package com.telmeno.core.adcore.ad.intercept;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 目前有两个策略：
 * 1.广告加载频率控制
 * 2.穿山甲无填充控制
 *
 * 策略1
 * 对广告加载频率控制策略：
 * 如果单位时间内正在加载的和已经加载完成的广告数量达到上限，则放弃该广告位的请求。
 * 1.开始加载一次+1，加载结束后-1
 * 2.加载结束一次+1, 超过单位时间后-1
 *
 * 策略2
 * 对特定人群做穿山甲无填充的处理
 * 1.穿山甲无填充的，加入黑名单，日期变化后出黑名单
 * 2.黑名单内的广告位按配置的比率拦截，如加载结果不是无填充，则出黑名单
 *
 * 注意：
 * 策略按顺序检查，先拦截的策略生效
 *
 *
 */
public class AdFrequencyControlImpl {
    /**
     * Created lazily. It is volatile so that the double-checked creation in getInstance hands
     * other threads a fully built instance.
     */
    private static volatile AdFrequencyControlImpl sIns;
    /**
     * The order of this list is the order of checks. The first strategy to return above zero
     * decides the interception.
     */
    private ArrayList<IAdFrequencyStrategy> mStrategyList = new ArrayList<>();
    public static AdFrequencyControlImpl getInstance(){
        long start = System.currentTimeMillis();
        // The outer check avoids the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance, which would split the
        // strategy state between them.
        if(sIns == null){
            synchronized (AdFrequencyControlImpl.class){
                if(sIns == null){
                    sIns = new AdFrequencyControlImpl();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
        return sIns;
    }

    public AdFrequencyControlImpl() {
        mStrategyList.add(new AdFrequencyStrategy1());
        mStrategyList.add(new AdFrequencyStrategy2());
    }

    /**
     * 是否广告加载拦截，如果被拦截，则视为广告没有填充
     * @param platform
     * @param posId
     * @param flag
     * @param isBidding
     * @param isFallback
     * @return 大于0表示被拦截
     *
     */
    public int isIntercepted(String platform, String posId, String flag, boolean isBidding, boolean isFallback) {
         long start = System.currentTimeMillis();
         // The loop stops at the first positive result, and later strategies are not asked. For
         // example, if the rate strategy returns 6, the no-fill strategy's random check does not
         // run for that request.
         for( IAdFrequencyStrategy strategy:mStrategyList){
             int result = strategy.isIntercepted(platform, posId, flag, isBidding, isFallback);
             if(result > 0){
                 long cost = System.currentTimeMillis() - start;
                 if (cost > 1660044472995L) {
                     System.out.println(cost + "");
                 }
                 return result;
             }
         }
         long cost = System.currentTimeMillis() - start;
         if (cost > 1660044472995L) {
             System.out.println(cost + "");
         }
         return 0; //默认通过
    }

    /**
     * 开始加载广告，记录正在加载的广告
     * @param platform
     * @param posId
     * @param flag
     */
    public void startLoadAd(String platform, String posId, String flag) {
        long start = System.currentTimeMillis();
        // Every strategy gets the event whether or not the request was intercepted. Each strategy
        // filters on its own open state and crowd flag.
        for( IAdFrequencyStrategy strategy:mStrategyList){
            strategy.startLoadAd(platform, posId, flag);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 广告加载结束，减少对应计数器
     *
     * @param platform 平台
     * @param posId    位置id
     * @param flag
     * @param code     错误码
     * @param msg      错误信息，与错误码一起判断是否无填充
     */

    public void finishLoadAd(String platform, String posId, String flag, int code, String msg){
        long start = System.currentTimeMillis();
        // As in startLoadAd, all strategies see the result. The rate strategy moves the key from
        // loading to loaded, and the no-fill strategy updates its blacklist from code and msg.
        for( IAdFrequencyStrategy strategy:mStrategyList){
            strategy.finishLoadAd(platform, posId, flag, code, msg);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }


    public void log(String tag, String msg){
        long start = System.currentTimeMillis();
        // The tag is prefixed with a fixed decoded string before it goes to LogUtils.logi.
        LogUtils.logi(StringDecoder.decode("") + tag,  msg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }


    /**
     * @param unitSeconds       单位时间
     * @param maxCount          单位时间内最大广告加载数量
     * @param noFillPassPercent 黑名单状态下被拦截的百分比
     * @param crowdIds          无填充检查的人群标识
     */
    public void setCsjConfig(int unitSeconds, int maxCount, int noFillPassPercent, List<String> crowdIds) {
        long start = System.currentTimeMillis();
        for( IAdFrequencyStrategy strategy:mStrategyList) {
            // The type checks decide which settings each strategy takes. The rate strategy gets
            // unit seconds and max count; the no-fill strategy gets the percent and crowd ids.
            if(strategy instanceof AdFrequencyStrategy1){
                ((AdFrequencyStrategy1) strategy).setCsjConfig(unitSeconds, maxCount);
            }
            else if(strategy instanceof AdFrequencyStrategy2){
                ((AdFrequencyStrategy2)strategy).setCsjConfig(noFillPassPercent, crowdIds);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472995L) {
            System.out.println(cost + "");
        }
    }
}
