/*
 * Drives the mine tab of the main screen under Robolectric, using the server, the main activity
 * and the helpers of MineTabBase. Each test opens the tab and acts through view clicks or an
 * EventBus post. It then checks text, adapter counts, started intents and the requests the server
 * recorded. Lists and the user card fill in after the server answers, so tests wait on a condition
 * before asserting it.
 */
package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.WallPaperActionEvent;

/** The mine tab of the main screen: its user card, recently-set strips, login dialog and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTabBase {

    @Test
    public void userCardComesFromTheServerAndTheStripsShowWhatWasSetLately() throws Exception {
        // Logging in before the tab opens makes the card show the name. The login test shows that
        // a logged-out card keeps the login prompt text.
        logIn("Mina");
        server.setVip(true); // test code alone makes the user a VIP
        openMineTab();
        TextView vip = main.findViewById(R.id.tvMineVip);
        // The VIP label is set only once the server's answer arrives, so the test waits for it.
        waitUntil(() -> "VIP".contentEquals(vip.getText()));
        assertEquals("VIP", vip.getText().toString());
        assertEquals("Mina", ((TextView) main.findViewById(R.id.tvMineName)).getText().toString());

        // All three history strips use the same list id rcvList, so each list is looked up inside
        // its own strip's frame.
        RecyclerView video = list(main.findViewById(R.id.flMineVideoHistory), R.id.rcvList);
        RecyclerView gravity = list(main.findViewById(R.id.flMineGravityHistory), R.id.rcvList);
        // Only the gravity strip is waited for. The video and static counts are read straight
        // after, so they must already be in by then.
        waitUntil(() -> gravity.getAdapter().getItemCount() == 1);
        assertEquals(2, video.getAdapter().getItemCount());
        assertEquals(2, list(main.findViewById(R.id.flMineStaticHistory), R.id.rcvList).getAdapter().getItemCount());
        assertEquals(1, gravity.getAdapter().getItemCount());

        // Tapping the gravity item starts the set-history screen with an int extra of 2. That is
        // the tab position the set-history test finds selected.
        gravity.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HasSetHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("", 0));

        server.setVip(false); // the card follows the server each time the tab is shown
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Selecting tab 0 and then tab 3 shows the mine tab again. An empty label is the non-VIP
        // state.
        waitUntil(() -> vip.getText().length() == 0);
        assertEquals("", vip.getText().toString());
    }

    @Test
    public void loginDialogAsksToAgreeThenTriesTheWeChatLoginWhichNeverSucceeds() throws Exception {
        openMineTab();
        // The user card, tapped while logged out, brings up the login dialog.
        main.findViewById(R.id.llMineUser).performClick();
        LoginDialog dialog = popup(main, LoginDialog.class);
        assertNotNull(dialog);
        dialog.findViewById(R.id.llLogin).performClick(); // the agreement not ticked: a confirm dialog first
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming goes on to the WeChat login, which does not finish here. The dialog closes,
        // no user is stored and the card keeps the login prompt.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(popup(main, LoginDialog.class));
        assertFalse(UserManager.INSTANCE.isLoggedIn());
        assertEquals(main.getString(R.string.app_login), ((TextView) main.findViewById(R.id.tvMineName)).getText().toString());
    }

    @Test
    public void setHistoryShowsItsThreeTabsFromTheServer() throws Exception {
        openMineTab();
        // The gravity entry opens the set-history screen with three tabs. The third tab, at
        // position 2, is already selected.
        HasSetHistoryActivity history = enter(R.id.llMineGravityHistory, HasSetHistoryActivity.class);
        TabLayout tabs = history.findViewById(R.id.tbHasSet);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        HasSetGravityWallpaperFragment gravity = fragments(history, HasSetGravityWallpaperFragment.class).get(0);
        // The gravity tab holds one item, the same count as the mine tab's gravity strip.
        waitUntil(() -> gravity.adapter.getData().size() == 1);
        assertEquals(1, gravity.adapter.getData().size());

        List<HasSetWallpaperFragment> wallpapers = fragments(history, HasSetWallpaperFragment.class);
        // Tabs 0 and 1 map in order onto the two HasSetWallpaperFragment pages. Selecting each one
        // loads its two wallpapers.
        for (int tab = 0; tab < 2; tab++) {
            tabs.getTabAt(tab).select();
            HasSetWallpaperFragment shown = wallpapers.get(tab);
            waitUntil(() -> shown.adapter.getData().size() == 2);
            assertEquals(2, shown.adapter.getData().size());
        }

        // a like made on the detail screen reaches the history's tabs; the gravity tab, which holds no wallpapers, lets it by
        List<SubscriberExceptionEvent> failed = new ArrayList<>();
        // EventBus posts a SubscriberExceptionEvent whenever a subscriber throws. Collecting these
        // shows whether any history tab, the gravity one included, failed on the event.
        Object watcher = new Object() {
            @Subscribe public void on(SubscriberExceptionEvent e) { failed.add(e); }
        };
        EventBus.getDefault().register(watcher);
        WallPaperBean first = wallpapers.get(0).adapter.getData().get(0);
        // Only the second of the six flags is true. The likeStatus assertion below shows that this
        // event marks the wallpaper liked.
        EventBus.getDefault().post(new WallPaperActionEvent(first.getId(), false, true, false, false, false, false));
        // The watcher is removed right after the post so it cannot collect failures from later
        // tests.
        EventBus.getDefault().unregister(watcher);
        assertTrue(first.getLikeStatus());
        assertTrue(failed.isEmpty());
    }

    @Test
    public void myListsShowTheCollectAndLikeTabsFromTheServer() throws Exception {
        openMineTab();
        // The collect entry opens a list screen with two tabs, each expected to hold six
        // wallpapers.
        WallPaperListActivity lists = enter(R.id.llMineCollect, WallPaperListActivity.class);
        TabLayout tabs = lists.findViewById(R.id.tbMine);
        assertEquals(2, tabs.getTabCount());
        List<WallpaperList4MineFragment> pages = fragments(lists, WallpaperList4MineFragment.class);
        for (int tab = 0; tab < 2; tab++) {
            tabs.getTabAt(tab).select();
            WallpaperList4MineFragment shown = pages.get(tab);
            waitUntil(() -> shown.adapter.getData().size() == 6);
            assertEquals(6, shown.adapter.getData().size());
        }
        // Two sendNamedData requests with this body field are expected, one for each tab just
        // selected.
        assertEquals(2, server.requests().stream().filter(r -> r.method.equals("sendNamedData") && r.body.contains("\"method\":\"\"")).count());
    }

    @Test
    public void followedSubjectsListTheTagsTheUserFollows() throws Exception {
        openMineTab();
        MyAttentionSubjectAct subjects = enter(R.id.llMineAttention, MyAttentionSubjectAct.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) subjects.findViewById(R.id.rcvList)).getAdapter();
        // The followed-subjects list fills once the server answers; it holds a single tag named
        // Quiet.
        waitUntil(() -> !list.getData().isEmpty());
        assertEquals(1, list.getData().size());
        assertEquals("Quiet", ((TagGroupBean) list.getData().get(0)).getName());
    }
}
