package com.telmeno.core.kuaishoucore.bidding;

import java.util.List;

/** A Kuaishou server-to-server bid request: the SDK's bid token and the ad codes to bid for. */
public class S2SRequest {
    public String s2sToken;
    public List<AdImpInfo> adImpInfo;

    public static class AdImpInfo {
        public String posId;
    }
}
