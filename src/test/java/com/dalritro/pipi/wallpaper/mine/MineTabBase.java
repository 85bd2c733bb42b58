package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.wx.WxUserInfo;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.UserManager;

/** What the mine tests share: the content-server stand-in, the main screen on its mine tab, the screens it opens. */
abstract class MineTabBase {

    ContentServer server;
    MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        UserManager.INSTANCE.logout(); // the app's prefs outlive a test
    }

    @After
    public void stopServer() {
        UserManager.INSTANCE.logout();
        server.stop();
        System.clearProperty("content.server.url");
    }

    /** Runs the main thread (its frames too: a pager lays out its pages) until done, or times out. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run what the last taps posted. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    void logIn(String nickName) {
        WxUserInfo user = new WxUserInfo();
        user.setNickName(nickName);
        user.setIconUrl(server.baseUrl() + "files/head.png");
        WxLoginResult login = new WxLoginResult();
        login.setUserInfo(user);
        UserManager.INSTANCE.saveLoginInfo(login);
    }

    /** The main screen with its fourth tab selected, the mine tab's first load done. */
    void openMineTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitUntil(() -> server.requests().stream().filter(r -> r.method.equals("sendGiftData")).count() >= 2);
    }

    /** Taps an entry of the mine tab and starts the screen it asks for. */
    <T extends Activity> T enter(int entry, Class<T> screen) throws InterruptedException {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
        return found;
    }

    static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }
}
