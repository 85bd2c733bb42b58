/*
 * Holds one detail row's views, found by id once when the holder is built, so binding code can
 * reuse them without searching the view tree again. The ids come from three resource classes. The
 * inflated layout must contain every listed id, or the non-null properties throw during
 * construction.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R

class DetailViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Starts as null, and nothing here creates or releases a player; the holder only carries it
     * for binding code.
     */
    var mediaPlayer: MediaPlayer? = null
    val playerView: StyledPlayerView = view.findViewById(com.obraren.tool.R.id.surfaceView)
    val setWallpaperView: View = view.findViewById(com.welveren.xigua.wallpaper.R.id.tvSetWallpaper)
    val downloadView: View = view.findViewById(R.id.ivDownload)
    val likeView: View = view.findViewById(com.welveren.xigua.wallpaper.R.id.ivLike)
    val collectView: View = view.findViewById(com.welveren.xigua.wallpaper.R.id.ivCollect)
    val likeCountView: TextView = view.findViewById(R.id.tv_like_count)
    val collectTextView: TextView = view.findViewById(R.id.tvCollect)
    val authorView: TextView = view.findViewById(com.welveren.xigua.wallpaper.R.id.tv_author)
    val descView: TextView = view.findViewById(com.welveren.xigua.wallpaper.R.id.tvDesc)
    val detailImage: ImageView = view.findViewById(R.id.ivDetail)
}
