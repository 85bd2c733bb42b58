/*
 * Shows the shared privacy dialog to ask for consent again after the agreement changed.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.text.TextUtils;

import com.telmeno.core.R;

/** Tells the user the privacy agreement changed (the server's text) and asks again. */
public class PrivacyAgreementVChangeDialog {

    public static void show(Activity activity, String content, Runnable onAgree, Runnable onRefuse) {
        // A finishing activity can no longer host a dialog, so nothing is shown and neither
        // callback runs.
        if (activity == null || activity.isFinishing()) return;
        // An empty or null server text falls back to the standard privacy text.
        new PrivacyDialog(activity, activity.getString(R.string.sceneadsdk_privacy_change_title),
                TextUtils.isEmpty(content) ? activity.getString(R.string.sceneadsdk_privacy_content) : content,
                activity.getString(R.string.sceneadsdk_privacy_agree), activity.getString(R.string.sceneadsdk_privacy_refuse),
                onAgree, onRefuse).show();
    }
}
