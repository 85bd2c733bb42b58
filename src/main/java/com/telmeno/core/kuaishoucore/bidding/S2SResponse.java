package com.telmeno.core.kuaishoucore.bidding;

import java.util.List;

/** The Kuaishou bid answer: the original response (handed back to the SDK) with its bids. */
public class S2SResponse {
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        public List<AdBids> adBids;

        public static class AdBids {
            public String bidEcpm;
            public String ecpm;
            public String winNoticeUrl;
        }
    }
}
