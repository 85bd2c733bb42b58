/*
 * Full-screen notice explaining the phone-state permission. It reuses the generic notice layout,
 * fills the title, text and button from string resources, and closes itself when the button is
 * tapped.
 */
package com.telmeno.core.standard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;

/** Explains why the app asks for the phone-state permission (shown over the permission request). */
public class PermissionStatementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_notice_activity);
        ((TextView) findViewById(R.id.sceneadsdk_notice_title)).setText(R.string.sceneadsdk_permission_statement_title);
        ((TextView) findViewById(R.id.sceneadsdk_notice_content)).setText(R.string.sceneadsdk_permission_statement_content);
        TextView button = findViewById(R.id.sceneadsdk_notice_button);
        button.setText(R.string.sceneadsdk_ok);
        // Finishing returns to whatever screen opened the notice.
        button.setOnClickListener(v -> finish());
    }
}
