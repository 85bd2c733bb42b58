/*
 * Screen shown when the account is cancelled. onCreate first runs the app's optional pre-hint
 * hook. It then fills a notice layout with a title and a message, which includes the cancellation
 * date when one is stored. The single button restores the account while the cancellation can still
 * be withdrawn; otherwise it exits by closing every activity. start opens the screen from any
 * context, and logoutOperating is a separate static step that logs the user out and records the
 * logout.
 */
package com.telmeno.core.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.controller.AccountController;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.deviceActivate.operation.AppOperationController;

import java.text.DateFormat;
import java.util.Date;

/** The account is cancelled: says since when; while the cancellation can be withdrawn, offers to restore it. */
public class LogoutHintActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Logs the SDK account out on this device (after the user refused the privacy agreement). */
    public static void logoutOperating(Activity activity) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // The user service may be absent; the account's logout record is written either way.
        if (userService != null) userService.logout();
        AccountController.getInstance(activity).saveAccountLogout(false, false, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SceneAdParams params = SceneAdSdk.getParams();
        if (params != null && params.getBeforeLogoutHint() != null) {
            try {
                // A new hook object is built by reflection on every create. Any failure, such as
                // no accessible no-argument constructor or an exception in the hook, is swallowed
                // so the screen still shows.
                params.getBeforeLogoutHint().newInstance().beforeLogoutHint(this);
            } catch (Exception ignored) {
            }
        }
        setContentView(R.layout.sceneadsdk_notice_activity);
        AccountController account = AccountController.getInstance(this);
        ((TextView) findViewById(R.id.sceneadsdk_notice_title)).setText(R.string.sceneadsdk_logout_title);
        // A value of 0 or below counts as no known date, and the generic message is used.
        long time = account.getApplyCancelTime();
        ((TextView) findViewById(R.id.sceneadsdk_notice_content)).setText(time > 0
                ? getString(R.string.sceneadsdk_logout_content_time, DateFormat.getDateInstance().format(new Date(time)))
                : getString(R.string.sceneadsdk_logout_content));
        TextView button = findViewById(R.id.sceneadsdk_notice_button);
        if (account.canCancelLogout()) {
            button.setText(R.string.sceneadsdk_logout_restore);
            // On success the privacy intercept is cleared and the screen closes. On failure a
            // short network-error toast shows and the screen stays open.
            button.setOnClickListener(v -> account.restoreAccount(response -> {
                AppOperationController.getInstance().clearInterceptInterceptPrivacyCallback(true);
                finish();
            }, error -> ToastUtils.makeText(this, getString(R.string.sceneadsdk_net_error), Toast.LENGTH_SHORT).show()));
        } else {
            button.setText(R.string.sceneadsdk_exit);
            button.setOnClickListener(v -> ActivityUtils.finishAllActivities());
        }
        findViewById(R.id.sceneadsdk_notice_button).setVisibility(View.VISIBLE);
    }
}
