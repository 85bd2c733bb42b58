// Stand-in for the GDT (Tencent Ads) SDK: every ad load reports no ad.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The error every load of this stand-in reports. */
    public static AdError noAd() {
        return new AdError(-1, "no ad is available here");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
