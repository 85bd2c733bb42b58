/*
 * Checks the popups that the main activity and its home tab attach to the window's decor view,
 * against a local ContentServer whose answers decide which popups appear. setUp resets state that
 * outlives a test in one JVM: the AppTestSupport feature table, the SPUtils preferences and
 * PopupManager's static views map, which is reached by reflection, so a popup recorded earlier
 * cannot block one here. popup waits for a popup among the decor view's direct children, shows
 * checks for one at once, and nextStarted reads the class of the next activity Robolectric
 * recorded as started. await, grid and home come from HomeTabTest.
 */
package com.dalritro.pipi.wallpaper.home;

import static com.dalritro.pipi.wallpaper.AppTestSupport.features;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.await;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.grid;
import static com.dalritro.pipi.wallpaper.home.HomeTabTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.dialog.GainNewBoyVipDialog;
import com.dalritro.pipi.wallpaper.act.dialog.NewPeopleVipDialog;
import com.dalritro.pipi.wallpaper.base.custom.GuideWallpaperSubjectDialog;
import com.dalritro.pipi.wallpaper.base.custom.SearchGuideDialog;
import com.dalritro.pipi.wallpaper.detail.elment.RedPackageDialog;
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.search.SearchActivity;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import unnamed.NewPeopleVipManager;
import unnamed.PopupManager;
import unnamed.UserManager;

/** What the main screen and its home tab pop up, where and when the code shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        // Cleared both here and in tearDown, so entries a test puts never reach the next one.
        features().clear();
        // what earlier tests of this JVM left: the app's preferences and the popups still on record
        SPUtils.getInstance().clear();
        // A private static field, so get(null) reads it without an instance.
        Field popups = PopupManager.class.getDeclaredField("views");
        popups.setAccessible(true);
        ((Map<?, ?>) popups.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        features().clear();
        server.stop();
        System.clearProperty("content.server.url");
    }

    /** The popup of that type shown over the activity's window, once it shows. */
    private static <T extends View> T popup(Activity activity, Class<T> type) throws InterruptedException {
        // Retries until a child of that type is attached, then returns it cast.
        return await(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
            }
            return null;
        });
    }

    /**
     * Checks once with no waiting, for asserting that a popup is absent right now.
     */
    private static boolean shows(Activity activity, Class<?> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return true;
        }
        return false;
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void redPackageFromTheServerOpensAndLeadsToTheVipScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RedPackageDialog dialog = popup(main, RedPackageDialog.class);
        // The price text as rendered from the server's red package.
        assertEquals("5.0", ((TextView) dialog.findViewById(R.id.tvPrice)).getText().toString());

        // Opening reveals the price section; Use then starts GrantVipAct.
        dialog.findViewById(R.id.imgOpen).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llPrice).getVisibility());
        dialog.findViewById(R.id.tvUse).performClick();
        assertEquals(GrantVipAct.class.getName(), nextStarted(main));
    }

    @Test
    public void newUserVipOfferShowsOnceThenTheNewUserNoticeAndTheHomeStripCountsTheSets() throws Exception {
        UserManager.INSTANCE.refreshUserState(); // as the launcher does: the server's user is on its first day
        // Waits until user info is non-null, which await counts as done.
        await(() -> UserManager.INSTANCE.getUserInfo());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewPeopleVipDialog offer = popup(main, NewPeopleVipDialog.class); // one wallpaper of three set
        assertEquals("Set 3 wallpapers", ((TextView) offer.findViewById(R.id.tvDoc)).getText().toString());
        offer.findViewById(R.id.tvSure).performClick();
        // Confirming the offer does not bring up the notice on the same start.
        assertFalse(shows(main, GainNewBoyVipDialog.class));

        // The strip is two levels above the home tab's first grid.
        View strip = (View) grid(home(main), 0).getParent().getParent();
        assertEquals(View.VISIBLE, strip.findViewById(R.id.clNewPeopleVipRoot).getVisibility());
        // The exact text the strip sets, closing parenthesis included.
        assertEquals("1/3)", ((TextView) strip.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(3, ((RecyclerView) strip.findViewById(R.id.rcvNewPeopleVipSetNum)).getAdapter().getItemCount());
        strip.findViewById(R.id.imgClose).performClick();
        // Closing the strip switches it to its timer view.
        assertEquals(View.VISIBLE, strip.findViewById(R.id.clTimer).getVisibility());

        // the next start: the offer was shown, so the new user gets the notice, once
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        GainNewBoyVipDialog notice = popup(again, GainNewBoyVipDialog.class);
        notice.findViewById(R.id.tvSure).performClick();
        // Confirming the notice marks the new-user VIP as claimed.
        assertTrue(NewPeopleVipManager.INSTANCE.isNewBoyVipClaimed());
        assertFalse(shows(again, NewPeopleVipDialog.class));
        assertFalse(UserManager.INSTANCE.isVip()); // the server grants no VIP
    }

    @Test
    public void aVipAnswerThatComesAfterTheMainScreenClosedIsDropped() throws Exception {
        UserManager.INSTANCE.refreshUserState();
        await(() -> UserManager.INSTANCE.getUserInfo());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView grid = grid(home(controller.get()), 0);
        // Finds the fragment that owns the grid's view.
        Fragment tab = FragmentManager.findFragment(grid);
        // The activity is destroyed first, so any answer arrives after it has closed.
        controller.pause().stop().destroy();
        Method ask = tab.getClass().getDeclaredMethod("requestVipInfo"); // the tab's request, answered after
        ask.setAccessible(true);
        // Counted first so the wait below can see the new request arrive.
        int asked = server.requests().size();
        ask.invoke(tab);
        // Returns true or null because await takes a Supplier; null keeps it waiting.
        await(() -> server.requests().size() > asked ? true : null);
        // A real sleep gives the answer time to be posted back, and idle then runs it on the main
        // thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab still has no view, and running the late answer raised nothing.
        assertNull(tab.getView());
    }

    @Test
    public void subjectGuideShowsWhenTheServerSwitchesItOnAndOpensTheHotSubjects() throws Exception {
        features().put(212, 2); // guide mode
        features().put(316, 1);
        // The guide is expected on this start because of the two feature entries above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        popup(main, GuideWallpaperSubjectDialog.class).findViewById(R.id.imgHomeSubject).performClick();
        assertEquals(HotSubjectWallpaperListAct.class.getName(), nextStarted(main));
        // Tapping the subject image also dismisses the guide.
        assertFalse(shows(main, GuideWallpaperSubjectDialog.class));
    }

    @Test
    public void searchGuideShowsAfterALongScrollOfTheGridAndOpensSearch() throws Exception {
        features().put(315, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(home(main), 0);
        popup(main, RedPackageDialog.class).findViewById(R.id.imgClose).performClick(); // no guide over another popup
        popup(main, NewPeopleVipDialog.class).findViewById(R.id.imgClose).performClick();
        // RecyclerView's private dispatchers feed the scroll listeners directly, with no real
        // layout or fling needed.
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        Method settled = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
        scrolled.setAccessible(true);
        settled.setAccessible(true);
        // A 100 px scroll followed by idle, which is not enough for the guide.
        scrolled.invoke(grid, 0, 100);
        settled.invoke(grid, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(shows(main, SearchGuideDialog.class)); // not far enough yet
        // 100000 px, which is enough for the guide to appear once the scroll settles.
        scrolled.invoke(grid, 0, 100_000);
        settled.invoke(grid, RecyclerView.SCROLL_STATE_IDLE);

        // The guide's button opens SearchActivity.
        popup(main, SearchGuideDialog.class).findViewById(R.id.tvGoSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main));
    }
}
