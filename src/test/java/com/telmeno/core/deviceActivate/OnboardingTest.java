/*
 * Tests the privacy agreement dialog and the stopped-operation check under Robolectric. setUp sets
 * an android id, initializes the SDK with inner attribution and privacy mode 1, and marks the app
 * as running before building an activity, so each test starts from a running app. The privacy test
 * presses the dialog's agree button and checks the callbacks and the PrivacyManager state. The
 * stop test feeds an activation answer that shows the notice and expects the stop activity to
 * start and the task to be intercepted.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.deviceActivate.operation.AppOperationController;
import com.telmeno.core.deviceActivate.operation.AppOperationStatusCallBack;
import com.telmeno.core.deviceActivate.operation.AppStopOperationActivity;
import com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.deviceActivate.OnboardingTest")
public class OnboardingTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SceneAdParams params = SceneAdParams.builder().prdid("1001").enableInnerAttribution(true).privacyMode(1).build();
        SceneAdSdk.init(app, params);
        SceneAdSdk.setParams(params);
        operating(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activation answer: the app runs, or stopped operation. */
    private static void operating(boolean stopped) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = 200;
        bean.isShowNotice = stopped;
        AppOperationController.getInstance().setDeviceActivateBean(bean);
        if (!stopped) AppOperationController.getInstance().setHasIntercepted(false);
    }

    @Test
    public void thePrivacyDialogShowsAndAgreeingLetsTheAppGoOn() {
        // Turns the android id off first, so the last assertion shows that agreeing turned it back
        // on.
        SceneAdSdk.disableAndroidId(app, true);
        List<Integer> actions = new ArrayList<>();
        boolean[] agreed = new boolean[1];
        SceneAdSdk.checkPrivacyAgreement(activity, new IPrivacyAgreementCallback() {
            @Override public void doAfterAgreed() { agreed[0] = true; }
            @Override public void callbackAction(int action) { actions.add(action); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found through the shadow after the looper ran, then identified by its
        // title text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.sceneadsdk_privacy_title),
                ((TextView) dialog.findViewById(R.id.sceneadsdk_privacy_title)).getText().toString());

        // One click calls doAfterAgreed and reports actions 0 and then 1, in that order.
        dialog.findViewById(R.id.sceneadsdk_privacy_agree).performClick();
        assertTrue(agreed[0]);
        assertEquals(List.of(0, 1), actions);
        assertTrue(PrivacyManager.getInstance().hasAgreePrivacy());
        assertFalse("agreeing allows the android id again", PrivacyManager.getInstance().isDisableAndroidId());
    }

    @Test
    public void aStoppedAppOpensTheStopNoticeAndInterceptsTheTask() {
        operating(true);
        boolean[] intercepted = new boolean[1];
        SceneAdSdk.checkAppUnusable(activity, new AppOperationStatusCallBack() {
            @Override public void appOperationStatus(boolean interceptTask) { intercepted[0] = interceptTask; }
            @Override public void revertUsable() { }
        });
        // No looper idle comes before this check, so the callback ran before checkAppUnusable
        // returned.
        assertTrue(intercepted[0]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(SceneAdSdk.checkAppUnusableOffline());
        // Back to running, so the stopped state does not reach later tests in this sandbox.
        operating(false);
    }
}
