/*
 * Robolectric tests of the video live-wallpaper engine. showTheSavedWallpaper saves a bean as the
 * live wallpaper, writes a small file at its cache path, creates the service, and drives an engine
 * through creation, surface creation and visibility with a fixed holder. player() reads the
 * engine's private field named "player" by reflection, so renaming that field breaks these tests.
 * The tests check the media item, the play state and the volume, and that a surface created again
 * after its destruction prepares the player again.
 */
package com.dalritro.pipi.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import unnamed.WallpaperCacheManager;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    /** The surface the system hands the engine. */
    private static class Holder implements SurfaceHolder {
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return null; }
        @Override public Canvas lockCanvas(Rect dirty) { return null; }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 720, 1280); }
        @Override public Surface getSurface() { return null; }
    }

    /**
     * The same holder is passed to creation and to destruction, as the system passes one holder
     * per engine.
     */
    private final Holder holder = new Holder();
    /**
     * Set by showTheSavedWallpaper and compared by the first test against the player's media item.
     */
    private File file;

    /** The detail screen saved a wallpaper for the live wallpaper, its video file is there, and the system shows it. */
    private WallpaperService.Engine showTheSavedWallpaper() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(3);
        // Saved before the file is written and before the service starts, so the engine finds this
        // bean when it loads its video.
        WallpaperCacheManager.INSTANCE.setAsLiveWallpaper(bean, host, 1);
        file = new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(host, bean));
        file.getParentFile().mkdirs();
        // Four bytes are enough: the tests check the URI and the player state, not the decoded
        // frames.
        Files.write(file.toPath(), new byte[] {0, 0, 0, 32});

        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        // Calls in the system's order: engine created, surface created, then visible, which lets
        // playback start.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // Runs the player setup the engine posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    private static ExoPlayer player(WallpaperService.Engine engine) throws Exception {
        // getDeclaredField looks only at the engine's own class, not its superclasses.
        Field field = engine.getClass().getDeclaredField("player");
        field.setAccessible(true);
        return (ExoPlayer) field.get(engine);
    }

    @Test
    public void theEnginePlaysTheSavedWallpapersFileMutedWhileThePreviewSettingIsOn() throws Exception {
        ExoPlayer player = player(showTheSavedWallpaper());
        assertEquals(file, new File(player.getCurrentMediaItem().localConfiguration.uri.toString()));
        assertTrue(player.getPlayWhenReady());
        // The engine's volume is 0 when the preview setting is on and 1 otherwise, and the delta
        // of 0 requires an exact match.
        assertEquals(WallpaperCacheManager.INSTANCE.isPreviewEnabled() ? 0f : 1f, player.getVolume(), 0f);
    }

    @Test
    public void aSurfaceMadeAgainAfterItsDestructionLoadsTheVideoAgain() throws Exception {
        WallpaperService.Engine engine = showTheSavedWallpaper();
        engine.onSurfaceDestroyed(holder); // the player stops, idle
        shadowOf(Looper.getMainLooper()).idle();
        // The surface comes back without a new onCreate, as after a screen-off and screen-on.
        engine.onSurfaceCreated(holder);
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayer player = player(engine);
        // prepared again: loading the file (or telling why it can't), not left idle with nothing to play
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE || player.getPlayerError() != null);
    }
}
