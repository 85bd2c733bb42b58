/*
 * Holds timing, count and upload-flag statistics for one ad worker's requests. Lombok's @Data
 * generates the accessors, equals and hashCode, which pair with canEqual here, while toString
 * reads each field through its getter.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;
import unnamed.StringDecoder;

@Data
public class AdWorkerStatisticsAdBean {
    private long startRequestAdSourceTimeMillis;
    private long startRequestTimeMillis;
    private int adLoadedSuccessCount;
    private int unitRequestNum;
    private String unitRequestType;
    private StatisticsAdBean adUnitRequestBean;
    private boolean hasUploadAdUnitRequestEvent;
    private boolean positionIsSourceRequestUpload;

    /**
     * Lombok's generated equals calls canEqual on the other object, so both sides must accept each
     * other's type before fields are compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof AdWorkerStatisticsAdBean;
    }

    @Override
    public String toString() {
        // Each separator comes from StringDecoder.decode, placed between the getter values in
        // declaration order.
        return StringDecoder.decode("")
                + getStartRequestAdSourceTimeMillis() + StringDecoder.decode("")
                + getStartRequestTimeMillis() + StringDecoder.decode("")
                + getAdLoadedSuccessCount() + StringDecoder.decode("") + getUnitRequestNum()
                + StringDecoder.decode("") + getUnitRequestType()
                + StringDecoder.decode("") + getAdUnitRequestBean()
                + StringDecoder.decode("") + isHasUploadAdUnitRequestEvent()
                + StringDecoder.decode("") + isPositionIsSourceRequestUpload()
                + StringDecoder.decode("");
    }
}
