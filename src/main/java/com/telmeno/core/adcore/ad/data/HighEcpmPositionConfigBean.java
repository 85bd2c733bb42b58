/*
 * Holds the server's high-ecpm pool answer in two lists that share one item shape: one list of
 * pools, one of pools listed as errors. Each item carries a position type, a pool id, and two
 * source lists that reuse PositionConfigBean's item.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** The high-ecpm ad pools to fill ahead: each pool is a position type with its sources; pools that failed last time apart. */
public class HighEcpmPositionConfigBean {
    /**
     * Both lists stay null when the answer lacks them, because the class gives them no default.
     */
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public static class HighEcpmPositionConfigItem {
        private int adPositionType;
        private String adPoolId;
        /**
         * Both source lists start empty, but these setters keep a null as given, unlike
         * PositionConfigBean's setters.
         */
        private ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
        private ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = new ArrayList<>();

        public int getAdPositionType() { return adPositionType; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        public String getAdPoolId() { return adPoolId; }
        public void setAdPoolId(String adPoolId) { this.adPoolId = adPoolId; }
        public ArrayList<PositionConfigBean.PositionConfigItem> getAdConfig() { return adConfig; }
        public void setAdConfig(ArrayList<PositionConfigBean.PositionConfigItem> adConfig) { this.adConfig = adConfig; }
        public ArrayList<PositionConfigBean.PositionConfigItem> getBidConfigs() { return bidConfigs; }
        public void setBidConfigs(ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs) { this.bidConfigs = bidConfigs; }
    }

    /**
     * Adds nothing; the two subclasses only give each list its own element type.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
