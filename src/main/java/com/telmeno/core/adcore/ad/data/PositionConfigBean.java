/*
 * Holds one ad position's strategy as a bean: ids, a type, two lists of source items, a show-count
 * ecpm limit and two cache flags. The bean and its item class are Serializable, and ArrayList is
 * too, so the whole strategy with its lists can be written out. The list setters swap a null for a
 * new empty list, so code that sets the lists through them never reads null back.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's strategy for an ad position: its type, the bidding sources and the waterfall sources (by priority
 * layer), the ecpm limit of shared show counts and the cache behaviour.
 */
public class PositionConfigBean implements Serializable {
    private String adPositionId;
    private int adPositionType;
    private String stgId;
    /** the virtual position whose cache this position fills, if any */
    private String vAdPosId;
    /**
     * Both lists start empty, so a position without bidding or waterfall sources loops over
     * nothing instead of failing.
     */
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    /** Integer.MAX_VALUE: no limit */
    private int ecpmLimit = Integer.MAX_VALUE;
    /**
     * Both cache flags read false when the answer leaves them out.
     */
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;

    public String getAdPositionId() { return adPositionId; }
    public void setAdPositionId(String adPositionId) { this.adPositionId = adPositionId; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    /**
     * Returns the stored list itself, so a caller's add or remove changes this bean.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() { return bidConfigs; }
    /**
     * The list given is kept, not copied, and later changes to it show here. A null list becomes a
     * new empty list.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) { this.bidConfigs = bidConfigs != null ? bidConfigs : new ArrayList<>(); }
    public ArrayList<PositionConfigItem> getAdConfig() { return adConfig; }
    /**
     * Same rule as setBidConfigs: null becomes an empty list, and anything else is kept as given.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) { this.adConfig = adConfig != null ? adConfig : new ArrayList<>(); }
    public int getEcpmLimit() { return ecpmLimit; }
    /**
     * Any value is taken as given. Setting 0 or a negative number is not turned back into the
     * no-limit default.
     */
    public void setEcpmLimit(int ecpmLimit) { this.ecpmLimit = ecpmLimit; }
    public boolean isCacheEmptyAutoPush() { return cacheEmptyAutoPush; }
    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) { this.cacheEmptyAutoPush = cacheEmptyAutoPush; }
    public boolean isCacheNotEmptyAutoBidding() { return cacheNotEmptyAutoBidding; }
    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) { this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding; }

    /** One ad source of the position: the network (platform), its ad id, type and style, and its place in the waterfall. */
    public static class PositionConfigItem implements Serializable {
        private String adId;
        private String adPlatform;
        private int adPositionType;
        private int adType;
        private int adStyle;
        private int priorityS;
        /**
         * Like the other int fields, weight reads 0 when the answer omits it.
         */
        private int weight;
        /**
         * A boxed Double, so a missing third-party ecpm stays null rather than 0.0. Callers that
         * unbox it must check for null first.
         */
        private Double thirdEcpm;
        private int maxShowCount;
        private String recordShowCountKey;
        /** how the source takes part: see AdLoader.PROPERTY_* */
        private int property;
        /** 0 leave the video sound as it is, 1 mute */
        private int mutedConfig;

        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        public String getAdPlatform() { return adPlatform; }
        public void setAdPlatform(String adPlatform) { this.adPlatform = adPlatform; }
        public int getAdPositionType() { return adPositionType; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        public int getAdType() { return adType; }
        public void setAdType(int adType) { this.adType = adType; }
        public int getAdStyle() { return adStyle; }
        public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
        public int getPriorityS() { return priorityS; }
        public void setPriorityS(int priorityS) { this.priorityS = priorityS; }
        public int getWeight() { return weight; }
        public void setWeight(int weight) { this.weight = weight; }
        public Double getThirdEcpm() { return thirdEcpm; }
        public void setThirdEcpm(Double thirdEcpm) { this.thirdEcpm = thirdEcpm; }
        public int getMaxShowCount() { return maxShowCount; }
        public void setMaxShowCount(int maxShowCount) { this.maxShowCount = maxShowCount; }
        public String getRecordShowCountKey() { return recordShowCountKey; }
        public void setRecordShowCountKey(String recordShowCountKey) { this.recordShowCountKey = recordShowCountKey; }
        public int getProperty() { return property; }
        public void setProperty(int property) { this.property = property; }
        public int getMutedConfig() { return mutedConfig; }
        public void setMutedConfig(int mutedConfig) { this.mutedConfig = mutedConfig; }
    }
}
