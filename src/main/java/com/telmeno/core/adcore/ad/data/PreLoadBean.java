package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** The positions to preload at start and how many to load at once. */
public class PreLoadBean {
    public int adLoadQueueSize = 3;
    public List<AdConfigBean> positionList = new ArrayList<>();

    public static class AdConfigBean {
        public String adPosId;
        /** the virtual position the ad is cached for, if any */
        public String vAdPosId;
    }
}
