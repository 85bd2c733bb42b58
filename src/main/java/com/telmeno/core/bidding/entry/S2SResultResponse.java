package com.telmeno.core.bidding.entry;

import java.util.List;

/** The answer to a server-to-server bid request: the seat bids with their price and win/loss notice urls. */
public class S2SResultResponse {
    public String s2sToken;
    public String nbr;
    public List<Seatbid> seatbid;

    public static class Seatbid {
        public List<Bid> bid;

        public static class Bid {
            public String price;
            public String nurl;
            public String lurl;
        }
    }
}
