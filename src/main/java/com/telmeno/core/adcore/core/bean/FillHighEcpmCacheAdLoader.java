package com.telmeno.core.adcore.core.bean;

import lombok.Data;

/** The cached ad a high-ecpm fill request has to beat. */
@Data
public class FillHighEcpmCacheAdLoader {
    private String cachePlacementId;
    private String cacheSourceId;
    private double cachePlacementEcpm;
    private String cachePlacementPriority;
    private long cacheTime;
}
