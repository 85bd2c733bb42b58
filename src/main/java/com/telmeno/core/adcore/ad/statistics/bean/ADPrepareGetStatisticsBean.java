/*
 * Holds one prepare, get or show request's statistics. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Two getters are added by hand.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;

/** The statistics of asking a position for an ad (prepare/get/show): result, cache, strategy and ecpm. */
@Data
public class ADPrepareGetStatisticsBean {
    private long take;
    private boolean fill;
    private boolean success;
    private int resultCode;
    private String resultInfo;
    private String adPosId;
    private String sessionId;
    private String adScene;
    private String adPosName;
    private int adPosType;
    private String adPosTypeName;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private boolean isCache;
    private double adEcpm;
    private double adEcpmReveal;

    /**
     * Accessor named without the get prefix, alongside Lombok's getTake.
     */
    public long take() {
        return take;
    }

    /**
     * For a boolean field named isCache, Lombok's getter is isCache(). This adds the getIsCache
     * name.
     */
    public boolean getIsCache() {
        return isCache;
    }
}
