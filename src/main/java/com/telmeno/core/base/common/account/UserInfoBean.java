/*
 * Plain mutable holder of one user's id and two coin counts, filled through setters; unset counts
 * read as 0.
 */
package com.telmeno.core.base.common.account;

/** The user's coins as the server reports them. */
public class UserInfoBean {
    private String userId;
    private int userCoin;
    /**
     * Kept apart from userCoin; nothing here adds the two together.
     */
    private int awardCoin;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getUserCoin() { return userCoin; }
    public void setUserCoin(int userCoin) { this.userCoin = userCoin; }
    public int getAwardCoin() { return awardCoin; }
    public void setAwardCoin(int awardCoin) { this.awardCoin = awardCoin; }
}
