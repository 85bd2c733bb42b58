/*
 * Tests FunctionEntrance and LaunchUtils against an SDK whose params name MainScreen as the main
 * activity. The agreement and policy pages start nothing, and a launch string whose keys are all
 * blank still reaches the main screen. The settings page shows the entries a SettingBean asks for
 * and keeps the push switch state across two page instances.
 */
package com.telmeno.core.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.support.functions.FunctionEntranceTest")
public class FunctionEntranceTest {

    /** The app's main screen, as its params name it. */
    public static class MainScreen extends Activity {
    }

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // mainActivityClass is the screen the launch test expects LaunchUtils to open.
        SceneAdParams params = SceneAdParams.builder().prdid("1001").mainActivityClass(MainScreen.class).build();
        SceneAdSdk.init(app, params);
        SceneAdSdk.setParams(params);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void launchStringsWithTheHiddenKeysOnlyReachTheMainScreen() {
        // the agreement and policy pages hand LaunchUtils their url between hidden pieces: no launch JSON, nothing opens
        FunctionEntrance.launchAgreementPage(activity);
        FunctionEntrance.launchPolicyPage(activity);
        // getNextStartedActivity gives null here because neither call started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // every launch key is blank: only the "back to main" flag of the parameters works
        LaunchUtils.launch(activity, "{\"\":{\"\":true}}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), started.getComponent().getClassName());
        // getStartFrom then reads "true", the value nested in the launch string.
        assertEquals("true", SceneAdSdk.getStartFrom());
    }

    @Test
    public void theSettingsPageShowsTheAskedEntriesAndKeepsThePushSwitch() {
        SettingBean bean = new SettingBean();
        bean.setShowPrivacy(true);
        bean.setShowPushMessage(true);
        FunctionEntrance.launchSettingActivity(activity, bean);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the entrance started, so the bean's flags reach the page
        // through that intent.
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.sceneadsdk_setting_privacy).getVisibility());
        // Feedback was not asked for in the bean, so it stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.sceneadsdk_setting_feedback).getVisibility());
        CompoundButton push = page.findViewById(R.id.sceneadsdk_setting_push);
        assertTrue(push.isChecked());
        // The click turns the switch off; a second page built from the same intent still shows it
        // off, so the value is stored outside the activity.
        push.performClick();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(false, ((CompoundButton) again.findViewById(R.id.sceneadsdk_setting_push)).isChecked());
    }
}
