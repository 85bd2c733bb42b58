/*
 * Robolectric tests that walk the app's start path against a local content server. Each test gets
 * its own server, and the app finds it through a system property. launch() builds the launcher,
 * agrees to the privacy dialog whenever one shows, and polls until the launcher starts its next
 * screen. The tests build MainActivity from that intent and check its tab bar, the home categories
 * and grid filled from server data, the exit dialog on back, and how a saved list of main tabs
 * turns into tabs and icons.
 */
package com.dalritro.pipi.wallpaper;

import static com.dalritro.pipi.wallpaper.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.base.bean.MainTab;
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean;
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog;
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.FragmentPageState;
import unnamed.UserManager;


/** The app's start: launcher (privacy agreed), main screen with its four tabs, home categories and grid, exit on back. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Created in startServer and stopped in stopServer, so no test sees another test's server or
     * its recorded requests.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port, and baseUrl reflects the port that was
        // chosen.
        server = ContentServer.start(0);
        // Set before any activity is built, so app code that reads this property reaches this
        // server.
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // System properties live for the whole JVM, so clearing it keeps a stopped server's URL
        // from reaching later tests.
        System.clearProperty("content.server.url");
    }

    /** Starts the launcher, agrees to the privacy dialog if it shows, and hands back the screen it goes on to. */
    private static Intent launch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Each run of the lambda clicks agree if a privacy dialog is up and returns the launcher's
        // next started activity, which stays null until there is one. Clicking inside the lambda
        // also covers a dialog that appears only after a few polls.
        Intent next = await(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                // Returns null when the latest dialog is some other dialog, hence the null check
                // before clicking.
                View agree = ShadowDialog.getLatestDialog().findViewById(R.id.sceneadsdk_privacy_agree);
                if (agree != null) agree.performClick();
            }
            return shadowOf(launcher).getNextStartedActivity();
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish itself, so it does not stay behind the main screen.
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void aSecondStartAfterTheMainScreenAlsoReachesIt() throws Exception {
        // MainActivity is built from the first launch's intent, and idling runs its posted work. A
        // second launch() must then still agree, go on to MainActivity and finish, under the same
        // asserts.
        Robolectric.buildActivity(MainActivity.class, launch()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        launch();
    }

    @Test
    public void launcherLeadsToMainScreenWithHomeGridAndBackOpensExitDialog() throws Exception {
        Intent next = launch();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // No main tabs are saved here, because the tab-order test resets them with null, and then
        // the bar has four tabs.
        assertEquals(4, tabs.getTabCount());

        // Home categories arrive from the server asynchronously, so the lambda returns null until
        // the tab layout exists and has at least one tab.
        TabLayout categories = await(() -> {
            TabLayout home = main.findViewById(R.id.tbHome);
            return home != null && home.getTabCount() > 0 ? home : null;
        });
        // Waits in the same way for the home grid to have an adapter with items.
        RecyclerView grid = await(() -> {
            RecyclerView list = main.findViewById(R.id.listHomeTab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        // More than one category and more than one grid item are required, so a single item does
        // not pass.
        assertTrue(categories.getTabCount() > 1);
        assertTrue(grid.getAdapter().getItemCount() > 1);

        // Idling lets the exit dialog attach to the window before find searches the view tree for
        // a shown ExitDialog.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find((ViewGroup) main.getWindow().getDecorView(), ExitDialog.class));
    }

    @Test
    public void tabsTheServerListsInItsOwnOrderShowTheirOwnIconsWhenSelected() throws Exception {
        MainTabBean bean = new MainTabBean();
        bean.setTabList(new ArrayList<>());
        // Six codes give five tabs: code 9 adds none, and the repeated 3 keeps both of its tabs.
        for (int code : new int[] {4, 3, 9, 2, 1, 3}) { // mine first, a code the app doesn't know (no tab), a fifth tab
            MainTab tab = new MainTab();
            tab.setCode(code);
            bean.getTabList().add(tab);
        }
        // Saved before MainActivity is built, so the activity reads this list. The finally block
        // saves null again, so later tests get the default bar.
        UserManager.INSTANCE.saveMainTabs(bean);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            assertEquals(5, tabs.getTabCount());
            // Selects each tab from the last to the first, idling after each so selection handlers
            // can swap the icons.
            for (int selected = 4; selected >= 0; selected--) {
                tabs.getTabAt(selected).select();
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < 5; i++) {
                    View tab = tabs.getTabAt(i).getCustomView();
                    // Each tab's custom view carries its FragmentPageState in its tag, and every
                    // page must already have a fragment.
                    FragmentPageState page = (FragmentPageState) tab.getTag();
                    assertNotNull(page.getFragment());
                    ImageView icon = tab.findViewById(R.id.main_iv_item_icon);
                    // The selected tab's icon must be created from the resource id returned by
                    // getPosition(), and every other tab's icon from the one returned by
                    // getTotal().
                    assertEquals(i == selected ? page.getPosition() : page.getTotal(), shadowOf(icon.getDrawable()).getCreatedFromResId());
                }
            }
        } finally {
            UserManager.INSTANCE.saveMainTabs(null);
        }
    }

    /**
     * Searches the tree depth-first and returns the first instance of the type that is shown.
     * isShown also needs every ancestor to be visible, so a hidden dialog is skipped.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child) && child.isShown()) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
