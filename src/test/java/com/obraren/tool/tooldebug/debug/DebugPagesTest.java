/*
 * Exercises the debug menu pages, each built as a DebugModel and shown as a Dialog. setUp starts
 * the ad SDK and the utility library, sets the Android id and builds a host screen for the page
 * builders. show keeps the shown dialog in page. row, enter and choose then reach its views by
 * position, so each test taps rows and checks one effect: the server in use, a started activity,
 * the clipboard, the channel, the stored route history or the toast count.
 */
package com.obraren.tool.tooldebug.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.tool.tooldebug.debug.activity.AdCheckListActivity;
import com.obraren.tool.tooldebug.debug.activity.DebugURLActivity;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.welveren.xigua.wallpaper.screens.TargetScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.DebugModeChecker;
import unnamed.PreferenceStore;
import unnamed.ServerUrls;
import unnamed.SystemInfo;

@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {

    private Application app;
    /**
     * The host screen passed to every page builder; it is rebuilt before each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is started before Utils and before the screen is built.
        SceneAdSdk.init(app, SceneAdParams.builder().prdid("1001").build());
        Utils.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        activity = Robolectric.buildActivity(TargetScreenActivity.class).setup().get();
    }

    /**
     * The dialog that row reads; the route test swaps it for the nested dialog a row opens.
     */
    private Dialog page;

    private void show(DebugModel model) {
        page = model.show();
    }

    /** Row i of the page on show. */
    private View row(int i) {
        // The list sits two levels under the content view, first child each time; any change to
        // that nesting breaks every row lookup.
        ViewGroup content = page.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Index 0 of the list is passed over, so row 0 is the list's second child.
        return list.getChildAt(i + 1);
    }

    /** Types into an edit row and taps its button. */
    private void enter(int i, String text) {
        // In an edit row, child 1 is the text field and child 2 its button.
        ViewGroup edit = (ViewGroup) row(i);
        ((EditText) edit.getChildAt(1)).setText(text);
        edit.getChildAt(2).performClick();
        // Idling runs whatever the button posted, so the caller can assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int i, int choice) {
        row(i).performClick();
        // The most recent AlertDialog is taken as the one the tap opened, and item choice is
        // clicked in it.
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(choice);
    }

    @Test
    public void changeServerSwitchesTheServerInUse() {
        String release = AppConfig.getInstance().serverRelease();
        String test = AppConfig.getInstance().serverTest();
        // Before any choice the release server is the one in use.
        assertEquals(release, ServerUrls.current());
        show(ChangeServer.INSTANCE.buildDebugModel(activity));
        choose(0, 0);
        assertEquals(test, ServerUrls.current());
        // buildUrl prefixes a path with whichever server is current, so the switch reaches built
        // URLs too.
        assertEquals(test + "api/x", DebugModeChecker.buildUrl("api/x"));
        // The row's second child shows the chosen server; it is compared after trim.
        assertEquals(test, ((TextView) ((ViewGroup) row(0)).getChildAt(1)).getText().toString().trim());
    }

    @Test
    public void jumpPagesOpenTheirScreens() {
        show(CreateAdCheckPage.INSTANCE.buildModel(activity));
        row(0).performClick();
        assertEquals(AdCheckListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        show(CreateJumpPage.INSTANCE.buildModel(activity));
        row(0).performClick();
        // ShadowToast counts from zero in each test, so 1 means this tap gave one toast and
        // started nothing.
        assertEquals("the hidden target class is not found: only a toast", 1, ShadowToast.shownToastCount());
        row(1).performClick();
        assertEquals(DebugURLActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void informationShowsTheDeviceAndCopiesIt() {
        show(InformationDisplay.INSTANCE.buildModel(activity));
        View system = row(1);
        // The second row's value text is the full system info string.
        assertEquals(SystemInfo.getInfo(), ((TextView) ((ViewGroup) system).getChildAt(1)).getText().toString());
        system.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the row copies the same text it shows to the clipboard.
        assertEquals(SystemInfo.getInfo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void informationEditSetsTheChannel() {
        show(InformationEdit.INSTANCE.buildDebugModel(activity));
        enter(2, "");
        assertEquals("", ChannelReader.read(activity));
        enter(2, "store7");
        assertEquals("store7", ChannelReader.read(activity));
        // Baseline taken here so only the toast from the choice below is counted.
        int toasts = ShadowToast.shownToastCount();
        choose(0, 1);
        assertEquals("a tail number change says it is done", toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void routeBuilderKeepsItsHistoryNewestFirst() {
        show(new DebugCreateRoute().getDebugModel(activity));
        row(1).performClick();
        // Row 1 opens another dialog; page points at it so the rows below address that dialog.
        page = ShadowDialog.getLatestDialog();
        for (String text : new String[]{"b", "a", "c"}) {
            enter(3, text);
            // Each entry is typed into row 3 and confirmed with row 4, in the order b, a, c.
            row(4).performClick();
        }
        assertEquals("truec", ((TextView) ((ViewGroup) row(1)).getChildAt(1)).getText().toString());
        // The stored history is newest first, so after b, a, c it reads c, a, b, each stored with
        // the same prefix.
        assertEquals("[\"truec\",\"truea\",\"trueb\"]", PreferenceStore.getInstance().getString("", null));
        row(0).performClick();
        // Row 0 lists every stored entry, three here.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void jumpAdLoadsTheTypedPosition() {
        show(CreateJumpAd.INSTANCE.buildModel(activity));
        // An empty position only gives a toast and loads nothing.
        enter(0, "");
        assertEquals(1, ShadowToast.shownToastCount());
        enter(0, "1001");
        // The load runs asynchronously; the loop advances the main looper 100 ms at a time for up
        // to ten seconds of real time until three toasts, the first one plus loading and failure,
        // are counted.
        long until = System.currentTimeMillis() + 10_000;
        while (ShadowToast.shownToastCount() < 3 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("loading, then the failure", 3, ShadowToast.shownToastCount());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
