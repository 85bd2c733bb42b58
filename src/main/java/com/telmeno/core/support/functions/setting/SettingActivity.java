/*
 * Shows the SDK settings screen, with each row visible only when the SettingBean in the launching
 * intent asks for it. onCreate finds the bean and wires the back button. It then gives each row
 * its visibility and a click action that opens the matching SDK page. The push switch reads and
 * writes one boolean in the scene_sdk_setting preferences.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.support.functions.FunctionEntrance;

import java.io.Serializable;

/** The SDK's settings page: the entries the SettingBean asks for, each opening its page. */
public class SettingActivity extends Activity {

    /**
     * Package-visible, so classes of this package can read the push switch under the same file and
     * key.
     */
    static final String SP_NAME = "scene_sdk_setting";
    static final String KEY_PUSH_MESSAGE = "push_message";

    /**
     * The bean is found by type, not by extra key: the first Serializable extra that is a
     * SettingBean is used. With no extras, or none of that type, a default bean is returned, and
     * it hides every row.
     */
    private static SettingBean beanOf(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Serializable value = extras.getSerializable(key);
                if (value instanceof SettingBean) return (SettingBean) value;
            }
        }
        return new SettingBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_setting_activity);
        SettingBean bean = beanOf(getIntent().getExtras());
        findViewById(R.id.sceneadsdk_setting_back).setOnClickListener(v -> finish());
        row(R.id.sceneadsdk_setting_feedback, bean.isShowFeedback(), () -> FunctionEntrance.launchUserFeedBackActivity(this));
        row(R.id.sceneadsdk_setting_logout, bean.isShowLogoutAccount(), () -> SceneAdSdk.openLogoutPage(this));
        row(R.id.sceneadsdk_setting_permission, bean.isShowPermission(), () -> FunctionEntrance.appPermissionsPage(this));
        row(R.id.sceneadsdk_setting_privacy, bean.isShowPrivacy(), () -> FunctionEntrance.launchPolicyPage(this));
        row(R.id.sceneadsdk_setting_user_term, bean.isShowUserTerm(), () -> FunctionEntrance.launchAgreementPage(this));
        row(R.id.sceneadsdk_setting_rollback, bean.isShowRollback(), () -> SceneAdSdk.backPrivacyAgreementAuthorize(this));
        row(R.id.sceneadsdk_setting_sdk_list, bean.isShowSDKList(), () -> FunctionEntrance.relyThirdSDKPage(this));
        CompoundButton push = findViewById(R.id.sceneadsdk_setting_push);
        push.setVisibility(bean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        // The switch shows on when the key has never been written.
        push.setChecked(getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_MESSAGE, true));
        // Each toggle is saved immediately with apply, which writes to disk asynchronously.
        push.setOnCheckedChangeListener((button, checked) ->
                getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_MESSAGE, checked).apply());
    }

    /**
     * A hidden row still gets its click listener, but GONE keeps it from being clicked.
     */
    private void row(int id, boolean show, Runnable onClick) {
        View view = findViewById(id);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> onClick.run());
    }
}
