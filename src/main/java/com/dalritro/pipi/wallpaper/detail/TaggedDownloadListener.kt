/*
 * Passes one wallpaper's download events on to an optional DownloadHelper.Callback and logs each
 * step under a tag. The tag is read from a shared Ref on every event, so whoever holds that Ref
 * can change it after the listener is built, and later logs use the new value. Progress passes
 * soFar and total straight through. Completion hands back the wallpaper given at construction.
 * Errors report no cause to the callback. Paused and warn events are ignored.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.StringDecoder

class TaggedDownloadListener(
    private val tagRef: Ref.ObjectRef<String>,
    private val wallpaper: WallPaperBean,
    private val callback: DownloadHelper.Callback?,
) : DownloadListener() {

    override fun pending(task: DownloadTask?, soFar: Int, total: Int) {
        Tag.log("${tagRef.element}${StringDecoder.decode("")}", StringDecoder.decode(""))
    }

    override fun progress(task: DownloadTask?, soFar: Int, total: Int) {
        Tag.log(
            "${tagRef.element}${StringDecoder.decode("")}$soFar/$total${StringDecoder.decode("")}${wallpaper.wallpaperName}",
            StringDecoder.decode("")
        )
        callback?.onProgress(soFar, total)
    }

    override fun completed(task: DownloadTask?) {
        Tag.log(
            "${tagRef.element}${StringDecoder.decode("")}${wallpaper.wallpaperName}",
            StringDecoder.decode("")
        )
        callback?.onCompleted(wallpaper)
    }

    override fun paused(task: DownloadTask?, soFar: Int, total: Int) {
    }

    override fun error(task: DownloadTask?, e: Throwable?) {
        Tag.log(
            "${tagRef.element}${StringDecoder.decode("")}${wallpaper.wallpaperName} ",
            StringDecoder.decode("")
        )
        callback?.onError()
    }

    override fun warn(task: DownloadTask?) {
    }
}
