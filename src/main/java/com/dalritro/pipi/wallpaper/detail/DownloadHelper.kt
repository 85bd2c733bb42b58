package com.dalritro.pipi.wallpaper.detail

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AppSetupHelper
import unnamed.PositionedWallPaper
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

/**
 * Downloads the video files of wallpapers to [WallpaperCacheManager.wallpaperCachePath]: one at a time with progress
 * for a screen that waits for it, and a background queue for the detail pager's pages (each finished page is
 * posted as a [PositionedWallPaper], so the pager plays it from its file).
 */
object DownloadHelper {

    interface DownloadListener {
        fun onSuccess(item: WallPaperBean)
        fun onProgress(current: Int, total: Int)
        fun onFailure()
    }

    interface Callback {
        fun onProgress(current: Int, total: Int)
        fun onCompleted(wallpaper: WallPaperBean)
        fun onError()
    }

    private val queue = LinkedHashMap<Int, PositionedWallPaper>() // the running one first, until it ends
    private val dirs = HashMap<Int, String>()
    private var running: PositionedWallPaper? = null
    private val waiting = HashMap<Int, DownloadListener>() // screens waiting for the running background download

    fun init(app: Application) {
        AppSetupHelper.setup(app)
    }

    /** Downloads [bean]'s video for a screen that shows the progress; one the background is fetching is waited for. */
    fun startDownload(context: Context, bean: WallPaperBean, listener: DownloadListener) {
        if (running?.wallPaper?.id == bean.id) {
            waiting[bean.id] = listener
            return
        }
        AppSetupHelper.setup(context)
        val tag = Ref.ObjectRef<String>().apply { element = StringDecoder.decode("") }
        AppSetupHelper.downloader().url(bean.downloadUrl)
            .setPath(WallpaperCacheManager.wallpaperCachePath(context, bean))
            .addListener(TaggedDownloadListener(tag, bean, object : Callback {
                override fun onProgress(current: Int, total: Int) = listener.onProgress(current, total)
                override fun onCompleted(wallpaper: WallPaperBean) = listener.onSuccess(wallpaper)
                override fun onError() = listener.onFailure()
            })).start()
    }

    fun download(context: Context, bean: WallPaperBean, listener: DownloadListener) = startDownload(context, bean, listener)

    /** Queues [bean]'s video (page [position] of the pager) for a background download into [dir]. */
    fun download(bean: WallPaperBean, position: Int, dir: String) {
        if (File(dir, fileName(bean)).exists() || queue.containsKey(bean.id)) return
        queue[bean.id] = PositionedWallPaper(position, bean)
        dirs[bean.id] = dir
        if (running == null) startNext()
    }

    /** The ids queued for the background, the running one among them; a failed one is taken off. */
    fun pendingIds(): MutableCollection<Int> = queue.keys

    /** The running background download ended: its page and a waiting screen are told, then the next one starts. */
    fun startNext() {
        running?.let { done ->
            val ok = queue.remove(done.wallPaper.id) != null
            if (ok) EventBus.getDefault().post(done)
            waiting.remove(done.wallPaper.id)?.let { if (ok) it.onSuccess(done.wallPaper) else it.onFailure() }
        }
        val next = queue.values.firstOrNull()
        running = next
        if (next == null) return
        val ref = Ref.ObjectRef<WallPaperBean>().apply { element = next.wallPaper }
        AppSetupHelper.downloader().url(next.wallPaper.downloadUrl)
            .setPath(File(dirs[next.wallPaper.id], fileName(next.wallPaper)).path)
            .addListener(WallpaperDownloadListener(ref)).start()
    }

    /** Forgets every queued download (the cache was cleared). */
    fun clearAll() {
        queue.clear()
        dirs.clear()
        waiting.clear()
        running = null
    }

    private fun fileName(bean: WallPaperBean) = File(WallpaperCacheManager.wallpaperCachePath(Utils.getApp(), bean)).name
}
