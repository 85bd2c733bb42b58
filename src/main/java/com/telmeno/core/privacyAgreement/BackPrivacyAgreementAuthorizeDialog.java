package com.telmeno.core.privacyAgreement;

import android.app.Activity;

import com.telmeno.core.R;

/** Asks whether the user really withdraws the privacy consent (then the app logs out and exits). */
public class BackPrivacyAgreementAuthorizeDialog {

    public static void show(Activity activity, Runnable onCancel, Runnable onWithdraw) {
        if (activity == null || activity.isFinishing()) return;
        new PrivacyDialog(activity, activity.getString(R.string.sceneadsdk_privacy_withdraw_title),
                activity.getString(R.string.sceneadsdk_privacy_withdraw_content), activity.getString(R.string.sceneadsdk_privacy_keep),
                activity.getString(R.string.sceneadsdk_privacy_withdraw), onCancel, onWithdraw).show();
    }
}
