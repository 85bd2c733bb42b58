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

    @Test
    public void theEnginePlaysTheSavedWallpapersFileMutedWhileThePreviewSettingIsOn() throws Exception {
        // the detail screen saved this wallpaper for the live wallpaper and its video file is there
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(3);
        WallpaperCacheManager.INSTANCE.setAsLiveWallpaper(bean, host, 1);
        File file = new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(host, bean));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {0, 0, 0, 32});

        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        Holder holder = new Holder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        Field field = engine.getClass().getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(engine);
        assertEquals(file, new File(player.getCurrentMediaItem().localConfiguration.uri.toString()));
        assertTrue(player.getPlayWhenReady());
        assertEquals(WallpaperCacheManager.INSTANCE.isPreviewEnabled() ? 0f : 1f, player.getVolume(), 0f);
    }
}
