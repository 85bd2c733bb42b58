/*
 * Robolectric tests that open DetailActivity as the home grid does and work its actions against
 * the local content server. The actions are preview and playback, image and video wallpapers, the
 * download permission, sharing, like and collect with login, the VIP gate and the charge
 * animation. setUp starts the server, sets a device id, and clears the download queue and the
 * feature flags. tearDown ends any screen the test opened. wallpapers() fetches a list through
 * EventSender, open() starts the screen through DetailPresenter and waits for the first page, and
 * tap, popup, shown and received read or drive the screen and the server's log.
 */
package com.dalritro.pipi.wallpaper.detail;

import static com.dalritro.pipi.wallpaper.AppTestSupport.waitUntil;
import static com.dalritro.pipi.wallpaper.AppTestSupport.features;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.charge.ChargeManager;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog;
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog;
import com.dalritro.pipi.wallpaper.detail.elment.RequestPermissionDialog;
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog;
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog;
import com.dalritro.pipi.wallpaper.detail.view.DetailAdapter;
import com.dalritro.pipi.wallpaper.detail.view.DetailViewHolder;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import com.google.android.exoplayer2.ExoPlayer;
import com.telmeno.core.base.beans.wx.WxLoginResult;

import contentserver.ContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.DetailPresenter;
import unnamed.EventSender;
import unnamed.GenderDialogContract;
import unnamed.PreviewArgs;
import unnamed.UserManager;
import unnamed.WallpaperCacheManager;

/** The jobs of the detail screen, opened the way the home grid opens it, against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    private ContentServer server;
    private Application app;
    /**
     * Kept in a field so tearDown can destroy whichever screen open() built. It stays null when a
     * test opens none.
     */
    private ActivityController<DetailActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Gives the app a known device id, so code that reads ANDROID_ID gets a value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        DownloadHelper.INSTANCE.clearAll(); // the app's queue outlives a test's files
        // Tests such as the VIP one put flags here, and clearing them keeps those flags out of
        // later tests.
        features().clear();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("content.server.url");
    }

    /** The wallpapers of a home list as the server sends them: the video ones, or all. */
    static List<WallPaperBean> wallpapers(boolean video) throws Exception {
        JSONObject[] got = new JSONObject[1];
        // Only a success stores the JSON. Failure or error leave the slot empty, and the wait
        // below never sees it filled.
        GenderDialogContract.JsonCallback cb = new GenderDialogContract.JsonCallback() {
            @Override public void onSuccess(JSONObject json) { got[0] = json; }
            @Override public void onFailure(JSONObject json) { }
            @Override public void onError(JSONObject json) { }
        };
        if (video) new EventSender().sendMessageData(new JSONObject(), cb); else new EventSender().sendErrorData(new JSONObject(), cb);
        waitUntil(() -> got[0] != null);
        // The list sits in a string field of the response and is parsed with Gson into wallpaper
        // beans.
        return GsonUtils.fromJson(got[0].optString(""), GsonUtils.getListType(WallPaperBean.class));
    }

    /** Opens the detail screen as the home grid does (DetailPresenter.start from a screen); type 0 video, 1 image. */
    DetailActivity open(List<WallPaperBean> list, int type) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the start, so the intent is then read back and replayed into a
        // built DetailActivity.
        DetailPresenter.Companion.start(host, new PreviewArgs(list, 0), 0, "", null, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // The pager lays out its first page asynchronously, and the tests always act on that first
        // child.
        waitUntil(() -> pager(controller.get()).getChildCount() > 0);
        return controller.get();
    }

    static RecyclerView pager(DetailActivity activity) {
        return activity.findViewById(R.id.detailRecyclerView);
    }

    static View tap(DetailActivity activity, int id) {
        View view = pager(activity).getChildAt(0).findViewById(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the buttons' debounce
        view.performClick();
        return view;
    }

    /** The popup of that type laid over the window, if one shows. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /**
     * Returns null when the view is missing or not shown, so the wait conditions can test it
     * against null.
     */
    static View shown(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /**
     * True if any request the server recorded has this method name.
     */
    boolean received(String method) {
        return server.requests().stream().anyMatch(r -> r.method.equals(method));
    }

    @Test
    public void pagerPreviewsTheImageAndPlaysTheVideoFromItsDownloadedFile() throws Exception {
        DetailActivity activity = open(wallpapers(true), 0);
        ImageView image = pager(activity).getChildAt(0).findViewById(R.id.ivDetail);
        waitUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // Waits until the shared player's media item has a file URI, meaning it plays a local
        // file.
        waitUntil(() -> MediaPlayerHelper.INSTANCE.getPlayer() != null
                && "file".equals(MediaPlayerHelper.INSTANCE.getPlayer().getCurrentMediaItem().localConfiguration.uri.getScheme()));
        ExoPlayer player = MediaPlayerHelper.INSTANCE.getPlayer();
        File file = new File(player.getCurrentMediaItem().localConfiguration.uri.getPath());
        // The list is fetched again for the expected path, and the same first bean gives the same
        // cache path.
        assertEquals(new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(activity, wallpapers(true).get(0))), file);
        assertTrue(file.length() > 0);
    }

    @Test
    public void setImageWallpaperHandsTheBitmapToWallpaperManager() throws Exception {
        DetailActivity activity = open(wallpapers(false), 1);
        tap(activity, R.id.btSetWallPaper);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // The confirmation view appears once the set has finished, so the bitmap is checked after
        // it.
        waitUntil(() -> shown(activity, R.id.tvSetCallSure) != null);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shown(activity, R.id.tvSetCallSure));
        // Setting the wallpaper also reports to the server through a sendAlertData request.
        assertTrue(received("sendAlertData"));
    }

    @Test
    public void setImageWallpaperWhoseImageFailsToLoadHidesTheProgress() throws Exception {
        List<WallPaperBean> list = wallpapers(false);
        // With the image group cleared and the URL pointing at a file the server does not serve,
        // the image cannot load.
        list.get(0).setImageGroup(null);
        list.get(0).setWallpaperImg(server.baseUrl() + "files/missing.png");
        DetailActivity activity = open(list, 1);
        View progress = pager(activity).getChildAt(0).findViewById(R.id.rlProgress);
        tap(activity, R.id.btSetWallPaper);
        // The progress shows right after the tap and must hide once the load fails, with no bitmap
        // handed over.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aPageReboundToAnotherWallpaperDropsTheImageOfTheOneBefore() throws Exception {
        List<WallPaperBean> list = wallpapers(false);
        // The query string makes this URL unique, so Glide keeps a load key of its own for it,
        // separate from other loads of the same image.
        String first = server.baseUrl() + "files/blue.png?rebound";
        list.get(1).setWallpaperImg(server.baseUrl() + "files/missing.png");
        list.get(2).setWallpaperImg(first);
        DetailActivity activity = open(list, 1);
        DetailAdapter adapter = (DetailAdapter) pager(activity).getAdapter();
        // Creating and binding the holder by hand controls its order exactly: bind to page 2,
        // recycle, then bind to page 1.
        DetailViewHolder holder = adapter.createViewHolder(pager(activity), adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        pager(activity).getRecycledViewPool().putRecycledView(holder); // recycled before the first image came
        adapter.bindViewHolder(holder, 1);
        Future<?> loaded = Glide.with(app).asBitmap().load(first).submit(); // joins the pending load
        // Polls up to 250 times at 20 ms, about 5 seconds, for the shared load to finish.
        for (int i = 0; i < 250 && !loaded.isDone(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The late image for page 2 must not land on the holder that now shows page 1.
        assertNull(holder.getDetailImage().getDrawable());
    }

    @Test
    public void setVideoWallpaperOpensTheChooserThenStartsTheServiceAndOffersTheSound() throws Exception {
        DetailActivity activity = open(wallpapers(true), 0);
        tap(activity, R.id.btSetWallPaper);
        // the screen's own start stands among the started ones: wait for the chooser itself
        waitUntil(() -> WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getAction()));
        // The peek above left the entry in place, and this call takes it.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName service = new ComponentName(activity, VideoWallpaperService.class);
        assertEquals(service, chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // the user applies it in the system's preview
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Invoked by reflection after granting the permission it needs, so the shadow records this
        // component as the live wallpaper.
        WallpaperManager.class.getMethod("setWallpaperComponent", ComponentName.class).invoke(WallpaperManager.getInstance(app), service);
        // Sends the chooser's RESULT_OK back to the screen, as if the user had applied the
        // wallpaper.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        waitUntil(() -> shown(activity, R.id.llSetCallVoiceSwitch) != null);
        Intent started; // the app's own charge overlay service was started first
        // Skips started services until the wallpaper service appears. null means it was never
        // started.
        do started = shadowOf(app).getNextStartedService(); while (started != null && !service.equals(started.getComponent()));
        assertNotNull(started);
        CheckBox sound = (CheckBox) shown(activity, R.id.cbSetCallVoiceSwitch);
        // The sound checkbox flips the preview setting, whichever value it held before.
        boolean muted = WallpaperCacheManager.INSTANCE.isPreviewEnabled();
        sound.performClick();
        assertEquals(!muted, WallpaperCacheManager.INSTANCE.isPreviewEnabled());
    }

    @Test
    public void aVideoWhoseDownloadEndsMidSwipeIsNotSetAndTheScreenGoesOn() throws Exception {
        List<WallPaperBean> videos = wallpapers(true);
        DetailActivity activity = open(videos, 0);
        File file = new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(activity, videos.get(0)));
        // Waits for the automatic download of the first page to finish before the file is deleted.
        waitUntil(() -> DownloadHelper.INSTANCE.pendingIds().isEmpty() && file.exists());
        assertTrue(file.delete()); // the set tap downloads it again, with its progress shown
        tap(activity, R.id.btSetWallPaper);
        assertNotNull(shown(activity, R.id.clDetailDownloadProgress));
        pager(activity).scrollBy(0, pager(activity).getHeight() / 2); // no page stands whole when the file is there
        waitUntil(() -> shown(activity, R.id.clDetailDownloadProgress) == null);
        assertNull(shown(activity, R.id.clDetailDownloadProgress));
        assertTrue(file.exists());
        // The file came down, but no live-wallpaper chooser was opened for it after the swipe.
        ShadowActivity.IntentForResult last = shadowOf(activity).peekNextStartedActivityForResult();
        assertTrue(last == null || !WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(last.intent.getAction()));
    }

    @Test
    public void downloadAsksForTheStoragePermissionWhichItCannotGet() throws Exception {
        // the permissions' names are hidden strings, declared by no manifest: never granted
        DetailActivity activity = open(wallpapers(true), 0);
        tap(activity, R.id.ivDownload);
        waitUntil(() -> popup(activity, RequestPermissionDialog.class) != null);
        assertNotNull(popup(activity, RequestPermissionDialog.class));
        // The content resolver recorded no inserts, so nothing was saved to shared storage.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void shareOffersWeChatChatAndMoments() throws Exception {
        DetailActivity activity = open(wallpapers(true), 0);
        tap(activity, R.id.ivShare);
        // The share dialog shows straight after the tap, with no wait needed.
        ShareDialog dialog = popup(activity, ShareDialog.class);
        assertNotNull(dialog);
        assertTrue(dialog.findViewById(R.id.imgShareWxChat).isShown());
        assertTrue(dialog.findViewById(R.id.imgShareWxFriends).isShown());
        // each hands a web-page message to the WeChat SDK, which finds no WeChat app here
        dialog.findViewById(R.id.imgShareWxChat).performClick();
        // Nothing is asserted after the clicks: the test passes as long as they do not throw.
        dialog.findViewById(R.id.imgShareWxFriends).performClick();
    }

    @Test
    public void likeAndCollectAskForLoginThenReachTheServer() throws Exception {
        DetailActivity activity = open(wallpapers(true), 0);
        tap(activity, R.id.ivLike);
        assertNotNull(popup(activity, LoginDialog.class));
        popup(activity, LoginDialog.class).dismiss();
        // A user who is not logged in gets the login dialog, and no request reaches the server.
        assertFalse(received("sendAlertData"));

        UserManager.INSTANCE.saveLoginInfo(new WxLoginResult()); // a logged-in user
        TextView likes = pager(activity).getChildAt(0).findViewById(R.id.tv_like_count);
        TextView collects = pager(activity).getChildAt(0).findViewById(R.id.tvCollect);
        tap(activity, R.id.ivLike);
        // Each count updates only after the server answers, so the test waits for the new text.
        waitUntil(() -> "13".contentEquals(likes.getText()));
        tap(activity, R.id.ivCollect);
        waitUntil(() -> "4".contentEquals(collects.getText()));
        assertEquals("13", likes.getText().toString());
        assertEquals("4", collects.getText().toString());
        // Exactly two reports, one for like and one for collect, and none from the earlier tap
        // made while logged out.
        assertEquals(2, server.requests().stream().filter(r -> r.method.equals("sendAlertData")).count());
    }

    @Test
    public void vipGateOffersProductsThenTheSupportDialogWhoseVideoLetsTheJobGoOn() throws Exception {
        features().put(288, 1); // the gate
        features().put(333, 1); // the open-VIP dialog
        DetailActivity activity = open(wallpapers(false), 1);
        // the app starts with ads off; the launcher turns them on when the server's ad config says so
        AdManager.INSTANCE.enableAds();
        tap(activity, R.id.btSetWallPaper);
        // Waits until the VIP dialog shows with both of its products loaded.
        waitUntil(() -> popup(activity, OpenVipDialog.class) != null && popup(activity, OpenVipDialog.class).getAdapter().getData().size() == 2);
        OpenVipDialog vip = popup(activity, OpenVipDialog.class);
        assertEquals(2, vip.getAdapter().getData().size());
        // Closing the VIP dialog leads on to the support dialog.
        vip.findViewById(R.id.imgClose).performClick();

        waitUntil(() -> shown(activity, R.id.tvRedInfo) != null);
        SupportAuthorDialog support = popup(activity, SupportAuthorDialog.class);
        assertNotNull(shown(activity, R.id.tvRedInfo));
        support.findViewById(R.id.llVip).performClick();
        // The VIP choice in the support dialog opens GrantVipAct.
        assertEquals(GrantVipAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        support.findViewById(R.id.llPlayAd).performClick();
        // the ad stand-in has no video: the set goes on
        waitUntil(() -> shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The support dialog is gone once the wallpaper has been set.
        assertNull(popup(activity, SupportAuthorDialog.class));
    }

    @Test
    public void chargeAnimationAsksForTheOverlayThenSavesTheWallpaperForTheChargeScreen() throws Exception {
        DetailActivity activity = open(wallpapers(true), 0);
        tap(activity, R.id.btSetChargeAnim);
        // Without the overlay permission, the first tap only asks for it and leaves the charge
        // switch off.
        assertNotNull(popup(activity, RequestFloatPermissionDialog.class));
        assertFalse(ChargeManager.INSTANCE.isSwitchOn());
        popup(activity, RequestFloatPermissionDialog.class).dismiss();

        // Grants the overlay permission through ShadowSettings, so the second tap saves the
        // wallpaper and turns the switch on.
        ShadowSettings.setCanDrawOverlays(true);
        tap(activity, R.id.btSetChargeAnim);
        waitUntil(() -> shown(activity, R.id.llSetCallVoiceSwitch) != null);
        assertTrue(ChargeManager.INSTANCE.isSwitchOn());
        assertNotNull(shown(activity, R.id.llSetCallVoiceSwitch));
    }
}
