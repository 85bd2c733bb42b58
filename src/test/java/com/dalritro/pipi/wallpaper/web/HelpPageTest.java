package com.dalritro.pipi.wallpaper.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalritro.pipi.wallpaper.AppTestSupport;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.search.SearchScreenTest;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.DWebView;

/** The help web page, opened from its quick entry on the home list after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        SearchScreenTest.freshPrefs();
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        SearchScreenTest.freshPrefs();
        server.stop();
        System.clearProperty("content.server.url");
    }

    @Test
    public void helpEntryOpensTheWebPageAndBackClosesIt() throws Exception {
        MainActivity main = SearchScreenTest.startMain();
        View entry = AppTestSupport.await(() -> shown(main.getWindow().getDecorView(), R.id.imgHomeBell));
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        DWebView web = help.findViewById(R.id.seahorseWebview);
        assertTrue(web.isShown());
        assertNotNull(shadowOf(web).getLastLoadedUrl()); // the page's own address (a hidden string, so blank)

        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
