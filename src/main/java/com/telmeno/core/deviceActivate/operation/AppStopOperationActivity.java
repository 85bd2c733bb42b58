/*
 * A full-screen notice that the app has stopped operating. It fills the title and content from
 * stored preferences, falls back to built-in strings, and both its button and the back key close
 * every activity of the app.
 */
package com.telmeno.core.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.R;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

/** The app stopped operation: shows the server's notice; its button closes the app. */
public class AppStopOperationActivity extends Activity {

    /**
     * NEW_TASK lets this activity be started from a context that is not an activity, such as the
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_notice_activity);
        // the notice AppOperationController kept from the activation answer
        SharePrefenceUtils sp = new SharePrefenceUtils(this, StringDecoder.decode(""));
        // A missing or empty stored title or content shows the built-in default instead.
        String title = sp.getString(StringDecoder.decode(""));
        String content = sp.getString(StringDecoder.decode(""));
        ((TextView) findViewById(R.id.sceneadsdk_notice_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.sceneadsdk_stop_operation_title) : title);
        ((TextView) findViewById(R.id.sceneadsdk_notice_content)).setText(TextUtils.isEmpty(content) ? getString(R.string.sceneadsdk_stop_operation_content) : content);
        TextView button = findViewById(R.id.sceneadsdk_notice_button);
        button.setText(R.string.sceneadsdk_exit);
        // Closes every activity of the app, not just this one, so no app screen stays open behind
        // the notice.
        button.setOnClickListener(v -> ActivityUtils.finishAllActivities());
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so it cannot simply dismiss the notice; it closes all activities, as
        // the button does.
        ActivityUtils.finishAllActivities();
    }
}
