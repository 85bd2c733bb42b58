package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager keeps fields of this API 36 type, which SDK 35's
 * android-all lacks, so WallpaperManager cannot load at all under SDK 35. The shadow only reads it when one was set.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
