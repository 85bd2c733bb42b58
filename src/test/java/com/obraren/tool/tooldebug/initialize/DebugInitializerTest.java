/*
 * Tests that DebugInitializer adds a DebugView on top of each screen while debugging is on.
 * Tapping it opens a panel whose page buttons each open a dialog, and the view is gone once the
 * screen pauses. DebugFlags and DebugSwitch hold static state: the first test sets both and resets
 * them in finally, and the second turns the flag off before creating the initializer.
 */
package com.obraren.tool.tooldebug.initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.tooldebug.debug.view.DebugView;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.welveren.xigua.wallpaper.screens.TargetScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DebugFlags;
import unnamed.DebugSwitch;

@RunWith(RobolectricTestRunner.class)
public class DebugInitializerTest {

    /**
     * The view added to content last sits on top; the checks look only at that child.
     */
    private static View lastChild(TargetScreenActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void debugViewShowsOverEachScreenAndOpensThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.init(app, SceneAdParams.builder().prdid("1001").build());
        Utils.init(app);
        DebugFlags.setDebugEnabled(true);
        DebugSwitch.enabled = true;
        try {
            // init is called before any screen is built, so the next screen created can get the
            // view.
            DebugInitializer.init(app);
            showsAndOpens();
        } finally {
            DebugFlags.setDebugEnabled(false);
            DebugSwitch.enabled = false;
        }
    }

    private void showsAndOpens() {

        ActivityController<TargetScreenActivity> screen = Robolectric.buildActivity(TargetScreenActivity.class).setup();
        View debugView = lastChild(screen.get());
        assertTrue(debugView instanceof DebugView);
        assertEquals(View.VISIBLE, debugView.getVisibility());

        debugView.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Eight children: one title and seven page buttons.
        assertEquals("a title and one button a page", 8, pages.getChildCount());
        for (int i = 1; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // Each button opens a new dialog distinct from the panel; it is dismissed so the next
            // tap's dialog is the latest one.
            assertNotSame(panel, ShadowDialog.getLatestDialog());
            ShadowDialog.getLatestDialog().dismiss();
        }

        screen.pause();
        // After pause the top child of content is no longer a DebugView.
        assertFalse(lastChild(screen.get()) instanceof DebugView);
    }

    @Test
    public void noDebugViewWhileTheDebugFlagIsOff() {
        DebugFlags.setDebugEnabled(false);
        // Created with the flag off, so the screen built next must lack the view.
        new DebugInitializer().create(RuntimeEnvironment.getApplication());
        TargetScreenActivity screen = Robolectric.buildActivity(TargetScreenActivity.class).setup().get();
        assertFalse(lastChild(screen) instanceof DebugView);
    }
}
