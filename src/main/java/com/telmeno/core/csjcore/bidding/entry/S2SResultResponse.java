package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/** The CSJ bid answer: the ad markup to load, its price, the win/loss notice urls, or why there is none. */
public class S2SResultResponse {
    public String adm;
    public String price;
    public String statusCode;
    public String desc;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
}
