/*
 * Holds everything the statistics report about one ad source request, grouped by the comment
 * headers. Lombok's @Data generates accessors, equals, hashCode and toString. The ecpm fields
 * start at -1 instead of Java's default 0. Two lowercase-v getters are added by hand.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import lombok.Data;

/**
 * The statistics record of one ad source request (one AdLoader): its position and source, strategy, timing, fill,
 * show and click, and the ad's own facts once known. StatisticsHelp reports from it.
 */
@Data
public class StatisticsAdBean {
    // position
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String adpoolAdposId;
    private String fillAdpos;
    // source (placement)
    private String sourceId;
    private String placementId;
    private String positionId;
    private String placementRequestId;
    private String csjRequestId;
    private int adType;
    private int adStyle;
    private String adStyleName;
    private String priority;
    private int weight;
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * Boxed Double, so it can be null when never set, unlike the primitive ecpm fields.
     */
    private Double promotionPrdEcpm;
    private String adModule;
    private String adModuleName;
    private int adMode;
    private int loadMode;
    private String mediation;
    private String mediationId;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    // strategy
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String sessionId;
    private String sourceSessionId;
    private String reqSessionId;
    private long stratifyBestWaiting;
    private int unitRequestNum;
    private int unitRequestType;
    private int ecpmLimit;
    private int showLimit;
    private int todayImpTimes;
    private int totalImpTimes;
    // timing (ms)
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long adImpressionTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long cacheTake;
    // fill and show
    private int fillCount;
    private int fillType;
    private int impressionOrder;
    private int impressionType;
    private int configResultCode;
    private String configResultMessage;
    private boolean sourceRequestUpload;
    private boolean install;
    // cache
    private String cachePlacementId;
    private String cacheSourceId;
    private int cachePlacementPriority;
    /**
     * Starts at -1 rather than 0, so 0 remains a possible real value. The same holds for the three
     * ecpm fields below.
     */
    private double cachePlacementEcpm = -1;
    private String currentPlacementId;
    private String currentSourceId;
    private int currentPlacementPriority;
    private double currentPlacementEcpm = -1;
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    // the ad itself
    private String aderIds;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private JSONObject eventDataJsonObject;

    /**
     * Lombok names this getter getVAdPosId. The hand-written getvAdPosId and getvAdPosName give
     * the lowercase-v form.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }
}
