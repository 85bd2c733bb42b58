/*
 * Runs a one-at-a-time download queue in DownloadHelper: each finished task, whether it succeeded
 * or failed, calls DownloadHelper.startNext() so the next queued wallpaper can begin. The
 * wallpaper is read through a Ref on every event, so its holder may swap it after construction.
 * Progress is only logged, and paused and warn do nothing.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.StringDecoder

class WallpaperDownloadListener(private val wallpaperRef: Ref.ObjectRef<WallPaperBean>) :
    DownloadListener() {
    override fun pending(task: DownloadTask?, soFar: Int, total: Int) {
        Tag.log(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun progress(task: DownloadTask?, soFar: Int, total: Int) {
        Tag.log(
            "${StringDecoder.decode("")}$soFar/$total ${wallpaperRef.element.wallpaperName}",
            StringDecoder.decode("")
        )
    }

    override fun completed(task: DownloadTask?) {
        Tag.log(
            "${StringDecoder.decode("")}${wallpaperRef.element.wallpaperName}",
            StringDecoder.decode("")
        )
        DownloadHelper.startNext()
    }

    override fun paused(task: DownloadTask?, soFar: Int, total: Int) {
    }

    override fun error(task: DownloadTask?, e: Throwable?) {
        Tag.log(
            "${StringDecoder.decode("")}${wallpaperRef.element.wallpaperName}${StringDecoder.decode("")}",
            StringDecoder.decode("")
        )
        // Removing the failed id from the pending set before moving on stops it from being treated
        // as still queued; on success, this listener leaves the set untouched.
        DownloadHelper.pendingIds().remove(wallpaperRef.element.id)
        // 即使这个失败了，也尝试后面下载
        DownloadHelper.startNext()
    }

    override fun warn(task: DownloadTask?) {
    }
}
