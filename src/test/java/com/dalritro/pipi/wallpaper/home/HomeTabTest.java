/*
 * Drives the home tabs of MainActivity under Robolectric: the category tabs and their pop grid, a
 * category's wallpaper grid, the quick entries and cards above and inside it, and the retry shown
 * when the server is unreachable. setUp starts a ContentServer, points content.server.url at it,
 * clears SPUtils and builds MainActivity, so every test begins as a first launch with the
 * categories loading. HomeListsTest also uses the static helpers. await polls the main looper.
 * home finds the HomeFragment of a header style once its tabs exist. grid waits for a category
 * page's list to fill. item scrolls to a position and returns that position's view.
 */
package com.dalritro.pipi.wallpaper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct;
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity;
import com.dalritro.pipi.wallpaper.home.act.Wallpaper4ChargeActivity;
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity;
import com.dalritro.pipi.wallpaper.web.WebViewActivity;
import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import unnamed.DetailPresenter;
import unnamed.PreviewArgs;

/** The home tab of the main screen: category tabs and their pop grid, each category's grid, its quick entries and cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private ContentServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so request counts such as the sendNoticeData one start from
        // this test's own calls.
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        SPUtils.getInstance().clear(); // SPUtils keeps its prefs across tests: a fresh install
        // Built after the URL and prefs are set, so its first category load goes to this server.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("content.server.url");
    }

    static <T> T await(Supplier<T> condition) throws InterruptedException {
        // At most 500 rounds, each advancing the main looper by 10 ms and sleeping 10 ms of real
        // time, so background network callbacks can arrive; after that the test fails with timed
        // out.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // frames too
            T value = condition.get();
            // Done means non-null and not Boolean.FALSE. That lets a Boolean condition be awaited
            // too, as the retry test does, while null keeps polling.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The first home tab (dynamic wallpapers) once its categories are in. */
    static HomeFragment home(MainActivity main) throws InterruptedException {
        return home(main, 0);
    }

    /** The home tab of the header style (0 dynamic, 1 static) once its categories are in. */
    static HomeFragment home(MainActivity main, int style) throws InterruptedException {
        // Matches on header style because more than one HomeFragment can exist. The fragment also
        // needs a view and at least one tab in tbHome, since tabs appear only after the categories
        // load.
        return await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && ((HomeFragment) f).getHeaderStyle() == style && f.getView() != null
                        && ((TabLayout) f.requireView().findViewById(R.id.tbHome)).getTabCount() > 0) return (HomeFragment) f;
            }
            return null;
        });
    }

    /** The grid of the category at [index] of the home tab, once the server's first page is in it. */
    static RecyclerView grid(HomeFragment home, int index) throws InterruptedException {
        ViewPager2 pager = home.requireView().findViewById(R.id.vpHome);
        // The page fragment comes from the pager adapter's createFragment, and its view stays null
        // until it is attached, which the poll below waits for.
        Fragment page = ((ViewPagerFragmentAdapter) pager.getAdapter()).createFragment(index);
        return await(() -> {
            RecyclerView list = page.getView() == null ? null : page.requireView().findViewById(R.id.listHomeTab);
            // An item count above 1 is taken as the sign that the first page is in.
            return list != null && list.getAdapter().getItemCount() > 1 ? list : null;
        });
    }

    static View item(RecyclerView grid, int position) {
        // Scrolls first and idles so the holder at that position is bound; for a position not laid
        // out, findViewHolderForAdapterPosition returns null and the itemView access throws.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String nextStarted() {
        // Reads and consumes the started intent, so each call sees the next one and the loops
        // below can check one tap after another.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void categoryTabsAndThePopGridSwitchCategory() throws Exception {
        HomeFragment home = home(main);
        TabLayout tabs = home.requireView().findViewById(R.id.tbHome);
        assertEquals(2, tabs.getTabCount()); // the server's categories of video wallpapers

        // The more icon shows the category pop, whose grid lists the same two categories as the
        // tabs.
        home.requireView().findViewById(R.id.imgHomeMore).performClick();
        CategoryPopLayout pop = home.requireView().findViewById(R.id.categoryPopLayout);
        assertEquals(View.VISIBLE, pop.getVisibility());
        RecyclerView popGrid = pop.findViewById(R.id.listHomeCategoryPop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, popGrid.getAdapter().getItemCount());

        // Tapping the second category's label hides the pop and moves both the tab and the pager
        // to index 1, whose category is Motion.
        popGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvHomeCategoryListItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pop.getVisibility());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager2) home.requireView().findViewById(R.id.vpHome)).getCurrentItem());
        assertEquals("Motion", home.getCurrentCategory().getName());
        // The chosen category's grid loads its first page as well.
        assertNotNull(grid(home, 1));
    }

    @Test
    public void thirdTabShowsTheStaticCategoriesAndTheirGridWhoseItemOpensTheDetail() throws Exception {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The third bottom tab selected above holds the home of header style 1, the static one.
        HomeFragment still = home(main, 1);
        assertEquals("Nature", still.getCurrentCategory().getName()); // the server's categories of static wallpapers
        RecyclerView grid = grid(still, 0);
        item(grid, 1).performClick();
        assertEquals(DetailActivity.class.getName(), nextStarted());
    }

    @Test
    public void gridEndsWhenTheServerHasNoMoreAndATapOpensTheDetailAtThatItem() throws Exception {
        RecyclerView grid = grid(home(main), 0);
        WallPaperListAdapter adapter = (WallPaperListAdapter) grid.getAdapter();
        // the server's whole list is shorter than a page: the grid asks no more
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // Counts sendNoticeData requests before scrolling to the last item; an equal count
        // afterwards shows that reaching the end asked for no page.
        long asked = server.requests().stream().filter(r -> r.method.equals("sendNoticeData")).count();
        item(grid, adapter.getData().size() - 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.requests().stream().filter(r -> r.method.equals("sendNoticeData")).count());

        WallPaperBean tapped = adapter.getData().get(1);
        item(grid, 1).performClick();
        assertEquals(DetailActivity.class.getName(), nextStarted());
        // The bean the detail gets at args.getPosition() must be the very object tapped, so the
        // detail opens at that item.
        PreviewArgs args = DetailPresenter.Companion.getLatestWallpapers();
        assertSame(tapped, args.getWallpapers().get(args.getPosition()));
    }

    @Test
    public void quickEntriesAndCardsOpenTheirScreens() throws Exception {
        RecyclerView grid = grid(home(main), 0);
        View entries = (View) grid.getParent().getParent();
        // Parallel arrays: each quick entry id and the screen its tap must start, checked in turn
        // through nextStarted.
        int[] ids = {R.id.imgHomeTransparent, R.id.imgHomeCharge, R.id.imgHomeSubject, R.id.imgHomeBell};
        Class<?>[] screens = {TransparentActivity.class, Wallpaper4ChargeActivity.class, HotSubjectWallpaperListAct.class, WebViewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            entries.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }

        WallPaperListAdapter adapter = (WallPaperListAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            int type = adapter.getData().get(i).getType();
            // Only cards of type 5 or 6 are tapped: type 5 must open the day recommendation and
            // type 6 the tag list.
            if (type == 5 || type == 6) {
                item(grid, i).performClick();
                assertEquals((type == 5 ? DayRecommendActivity.class : WallPaperListByTagActivity.class).getName(), nextStarted());
            }
        }
    }

    @Test
    public void withoutTheServerTheHomeTabOffersARetryThatLoadsTheCategories() throws Exception {
        // Stopped before this MainActivity is built, so its category load fails and clNoNetRoot
        // shows.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = await(() -> {
            for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null
                        && f.requireView().findViewById(R.id.clNoNetRoot).getVisibility() == View.VISIBLE) return (HomeFragment) f;
            }
            return null;
        });
        // A new server and its URL are set before the tap, so the retry's request reaches a live
        // server.
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        home.requireView().findViewById(R.id.clNoNetRoot).performClick();
        TabLayout tabs = home.requireView().findViewById(R.id.tbHome);
        // The condition yields Boolean.FALSE until tabs exist, which await treats as not done yet.
        await(() -> tabs.getTabCount() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.GONE, home.requireView().findViewById(R.id.clNoNetRoot).getVisibility());
    }
}
