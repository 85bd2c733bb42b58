package com.telmeno.core.adcore.ad.loader.config;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server's global ad config: per position type the cache time and wait, the show limits, the bidding prices. */
public class GlobalConfigBean {
    public List<ConfigsBean> configs;
    public AdShowLimitConfig adShowLimitConfig;
    public BigDecimal lossPrice;
    public BigDecimal winPrice;
    public String projectId;
    public int gdtBiddingMode;
    public boolean enableCSJExtraParams;
    public boolean openADCodeSharePool;
    public Double adCodeSharePoolLimitEcpm;

    public static class ConfigsBean {
        public int adType;
        /** minutes a loaded ad stays in the cache */
        public int expireTime;
        /** ms a priority layer waits for its sources */
        public int overTime;
    }

    public static class AdShowLimitConfig {
        private PlatformLimitBean platformLimitBean;
        private Map<Integer, Integer> positionTypeLimitBean = new HashMap<>();
        private boolean enablePositionTypeLimit;

        public PlatformLimitBean getPlatformLimitBean() { return platformLimitBean; }
        public void setPlatformLimitBean(PlatformLimitBean platformLimitBean) { this.platformLimitBean = platformLimitBean; }
        public Map<Integer, Integer> getPositionTypeLimitBean() { return positionTypeLimitBean; }
        public void setPositionTypeLimitBean(Map<Integer, Integer> limits) { this.positionTypeLimitBean = limits; }
        public boolean isEnablePositionTypeLimit() { return enablePositionTypeLimit; }
        public void setEnablePositionTypeLimit(boolean enable) { this.enablePositionTypeLimit = enable; }

        /** Today's show limits: all networks together and each one (0: no limit). */
        public static class PlatformLimitBean {
            public int totalLimit;
            public int csjLimit;
            public int gdtLimit;
            public int ksLimit;
            public int bdLimit;
        }
    }
}
