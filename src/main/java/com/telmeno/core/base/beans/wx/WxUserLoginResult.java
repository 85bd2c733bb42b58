/*
 * Mutable holder of the account a device was logged in as, filled field by field through setters.
 * It carries two user ids, the int mustangUserNum and the current IP and city, and toString prints
 * every field.
 */
package com.telmeno.core.base.beans.wx;

/** The SDK account the server logged this device in as. */
public class WxUserLoginResult {
    private String userId;
    private String aliUserId;
    private int mustangUserNum;
    private String currentIp;
    private String currentCity;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAliUserId() { return aliUserId; }
    public void setAliUserId(String aliUserId) { this.aliUserId = aliUserId; }
    public int getMustangUserNum() { return mustangUserNum; }
    public void setMustangUserNum(int mustangUserNum) { this.mustangUserNum = mustangUserNum; }
    public String getCurrentIp() { return currentIp; }
    public void setCurrentIp(String currentIp) { this.currentIp = currentIp; }
    public String getCurrentCity() { return currentCity; }
    public void setCurrentCity(String currentCity) { this.currentCity = currentCity; }

    @Override
    public String toString() {
        // Strings are concatenated as given, so an unset field prints as the word null.
        return "WxUserLoginResult{userId=" + userId + ", aliUserId=" + aliUserId + ", mustangUserNum=" + mustangUserNum
                + ", currentIp=" + currentIp + ", currentCity=" + currentCity + '}';
    }
}
