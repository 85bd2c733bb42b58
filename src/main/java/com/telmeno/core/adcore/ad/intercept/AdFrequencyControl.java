package com.telmeno.core.adcore.ad.intercept;

import java.util.List;

/**
 * 目前有两个策略：
 * 1.广告加载频率控制
 * 2.穿山甲无填充控制
 *
 */
public class AdFrequencyControl {


    /**
     * 是否广告加载拦截，如果被拦截，则视为广告没有填充
     *
     * @param platform   广告平台
     * @param posId      广告位id
     * @param flag       人群标识
     * @param isBidding
     * @param isFallback
     * @return 大于0表示被拦截
     */
    public static int isIntercepted(String platform, String posId, String flag, boolean isBidding, boolean isFallback) {
        long start = System.currentTimeMillis();
        int result = AdFrequencyControlImpl.getInstance().isIntercepted(platform, posId, flag, isBidding, isFallback);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472994L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    /**
     * 开始加载广告，记录正在加载的广告
     *
     * @param platform
     * @param posId
     * @param flag
     */
    public static void startLoadAd(String platform, String posId, String flag) {
        long start = System.currentTimeMillis();
        AdFrequencyControlImpl.getInstance().startLoadAd(platform, posId, flag);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472994L) {
            System.out.println(cost + "ms)");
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

    public static void finishLoadAd(String platform, String posId, String flag, int code, String msg) {
        long start = System.currentTimeMillis();
        AdFrequencyControlImpl.getInstance().finishLoadAd(platform, posId, flag, code, msg);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472994L) {
            System.out.println(cost + "ms)");
        }
    }

    /**
     * @param unitSeconds     单位时间
     * @param maxCount        单位时间内最大广告加载数量
     * @param noFillPassPercent 黑名单状态下被拦截的百分比
     * @param crowdIds        无填充检查的人群标识
     */
    public static void setCsjConfig(int unitSeconds, int maxCount, int noFillPassPercent, List<String> crowdIds) {
        long start = System.currentTimeMillis();
        AdFrequencyControlImpl.getInstance().setCsjConfig(unitSeconds, maxCount, noFillPassPercent, crowdIds);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660044472994L) {
            System.out.println(cost + "ms)");
        }
    }


}
