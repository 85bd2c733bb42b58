/*
 * Robolectric tests of the charge-animation feature: ChargeManager with its bound overlay service
 * and battery receiver, ChargeFragment drawn over a host activity, and the permission screen.
 * savedChargeVideo writes a small file at a bean's cache path and saves that bean with
 * ChargeManager, so the overlay has a file to play. overlays() reads the views added through
 * WindowManager from Robolectric's shadow. The first test wires the service's binder into
 * bindService, initializes the manager again, sends the charging broadcast, resumes the animation,
 * and checks the overlay until it is closed.
 */
package com.dalritro.pipi.wallpaper.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.ChargeEvent;
import unnamed.ChargeConfig;
import unnamed.WallpaperCacheManager;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /**
     * Runs every task queued on the main looper, so posted UI work is done before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the views added through WindowManager.addView that are still attached. An empty list
     * means no overlay window is showing.
     */
    private static List<View> overlays(Context context) {
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
    }

    /** The charge wallpaper the detail screen saved, its video downloaded to the cache. */
    private static File savedChargeVideo(Application app) throws Exception {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(7);
        // The path comes from the same cache manager the overlay uses, so the player's media item
        // must point at this exact file.
        File video = new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(app, bean));
        // The cache directory may not exist yet in a fresh test sandbox.
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only four bytes: the test checks which URI the player holds, not whether the file
            // decodes.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Saved only after the file exists, so the saved bean already has its video in place.
        ChargeManager.INSTANCE.saveWallPaper(bean);
        return video;
    }

    @Test
    public void startBindsTheOverlayServiceListensToTheBatteryAndTheOverlayPlaysTheSavedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Something under the blank key in the app's default prefs must not disturb the charge settings.
        SPUtils.getInstance().put("", "search history");
        File video = savedChargeVideo(app);
        // setupService creates the service, and onBind hands back the binder its clients receive.
        IBinder binder = Robolectric.setupService(ChargeAnimServices.class).onBind(new Intent(app, ChargeAnimServices.class));
        // From here on, bindService for this component connects with this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChargeAnimServices.class), binder);

        // The app's start bound the service before Robolectric had its binder: init again, as the start does.
        ChargeManager.INSTANCE.init(app);
        // Idling delivers the service connection that init started.
        idle();
        // The manager must hold the very binder the service returned.
        assertEquals(binder, ChargeManager.INSTANCE.getAnimServiceRef().get());

        // The receiver's actions are hidden strings (all blank): a broadcast of that action reaches its first branch.
        app.sendBroadcast(new Intent(""));
        idle();
        // After the broadcast is delivered, the manager reports that the device is charging.
        assertTrue(ChargeManager.INSTANCE.getCharging());

        // The screen-on branch resumes the animation; the overlay window shows the saved video.
        ChargeManager.INSTANCE.resumeAnimation();
        List<View> shown = overlays(app);
        // Exactly one overlay window is added, and it holds both the player and the charge
        // percentage.
        assertEquals(1, shown.size());
        StyledPlayerView player = shown.get(0).findViewById(R.id.player);
        assertEquals(Uri.fromFile(video), player.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        assertTrue(((TextView) shown.get(0).findViewById(R.id.tvChargeNum)).getText().toString().endsWith("%"));

        // Closing the overlay removes its window from WindowManager, leaving none.
        shown.get(0).findViewById(R.id.imgClose).performClick();
        assertTrue(overlays(app).isEmpty());
    }

    @Test
    public void fragmentShowsTheChargeViewOverItsScreenUntilTheViewIsClosed() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChargeFragment fragment = new ChargeFragment();
        // commitNow attaches the fragment at once, so its views exist for the checks below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewGroup decor = (ViewGroup) host.get().getWindow().getDecorView();
        // The charge view is found in the decor's last child, laid over the content frame the
        // fragment was added to.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.tvChargeNum) != null);
        assertTrue(ChargeFragment.Companion.isShowing());

        // A ChargeEvent posted on the default EventBus makes the host activity finish.
        EventBus.getDefault().post(new ChargeEvent());
        assertTrue(host.get().isFinishing());
        // The static showing flag must clear once the host is destroyed.
        host.pause().stop().destroy();
        assertFalse(ChargeFragment.Companion.isShowing());
    }

    @Test
    public void permissionScreenMarksEachStepTheUserOpened() {
        ActivityController<PermissionForChargeActivity> controller =
                Robolectric.buildActivity(PermissionForChargeActivity.class).setup();
        PermissionForChargeActivity activity = controller.get();
        // Before any step is taken, the lock-screen step offers its open button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvOpenLockShow).getVisibility());

        // Opening the lock-screen step goes to the app's settings; back from there, the user says it is open.
        activity.findViewById(R.id.tvOpenLockShow).performClick();
        // Stands for leaving to the settings screen and coming back, run through the activity's
        // full restart sequence.
        controller.pause().stop().restart().start().resume();
        idle();
        activity.getWindow().getDecorView().findViewById(R.id.tvOpened).performClick();
        idle();

        // Only the lock-screen step was confirmed, so its tick shows, its button hides, and the
        // popup flag stays false.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgOpenLockOk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvOpenLockShow).getVisibility());
        ChargeConfig config = ChargeManager.INSTANCE.getConfig();
        assertTrue(config.isLockShowOpened());
        assertFalse(config.isPopOpened());
    }
}
