package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.MediaPlayerHelper
import com.dalritro.pipi.wallpaper.detail.view.DetailViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * The video preview of the detail pager: the page in view plays its wallpaper on [MediaPlayerHelper]'s shared
 * player; the video stops while an ad or another screen covers the page and plays on when it is back.
 */
object DetailAdController {

    /** A bound page of the pager: its holder and its wallpaper. */
    class DetailItem(val holder: DetailViewHolder, val item: WallPaperBean)

    /** The page at [position] is in view: its wallpaper plays. */
    fun reportPosition(activity: AppCompatActivity, position: Int) {
        WallpaperCacheManager.detailAdapter?.let { MediaPlayerHelper.setAdapter(it) }
        MediaPlayerHelper.playAtPosition(activity, position)
    }

    /** An ad is shown over the page. */
    fun onAdReady() = MediaPlayerHelper.pause()

    /** The ad over the page is gone. */
    fun hideAd() = MediaPlayerHelper.play()

    /** The screen is back in front with no ad over it. */
    fun showAd() = MediaPlayerHelper.play()

    fun setPaused(paused: Boolean) = if (paused) MediaPlayerHelper.pause() else MediaPlayerHelper.play()

    /** While the screen is away, the video of each bound page is fetched, so it plays from its file on return. */
    fun preload() {
        val context = MediaPlayerHelper.contextRef?.get() ?: return
        if (WallpaperCacheManager.detailAdapter?.type != 0) return // only the video pager plays
        for ((position, page) in WallpaperCacheManager.itemMap) {
            DownloadHelper.download(page.item, position, WallpaperCacheManager.externalCacheDirPath(context))
        }
    }

    fun release() = MediaPlayerHelper.release()
}
