/*
 * Serializable holder of a sign-in day number and an int reward; both are 0 until set.
 */
package com.telmeno.core.base.beans.sign;

import java.io.Serializable;

/** What a sign-in dialog shows. */
public class SignInDialogBean implements Serializable {
    private int signDay;
    private int reward;

    public int getSignDay() { return signDay; }
    public void setSignDay(int signDay) { this.signDay = signDay; }
    public int getReward() { return reward; }
    public void setReward(int reward) { this.reward = reward; }
}
