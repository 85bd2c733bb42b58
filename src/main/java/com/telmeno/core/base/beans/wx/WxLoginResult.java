/*
 * Mutable holder of an authorisation outcome, filled through its setters. resultCode and resultMsg
 * carry the status and userInfo the profile, and toString prints all three, the profile through
 * its own toString.
 */
package com.telmeno.core.base.beans.wx;

import com.telmeno.core.base.wx.WxUserInfo;

/** The result of a WeChat authorisation: 0 is success, with the user's WeChat profile. */
public class WxLoginResult {
    /**
     * This is an int that defaults to 0, so an object whose code was never set reads as success.
     */
    private int resultCode;
    private String resultMsg;
    private WxUserInfo userInfo;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getResultMsg() { return resultMsg; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public WxUserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(WxUserInfo userInfo) { this.userInfo = userInfo; }

    @Override
    public String toString() {
        return "WxLoginResult{resultCode=" + resultCode + ", resultMsg=" + resultMsg + ", userInfo=" + userInfo + '}';
    }
}
