/*
 * Serializable holder of a prize name and an int reward, so it can be put into an Intent or Bundle
 * as an extra.
 */
package com.telmeno.core.base.beans;

import java.io.Serializable;

/** What a winning (reward) dialog shows. */
public class GeneralWinningDialogBean implements Serializable {
    private String prizeName;
    private int reward;

    public String getPrizeName() { return prizeName; }
    public void setPrizeName(String prizeName) { this.prizeName = prizeName; }
    public int getReward() { return reward; }
    public void setReward(int reward) { this.reward = reward; }
}
