/*
 * Tests of the live-wallpaper preview activity. The first starts it through Companion.start with a
 * listener and checks that apply opens the system chooser for VideoWallpaperService, calls the
 * listener with the preview, sets RESULT_OK and finishes. The second registers media info with
 * ShadowMediaPlayer for the path CallVoiceManager returns and captures every MediaPlayer created.
 * It then gives the texture a surface and follows playback through a pause and a resume.
 */
package com.dalritro.pipi.wallpaper.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.TextureView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallVoiceManager;
import unnamed.WallpaperCacheManager;

/** Nothing in the app opens this preview: started directly, as its start() does. */
@RunWith(RobolectricTestRunner.class)
public class DynamicWallpaperPreviewActivityTest {

    @Test
    public void applyOpensTheLiveWallpaperPreviewOfTheVideoServiceAndTellsTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda record the activity, since lambdas can only capture
        // effectively final locals.
        Activity[] applied = new Activity[1];
        // start uses startActivityForResult, so the intent is read as a started-for-result entry.
        DynamicWallpaperPreviewActivity.Companion.start(host, 7, a -> applied[0] = a);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Built from the recorded intent, so the preview receives the extras that start put there.
        DynamicWallpaperPreviewActivity preview = Robolectric.buildActivity(DynamicWallpaperPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.btn_apply).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(preview, VideoWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertSame(preview, applied[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void thePreviewPlaysTheSavedVideoAgainWhenTheScreenComesBackFromAPause() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(5);
        WallpaperCacheManager.INSTANCE.setAsLiveWallpaper(bean, host, 1);
        // Without registered media info, ShadowMediaPlayer cannot prepare this data source. The
        // info gives a duration of 10,000 ms and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CallVoiceManager.INSTANCE.getVideoPath(host)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer the activity creates, so the test can reach the one it plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        ActivityController<DynamicWallpaperPreviewActivity> controller =
                Robolectric.buildActivity(DynamicWallpaperPreviewActivity.class).setup();
        TextureView texture = controller.get().findViewById(R.id.full_textureview);
        // The activity waits for a surface before playing, and calling its listener by hand
        // supplies a 720x1280 one.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());

        // Pausing the activity must stop the player, and resuming must start the same player
        // again.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }
}
