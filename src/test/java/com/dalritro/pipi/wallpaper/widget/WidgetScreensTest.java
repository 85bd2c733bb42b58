/*
 * Drives the widget screens under Robolectric and checks which activity each tap starts. Each test
 * builds a screen, clicks a view found by id, then reads the class of the next started activity
 * from the application shadow through nextStarted. The gallery test hosts WidgetFragment in a
 * plain FragmentActivity. The detail, tutorial and configure tests build their activities
 * directly. The configure test reads the result code the screen sets, before and after its add
 * button is tapped.
 */
package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {

    /**
     * Pops the oldest activity start the application shadow recorded and returns its class name;
     * with nothing queued getComponent is called on null and throws, so each assertion must
     * consume exactly one start, in the order the taps made them.
     */
    private static String nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void galleryOpensAWidgetsDetailAndTheTutorial() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WidgetFragment fragment = new WidgetFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view without idling the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.ll3).performClick();
        assertEquals(WidgetDetailActivity.class.getName(), nextStarted());
        fragment.requireView().findViewById(R.id.llCourse).performClick();
        assertEquals(WidgetCourseAct.class.getName(), nextStarted());
    }

    @Test
    public void detailShowsTheWidgetItsAddButtonLeadsOnAndBackGoesToTheMainScreen() {
        ActivityController<WidgetDetailActivity> controller = Robolectric.buildActivity(WidgetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WidgetDetailActivity.class)).setup();
        WidgetDetailActivity activity = controller.get();

        // Not a ROM that pins widgets from the app: the tutorial shows how to add one.
        activity.findViewById(R.id.tvSetWidget).performClick();
        assertEquals(WidgetCourseAct.class.getName(), nextStarted());
        // The back title both starts the main screen and finishes this one; the two starts are
        // read in tap order.
        activity.findViewById(R.id.llBackTitle).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
        // Destroying through the controller ends the lifecycle of the finishing activity inside
        // this test.
        controller.destroy();
    }

    @Test
    public void tutorialLoadsItsPageWithTheBridge() {
        WidgetCourseAct activity = Robolectric.buildActivity(WidgetCourseAct.class).setup().get();
        assertTrue(activity.findViewById(R.id.mWebView) instanceof android.webkit.WebView);
        android.webkit.WebView web = activity.findViewById(R.id.mWebView);
        // The shadow records the last URL given to loadUrl and each object given to
        // addJavascriptInterface, so these checks see what the activity handed its web view
        // without rendering a page.
        assertEquals("", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("") instanceof unnamed.JsBridge);
    }

    @Test
    public void configureScreenCancelsUnlessAdded() {
        ActivityController<AppWidgetConfigureActivity> controller = Robolectric.buildActivity(AppWidgetConfigureActivity.class).setup();
        AppWidgetConfigureActivity activity = controller.get();
        // The result is cancelled right after setup, before any input, so leaving the screen
        // without adding reports no widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        ((EditText) activity.findViewById(R.id.appwidget_text)).setText("Clock");
        activity.findViewById(R.id.add_button).performClick();
        // The add button replaces the cancelled result with RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
