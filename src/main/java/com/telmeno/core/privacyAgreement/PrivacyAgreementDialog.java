package com.telmeno.core.privacyAgreement;

import android.app.Activity;

import com.telmeno.core.R;

/** Asks the user to accept the user agreement and the privacy policy before the app goes on. */
public class PrivacyAgreementDialog {

    private final Activity mActivity;

    public PrivacyAgreementDialog(Activity activity) {
        mActivity = activity;
    }

    public void show(Runnable onAgree, Runnable onRefuse) {
        if (mActivity.isFinishing()) return;
        new PrivacyDialog(mActivity, mActivity.getString(R.string.sceneadsdk_privacy_title),
                mActivity.getString(R.string.sceneadsdk_privacy_content), mActivity.getString(R.string.sceneadsdk_privacy_agree),
                mActivity.getString(R.string.sceneadsdk_privacy_refuse), onAgree, onRefuse).show();
    }
}
