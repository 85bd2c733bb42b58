/*
 * Checks the transparent-wallpaper screen and its wallpaper service under Robolectric. The
 * activity test plays the demo video, then taps setup twice. With no user logged in, the tap
 * starts GrantVipAct tagged SET_TRANSPARENCY_WALLPAPER. After a login is saved, it starts nothing,
 * because the camera permission is not granted. The service test shows that onCreateEngine gives a
 * CameraEngine even with a flag put in the default prefs.
 */
package com.dalritro.pipi.wallpaper.transparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.vip.GrantVipAct;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.telmeno.core.base.beans.wx.WxLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class TransparentTest {

    @Test
    public void demoPlaysAndSetupSendsAUserWithoutVipToTheVipScreenAndALoggedInUserToThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear(); // SPUtils keeps its prefs across tests: a login of an earlier test is not this user's
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        // Idling the main looper runs the queued work that attaches the demo player before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((StyledPlayerView) activity.findViewById(R.id.transparentVideo)).getPlayer());

        activity.findViewById(R.id.transparent_screen_setup).performClick();
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(GrantVipAct.class.getName(), vip.getComponent().getClassName());
        // The page tag is passed as the enum constant's name.
        assertEquals(PageTag.SET_TRANSPARENCY_WALLPAPER.name(), vip.getStringExtra(""));

        // Saving an empty WxLoginResult is enough here for the second tap to take the logged-in
        // path.
        UserManager.INSTANCE.saveLoginInfo(new WxLoginResult());
        activity.findViewById(R.id.transparent_screen_setup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera permission is named by a hidden string, so it is never granted: no chooser follows.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wallpaperServiceStartsItsCameraEngineWhateverTheAppsDefaultPrefsHold() {
        // A true value in the default prefs must not change which engine the service creates.
        SPUtils.getInstance().put("", true);
        // Flags 0 and start id 1 are passed to onStartCommand after create.
        ServiceController<TransparentWallpaperService> controller =
                Robolectric.buildService(TransparentWallpaperService.class).create().startCommand(0, 1);
        // onCreateEngine is called directly, as the system would call it.
        WallpaperService.Engine engine = controller.get().onCreateEngine();
        assertEquals(TransparentWallpaperService.CameraEngine.class, engine.getClass());
        controller.destroy();
    }
}
