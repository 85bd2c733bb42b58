/*
 * Opens the help web page from its home-list entry after the app starts through SearchScreenTest's
 * launcher path. It checks how WebViewActivity handles the back key, mixed content and load
 * errors. Prefs are cleared and a ContentServer started around each test, with the server's URL
 * given to the app as a system property. The error test calls the page's WebViewClient callbacks
 * directly with hand-built requests and responses, so nothing is actually loaded.
 */
package com.dalritro.pipi.wallpaper.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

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

import java.util.Collections;
import java.util.Map;

import wendu.dsbridge.DWebView;

/** The help web page, opened from its quick entry on the home list after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Uses the same prefs reset as the search tests, so the launcher sees a fresh install.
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
        // shown() walks the whole decor view, and polling repeats until a visible view with the
        // bell id turns up.
        View entry = AppTestSupport.await(() -> shown(main.getWindow().getDecorView(), R.id.imgHomeBell));
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        // The help screen is started from the intent the entry produced.
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        DWebView web = help.findViewById(R.id.seahorseWebview);
        assertTrue(web.isShown());
        assertNotNull(shadowOf(web).getLastLoadedUrl()); // the page's own address (a hidden string, so blank)

        // Both halves of a back key press are sent, down then up, and the screen then finishes.
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(help.isFinishing());
    }

    @Test
    public void theHelpPageBlocksInsecureResourcesAndOnlyAFailedPageShowsTheNoNetworkNotice() throws Exception {
        // This test builds the screen with no intent at all.
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        DWebView web = help.findViewById(R.id.seahorseWebview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(web).getWebViewClient();
        View noNet = help.findViewById(R.id.clNoNetRoot);
        // A 404 arrives for a request that is not the main frame, then the page finishes.
        client.onReceivedHttpError(web, request(false), new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.onPageFinished(web, "https://example.invalid/help");
        assertEquals(View.GONE, noNet.getVisibility()); // an image of the page was missing, the page itself loaded
        // A 500 on the main-frame request marks the page itself as failed, so the following
        // onPageFinished shows the no-network notice.
        client.onReceivedHttpError(web, request(true), new WebResourceResponse("text/html", null, 500, "Error", null, null));
        client.onPageFinished(web, "https://example.invalid/help");
        assertEquals(View.VISIBLE, noNet.getVisibility());
    }

    /**
     * Only getUrl and isForMainFrame matter to these checks. The other methods return the fixed
     * values of a plain GET without a gesture or redirect.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.invalid/help"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Depth-first search: a view is tested before its children, and the first visible match in
     * child order wins. Returns null if there is none.
     */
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
