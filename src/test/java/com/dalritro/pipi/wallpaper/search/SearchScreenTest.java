/*
 * Starts the app from its launcher through to the main screen against a ContentServer, then drives
 * the search screen that the home search bar opens. Before each test the cached utilcodex prefs
 * are cleared, the server is started and its base URL is put in a system property; after each test
 * all three are undone. Tests check the guess words, the saved search history, the two result
 * tabs, the detail screen a result opens, a late loader answer and a blank query. Many checks look
 * at the requests the server recorded. freshPrefs and startMain are public static so other tests
 * can reuse this start-up path.
 */
package com.dalritro.pipi.wallpaper.search;

import static com.dalritro.pipi.wallpaper.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DetailPresenter;
import unnamed.PreviewArgs;

/** Search, opened from the home search bar after the app's start, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    private ContentServer server;
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // Prefs are cleared and the URL set before startMain so the app's first requests already
        // reach this server.
        freshPrefs();
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        main = startMain();
    }

    @After
    public void stopServer() throws Exception {
        // Clearing again keeps what this test saved, such as search history, from reaching the
        // next test.
        freshPrefs();
        server.stop();
        System.clearProperty("content.server.url");
    }

    /**
     * A fresh install: utilcodex keeps its prefs objects across tests, where the hidden (blank) keys hold whatever the
     * last screen put, and the launcher reads a flag of the same key.
     */
    @SuppressWarnings("unchecked")
    public static void freshPrefs() throws Exception {
        // SP_UTILS_MAP is a private static cache, reached by reflection. Each cached instance is
        // cleared first, which empties its SharedPreferences. The map is then emptied so later
        // getInstance calls build new objects.
        Field field = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        field.setAccessible(true);
        Map<String, SPUtils> cached = (Map<String, SPUtils>) field.get(null);
        for (SPUtils prefs : cached.values()) prefs.clear();
        cached.clear();
    }

    /** The launcher (privacy agreed) leads to the main screen, as the app starts. */
    public static MainActivity startMain() throws Exception {
        // setup() takes the launcher through create, start and resume.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Each poll taps agree on a showing privacy dialog. It returns null until the launcher has
        // started its next activity.
        Intent next = await(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.sceneadsdk_privacy_agree).performClick();
            }
            return shadowOf(launcher).getNextStartedActivity();
        });
        // The main activity is built from the launcher's own intent. It counts as ready once the
        // search bar exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> main.findViewById(R.id.flSearch));
        return main;
    }

    /** Taps the home search bar and starts the screen it asks for. */
    private SearchActivity openSearch() throws Exception {
        main.findViewById(R.id.flSearch).performClick();
        // Under Robolectric the click only records the intent, so the test builds SearchActivity
        // from it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView guesses = search.findViewById(R.id.rcvGuessList);
        // The screen is ready only when the guess list has items and the server has seen a
        // sendProfileData request.
        await(() -> guesses.getAdapter().getItemCount() > 0 && received("sendProfileData") ? guesses : null);
        return search;
    }

    private static void typeAndSearch(SearchActivity search, String text) {
        EditText edit = search.findViewById(R.id.edtSearch);
        edit.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search
        // key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result list of one tab (0 or 1), once the server's answer is in it. */
    private static RecyclerView results(SearchActivity search, int tab) throws Exception {
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, so a tab's page is
        // found by adapter position.
        RecyclerView pager = (RecyclerView) ((ViewGroup) search.findViewById(R.id.vpSearch)).getChildAt(0);
        return await(() -> {
            View page = pager.getLayoutManager().findViewByPosition(tab);
            RecyclerView list = page == null ? null : page.findViewById(R.id.rcvWallpaperListFrag);
            // A tab counts only once its list has laid out at least one child. Until then null
            // keeps the wait going.
            return list != null && list.getChildCount() > 0 ? list : null;
        });
    }

    private boolean received(String method) {
        return server.requests().stream().anyMatch(r -> r.method.equals(method));
    }

    @Test
    public void guessWordsComeFromTheServer() throws Exception {
        SearchActivity search = openSearch();
        RecyclerView guesses = search.findViewById(R.id.rcvGuessList);
        // Opening search also sends a sendShareEvent request.
        assertTrue(received("sendShareEvent"));
        assertEquals(3, guesses.getAdapter().getItemCount());
        // The server gives three guesses; the first is "sky".
        assertEquals("sky", ((TextView) guesses.getChildAt(0).findViewById(R.id.tvTagName)).getText().toString());
        assertEquals("Others search", ((TextView) search.findViewById(R.id.tvGuessTitle)).getText().toString());
        assertEquals("Search wallpapers", ((EditText) search.findViewById(R.id.edtSearch)).getHint().toString());
    }

    @Test
    public void historyIsSavedShownAndCleared() throws Exception {
        SearchActivity first = openSearch();
        ((RecyclerView) first.findViewById(R.id.rcvGuessList)).getChildAt(1).performClick(); // "lake"
        // Tapping a guess fills the box and searches, which saves the word to the history.
        assertEquals("lake", ((EditText) first.findViewById(R.id.edtSearch)).getText().toString());

        // A second search screen reads that history back: exactly one entry, "lake".
        SearchActivity second = openSearch();
        RecyclerView history = second.findViewById(R.id.rcvSearchHistoryList);
        assertEquals(View.VISIBLE, second.findViewById(R.id.groupHistory).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("lake", ((TextView) history.getChildAt(0).findViewById(R.id.tvTagName)).getText().toString());

        // Delete hides the history group at once, and a third screen finds it still hidden, so the
        // clearing was saved.
        second.findViewById(R.id.imgSearchHistoryDelete).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.groupHistory).getVisibility());
        assertEquals(View.GONE, openSearch().findViewById(R.id.groupHistory).getVisibility());
    }

    @Test
    public void aSearchShowsTheServersResultsInBothTabs() throws Exception {
        SearchActivity search = openSearch();
        typeAndSearch(search, "sky");
        // Tab 0 holds videos and tab 1 images; both lists show "Blue hour" first. Once results are
        // in, the pre-search list is hidden.
        RecyclerView videos = results(search, 0);
        RecyclerView images = results(search, 1);
        assertFalse(search.findViewById(R.id.rcvSearchPre).isShown());
        assertEquals("Blue hour", ((TextView) videos.getChildAt(0).findViewById(R.id.tvWallpaperName)).getText().toString());
        assertEquals("Blue hour", ((TextView) images.getChildAt(0).findViewById(R.id.tvWallpaperName)).getText().toString());
        // each tab asks for its own type (the request's keys are hidden strings, so the type is what stays)
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("sendCheckoutData") && r.body.equals("{\"\":0}")));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("sendCheckoutData") && r.body.equals("{\"\":1}")));
    }

    @Test
    public void aResultOpensTheDetailScreen() throws Exception {
        SearchActivity search = openSearch();
        typeAndSearch(search, "sky");
        // Index 1 is the second result, "Green wave".
        results(search, 0).getChildAt(1).performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail arguments are read from DetailPresenter's companion. Position 1 matches the
        // tapped item, and index 1 of the list is "Green wave".
        PreviewArgs args = DetailPresenter.Companion.getLatestWallpapers();
        List<WallPaperBean> list = (List<WallPaperBean>) args.getWallpapers();
        assertEquals(1, args.getPosition());
        assertEquals("Green wave", list.get(1).getWallpaperName());
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // The detail screen is started from the intent. Once its list shows a page it is torn
        // down, so no activity stays running.
        await(() -> ((RecyclerView) detail.get().findViewById(R.id.detailRecyclerView)).getChildCount() > 0 ? true : null);
        detail.pause().stop().destroy();
    }

    @Test
    public void anAnswerThatComesAfterTheScreenClosedIsDropped() throws Exception {
        main.findViewById(R.id.flSearch).performClick();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The search tab fragment is polled from the fragment manager until it has been attached.
        WallpaperList4SearchFragment tab = await(() -> (WallpaperList4SearchFragment) controller.get().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof WallpaperList4SearchFragment).findFirst().orElse(null));
        typeAndSearch(controller.get(), "sky");
        // The screen is destroyed after the search starts and before onDataLoaded is called by
        // hand.
        controller.pause().stop().destroy();
        tab.onDataLoaded(new ArrayList<>(List.of(new WallPaperBean(0))), "sky"); // the loader's answer, after the screen
        // The late call must return without throwing, and the fragment must still have no view.
        assertNull(tab.getView());
    }

    @Test
    public void anEmptySearchAsksNothingAndKeepsThePage() throws Exception {
        SearchActivity search = openSearch();
        // A query of only spaces is ignored. After the main looper idles, the pre-search list is
        // still shown and no sendCheckoutData request was sent.
        typeAndSearch(search, "  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.rcvSearchPre).isShown());
        assertFalse(received("sendCheckoutData"));
        assertEquals(View.GONE, openSearch().findViewById(R.id.groupHistory).getVisibility()); // nothing saved
    }

}
