package com.telmeno.core.deviceActivate;

import java.util.List;

/** The server's answer to a device activation: attribution plus operation state and account notices. */
public class DeviceActivateBean extends PrejudgeNatureBean {
    /** audit mode */
    public boolean status;
    public SecondaryAttribution secondaryAttribution;
    public List<String> customizeCodeList;
    /** the app stopped operation: show the notice */
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
