/*
 * Builds a modal dialog from a title, a text and two button labels, and runs one callback per
 * button. The three privacy dialogs differ only in the strings and callbacks they pass in.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.telmeno.core.R;

/** The privacy dialogs' common shape: a title, a text, an agree and a refuse button; neither back nor outside closes it. */
class PrivacyDialog extends Dialog {

    PrivacyDialog(Activity activity, CharSequence title, CharSequence content, CharSequence agree, CharSequence refuse,
                  Runnable onAgree, Runnable onRefuse) {
        super(activity);
        setContentView(R.layout.sceneadsdk_privacy_dialog);
        // Back and outside touches are both blocked, so the user can only leave through one of the
        // two buttons, and exactly one callback runs.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_title)).setText(title);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_content)).setText(content);
        TextView agreeView = findViewById(R.id.sceneadsdk_privacy_agree);
        TextView refuseView = findViewById(R.id.sceneadsdk_privacy_refuse);
        agreeView.setText(agree);
        refuseView.setText(refuse);
        agreeView.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so a callback that finishes the
            // activity or opens another dialog meets no dialog still showing.
            dismiss();
            if (onAgree != null) onAgree.run();
        });
        refuseView.setOnClickListener(v -> {
            dismiss();
            if (onRefuse != null) onRefuse.run();
        });
    }
}
