/*
 * Drives, under Robolectric, the list screens reached from the first category grid of the home
 * tab, plus three list screens built directly with no intent. Each test starts a ContentServer and
 * puts its base URL into the content.server.url system property. openFromHome builds MainActivity,
 * taps a quick entry or every card of one item type, and then builds whatever activity that tap
 * asked to start, from the same intent. filled and the await helper borrowed from HomeTabTest
 * advance the main looper until a list holds data. bodies reads back the request bodies the server
 * recorded for one method name, so a test can count the pages asked for or read what a tap sent.
 */
package com.dalritro.pipi.wallpaper.home;

import static com.dalritro.pipi.wallpaper.home.HomeTabTest.await;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.grid;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.home;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct;
import com.dalritro.pipi.wallpaper.home.act.WallPaperList44KActivity;
import com.dalritro.pipi.wallpaper.home.act.WallPaperList4HotActivity;
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity;
import com.dalritro.pipi.wallpaper.home.act.Wallpaper4ChargeActivity;
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity;

import contentserver.ContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.LoadingDialogManager;

/** The lists the home tab opens (hot subjects, topic by tag, day recommendation, charge wallpapers) and the three nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * A new server for every test, so the request log that bodies reads only holds this test's
     * calls.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        // Set before any activity is built, so the first loads already go to this server.
        System.setProperty("content.server.url", server.baseUrl());
        SPUtils.getInstance().clear(); // SPUtils keeps its prefs across tests: a fresh install
    }

    @After
    public void tearDown() {
        // The property is cleared along with the stop because the failing-page test overwrites it
        // with a dead address, and the next test must not inherit that.
        server.stop();
        System.clearProperty("content.server.url");
    }

    /** The screen the home grid's entry (a view id) or card (an item type) opens, started from its intent. */
    private static Activity openFromHome(int entry, int cardType) throws Exception {
        // A fresh MainActivity on each call; grid(home(main), 0) waits until the first category's
        // first page is in, so the entries and cards exist before anything is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(home(main), 0);
        // A negative cardType selects entry mode, where entry is a view id looked up in the grid's
        // grandparent, which holds the quick entries. Otherwise entry is unused and callers pass
        // 0.
        if (cardType < 0) {
            ((View) grid.getParent().getParent()).findViewById(entry).performClick();
        } else {
            List<?> data = ((WallPaperListAdapter) grid.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                // Every card of the matching type is tapped, not only the first, so a type with
                // several cards queues several intents and only one of them is read below.
                if (((WallPaperBean) data.get(i)).getType() == cardType) item(grid, i).performClick();
            }
        }
        // If no tap started anything, next is null and the getComponent call below throws, which
        // fails the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen class is resolved by name from the intent and set up with that same intent,
        // so it gets whatever extras the home tab put in.
        return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    private static RecyclerView filled(Activity activity, int id) throws InterruptedException {
        return await(() -> {
            RecyclerView list = activity.findViewById(id);
            // Returning null keeps await polling. The list counts as filled only once its
            // BaseQuickAdapter holds at least one data item, whatever headers or footers it has.
            return list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0 ? list : null;
        });
    }

    private static void assertOpensDetail(Activity from, View tapped) {
        tapped.performClick();
        // The next started intent must exist and target DetailActivity; a tap that starts nothing
        // fails at assertNotNull.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }

    private List<String> bodies(String method) {
        // Keeps the order of server.requests() and yields an empty list when the method was never
        // called, which the polling in the tests relies on.
        return server.requests().stream().filter(r -> r.method.equals(method)).map(r -> r.body).collect(Collectors.toList());
    }

    @Test
    public void hotSubjectsShowTagsAndStripsThatOpenDetailAndTopic() throws Exception {
        // A cardType of -1 selects entry mode, so the subject quick entry is tapped.
        Activity hot = openFromHome(R.id.imgHomeSubject, -1);
        assertEquals(HotSubjectWallpaperListAct.class, hot.getClass());
        RecyclerView groups = filled(hot, R.id.rcvList4Tag);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) groups.getAdapter();
        assertEquals(2, adapter.getData().size());
        // The tag row fills apart from the groups, so it gets its own wait, here for exactly two
        // tags.
        RecyclerView tags = await(() -> {
            RecyclerView list = hot.findViewById(R.id.rcvListHot);
            return list.getAdapter().getItemCount() == 2 ? list : null;
        });
        // Lets the nested strips inside the group rows lay out, so their view holders exist when
        // they are read below.
        shadowOf(Looper.getMainLooper()).idle();

        // the first group's strip: its wallpapers, then "more"
        View group = groups.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        // The first data row sits after the adapter's headers, hence the position
        // getHeaderLayoutCount(). Four strip items are three wallpapers plus the trailing more
        // cell.
        RecyclerView strip = group.findViewById(R.id.rcvTagList);
        assertEquals(4, strip.getAdapter().getItemCount());
        assertOpensDetail(hot, strip.findViewHolderForAdapterPosition(0).itemView);
        // The group's more link and a tag in the top row must both lead to the tag list screen.
        group.findViewById(R.id.llMore).performClick();
        assertEquals(WallPaperListByTagActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(WallPaperListByTagActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicByTagShowsItsWallpapersAndTheFollowButtonReachesTheServer() throws Exception {
        // Card mode for type 6. The 0 passed as entry is unused.
        Activity topic = openFromHome(0, 6);
        RecyclerView grid = filled(topic, R.id.listWallPaperListAct);
        assertEquals(3, ((WallPaperListAdapter) grid.getAdapter()).getData().size());
        assertEquals("City lights", ((TextView) topic.findViewById(R.id.tvTitleName)).getText().toString());
        // End right after the first page means the topic's whole list fit into one page.
        assertEquals(LoadMoreStatus.End, ((WallPaperListAdapter) grid.getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        // both labels of the button are hidden strings, so a tap always asks to unfollow (2)
        topic.findViewById(R.id.detailed_follow_state).performClick();
        // Polls until a sendLogoutData request is recorded, then reads the single int in its JSON
        // body. The 2 there is the unfollow value.
        assertEquals(2, new JSONObject(await(() -> bodies("sendLogoutData").isEmpty() ? null : bodies("sendLogoutData").get(0))).getInt(""));
        assertOpensDetail(topic, grid.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void dayRecommendationPagesUntilTheServerHasNoMoreDays() throws Exception {
        // Card type 5 is the day recommendation card.
        Activity day = openFromHome(0, 5);
        assertEquals(DayRecommendActivity.class, day.getClass());
        RecyclerView days = await(() -> {
            RecyclerView list = day.findViewById(R.id.timeRecyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Each polling round scrolls to the last row again, because the load-more module only
            // asks for a page when the end is reached. Polling stops at End.
            list.scrollToPosition(adapter.getItemCount() - 1); // down to the list's end, where it loads more
            return adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End ? list : null;
        });
        // Two rows, one for each page that held a day; the empty third page adds no row and sets
        // End.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size());
        assertEquals(3, bodies("sendTrackData").size()); // pages 1 and 2, then an empty one

        // Scrolls back to the top and idles, so the first day's row and its nested wallpaper list
        // are laid out before their view holders are read.
        days.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView wallpapers = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recommended_detailed_list);
        assertOpensDetail(day, wallpapers.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void aDayPageThatFailsToLoadEndsTheLoadingAndOffersARetry() throws Exception {
        Activity day = openFromHome(0, 5);
        while (bodies("sendTrackData").isEmpty()) Thread.sleep(10); // page 1 asked for, not yet shown
        System.setProperty("content.server.url", "http://127.0.0.1:9/"); // then the network goes
        // With the URL now dead, reaching the end asks for page 2 and that request fails; polling
        // stops when the load-more module reports Fail.
        RecyclerView days = await(() -> {
            RecyclerView list = day.findViewById(R.id.timeRecyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail ? list : null;
        });
        // Only page 1's day stays, so the failed page added nothing.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size());
        // The loading dialog is not left up once the page has failed.
        assertFalse(LoadingDialogManager.INSTANCE.isShowing(day));
    }

    @Test
    public void chargeWallpaperListShowsTheVideoWallpapers() throws Exception {
        Activity charge = openFromHome(R.id.imgHomeCharge, -1);
        assertEquals(Wallpaper4ChargeActivity.class, charge.getClass());
        // The grid of the charge screen fills from its first page of three video wallpapers.
        RecyclerView grid = filled(charge, R.id.listWallPaperListAct);
        WallPaperListAdapter adapter = (WallPaperListAdapter) grid.getAdapter();
        assertEquals(3, adapter.getData().size());
        assertOpensDetail(charge, grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // the user scrolls to the bottom of the whole list: no page more is asked for
        grid.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // scrollToPosition alone reports no idle scroll state. Invoking RecyclerView's private
        // dispatchOnScrollStateChanged with SCROLL_STATE_IDLE hands that state to the grid's
        // scroll listeners, as the end of a real scroll would.
        Method settled = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        settled.setAccessible(true);
        settled.invoke(grid, RecyclerView.SCROLL_STATE_IDLE);
        // Gives any request a listener started time to go out, then runs what it posted on the
        // main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Still only the first page's single sendMessageData request.
        assertEquals(1, bodies("sendMessageData").size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void popularRecommendationStartedDirectlySetsItsVideoAsLiveWallpaper() throws Exception {
        // Built directly with no intent, unlike the screens reached from the home tab.
        PopularRecommendActivity popular = Robolectric.buildActivity(PopularRecommendActivity.class).setup().get();
        RecyclerView list = filled(popular, R.id.popularRecyclerView);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        popular.findViewById(R.id.tvPopularSet).performClick();
        // The set button starts an activity for result; await polls because the start may come
        // only after background work.
        ShadowActivity.IntentForResult chooser = await(() -> shadowOf(popular).getNextStartedActivityForResult());
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
    }

    @Test
    public void list4KStartedDirectlyShowsOnePageThatOpensDetail() throws Exception {
        WallPaperList44KActivity list4k = Robolectric.buildActivity(WallPaperList44KActivity.class).setup().get();
        RecyclerView grid = filled(list4k, R.id.listWallPaperListAct);
        // Six items and End together: exactly one page and no further request.
        assertEquals(6, ((WallPaperListAdapter) grid.getAdapter()).getData().size());
        assertEquals(LoadMoreStatus.End, ((WallPaperListAdapter) grid.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        assertOpensDetail(list4k, grid.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void hotListStartedDirectlyShowsGroupsAndTagsThatOpenTheTopic() throws Exception {
        // Built directly with no intent; the hot list fills its groups and tag row on its own.
        WallPaperList4HotActivity hot = Robolectric.buildActivity(WallPaperList4HotActivity.class).setup().get();
        RecyclerView groups = filled(hot, R.id.rcvList4Tag);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size());
        RecyclerView tags = await(() -> {
            RecyclerView list = hot.findViewById(R.id.rcvListHot);
            return list.getAdapter().getItemCount() == 2 ? list : null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Idling above laid out the tag row, so the holder at position 0 exists here.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WallPaperListByTagActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }
}
