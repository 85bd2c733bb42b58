package com.dalritro.pipi.wallpaper.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallVoiceManager;

/** Nothing in the app opens this preview: started directly, as its start() does. */
@RunWith(RobolectricTestRunner.class)
public class DynamicWallpaperPreviewActivityTest {

    @Test
    public void applyOpensTheLiveWallpaperPreviewOfTheVideoServiceAndTellsTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity[] applied = new Activity[1];
        DynamicWallpaperPreviewActivity.Companion.start(host, 7, a -> applied[0] = a);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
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
}
