/*
 * Carries one show flag per entry of the settings page, which SettingActivity reads from the
 * launching intent's extras. Being Serializable lets it travel as an intent extra. Every flag
 * starts false, so a fresh bean hides every row and the push switch until its setters turn them
 * on.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

/** Which entries the SDK's settings page shows. */
public class SettingBean implements Serializable {
    /**
     * Each field matches, by name, the row or switch it controls in SettingActivity.
     */
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPermission;
    private boolean showPrivacy;
    private boolean showUserTerm;
    /**
     * Controls only whether the push switch is visible; the switch's on/off state lives in
     * preferences.
     */
    private boolean showPushMessage;
    private boolean showRollback;
    private boolean showSDKList;

    public boolean isShowFeedback() { return showFeedback; }
    public void setShowFeedback(boolean show) { showFeedback = show; }
    public boolean isShowLogoutAccount() { return showLogoutAccount; }
    public void setShowLogoutAccount(boolean show) { showLogoutAccount = show; }
    public boolean isShowPermission() { return showPermission; }
    public void setShowPermission(boolean show) { showPermission = show; }
    public boolean isShowPrivacy() { return showPrivacy; }
    public void setShowPrivacy(boolean show) { showPrivacy = show; }
    public boolean isShowUserTerm() { return showUserTerm; }
    public void setShowUserTerm(boolean show) { showUserTerm = show; }
    public boolean isShowPushMessage() { return showPushMessage; }
    public void setShowPushMessage(boolean show) { showPushMessage = show; }
    public boolean isShowRollback() { return showRollback; }
    public void setShowRollback(boolean show) { showRollback = show; }
    public boolean isShowSDKList() { return showSDKList; }
    public void setShowSDKList(boolean show) { showSDKList = show; }
}
