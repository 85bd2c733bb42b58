package com.telmeno.core.deviceActivate;

/** The server's attribution of this device: its channel and whether it is natural (organic) traffic. */
public class PrejudgeNatureBean {
    /** 200: answered; anything else: no answer (e.g. -1 no network) */
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    /** the app's own verdict (CustomAttributionController), when it gave one */
    public Boolean isLogicNature;

    /** Natural traffic: the app's verdict when it gave one, else the server's. */
    public boolean isNature() {
        return isLogicNature != null ? isLogicNature : isNatureChannel;
    }
}
