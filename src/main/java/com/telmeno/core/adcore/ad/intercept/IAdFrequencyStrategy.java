package com.telmeno.core.adcore.ad.intercept;

import unnamed.StringDecoder;

public interface IAdFrequencyStrategy {
    String TAG = StringDecoder.decode("");
    /**
     * 开始加载广告，记录正在加载的广告
     * @param platform
     * @param posId
     * @param flag
     */
    void startLoadAd(String platform, String posId, String flag);

    /**
     * 广告加载结束，减少对应计数器
     *
     * @param platform 平台
     * @param posId    位置id
     * @param code     错误码
     * @param msg      错误信息，与错误码一起判断是否无填充
     */
    void finishLoadAd(String platform, String posId, String flag, int code, String msg);

    /**
     * 是否广告加载拦截，如果被拦截，则视为广告没有填充
     * @param platform  平台
     * @param posId  位置id
     * @param flag         人群标识
     * @param isB         是否竞价请求
     * @param isF         是否兜底请求
     * @return 大于0表示被拦截
     */
    int  isIntercepted(String platform, String posId, String flag, boolean isB, boolean isF);
}
