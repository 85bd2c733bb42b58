package unnamed

import android.app.Activity
import android.content.Context

/** The video wallpaper in use as a preview sees it: its file and whether it plays muted. */
object CallVoiceManager {

    /** Told when the previewed video is applied as the wallpaper. */
    interface WallpaperActionListener {
        fun onApply(activity: Activity)
    }

    /** The file of the saved video wallpaper, or null when none was saved. */
    fun getVideoPath(context: Context): String? =
        WallpaperCacheManager.getSavedWallPaper()?.let { WallpaperCacheManager.wallpaperCachePath(context, it) }

    fun isMute(context: Context): Boolean = WallpaperCacheManager.isPreviewEnabled()
}
