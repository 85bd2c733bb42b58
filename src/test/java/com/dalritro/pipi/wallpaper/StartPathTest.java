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

import androidx.recyclerview.widget.RecyclerView;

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


/** The app's start: launcher (privacy agreed), main screen with its four tabs, home categories and grid, exit on back. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
    }

    /** Starts the launcher, agrees to the privacy dialog if it shows, and hands back the screen it goes on to. */
    private static Intent launch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = await(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                View agree = ShadowDialog.getLatestDialog().findViewById(R.id.sceneadsdk_privacy_agree);
                if (agree != null) agree.performClick();
            }
            return shadowOf(launcher).getNextStartedActivity();
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return next;
    }

    @Test
    public void aSecondStartAfterTheMainScreenAlsoReachesIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class, launch()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        launch();
    }

    @Test
    public void launcherLeadsToMainScreenWithHomeGridAndBackOpensExitDialog() throws Exception {
        Intent next = launch();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());

        TabLayout categories = await(() -> {
            TabLayout home = main.findViewById(R.id.tbHome);
            return home != null && home.getTabCount() > 0 ? home : null;
        });
        RecyclerView grid = await(() -> {
            RecyclerView list = main.findViewById(R.id.listHomeTab);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        assertTrue(categories.getTabCount() > 1);
        assertTrue(grid.getAdapter().getItemCount() > 1);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find((ViewGroup) main.getWindow().getDecorView(), ExitDialog.class));
    }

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
