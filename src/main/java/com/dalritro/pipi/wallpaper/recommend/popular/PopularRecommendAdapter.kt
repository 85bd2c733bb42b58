/*
 * Binds each wallpaper to an item that shows its like count and still image, then plays its video
 * over that image. Glide loads the picture, and an ExoPlayer is built for the video URL. Once the
 * player reports it is ready, the player view is attached, playback starts and the image is
 * hidden. The player is held in one field that the owner must free through onDestroy. Volume is
 * zero when the preview setting is on and full otherwise.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.Glide as ImageLoader
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class PopularRecommendAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_popular_recommend) {
    /**
     * Each setupPlayer call overwrites this reference with a new player; onDestroy releases only
     * whichever player is current.
     */
    private var exoPlayer: ExoPlayer? = null
    private val logTag = StringDecoder.decode("")

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text = item.likeNumStr + StringDecoder.decode("")
        ImageLoader.with(context)
            .load(
                item.wallpaperImg
            ).into(holder.itemView.findViewById(R.id.popularRecommendImage))
        // The image loaded just above stays visible until the player reaches STATE_READY.
        setupPlayer(holder, item)
        Tag.logWithTag(StringDecoder.decode("") + holder.itemId)
    }

    fun onDestroy() {
        exoPlayer?.pause()
        exoPlayer?.release()
        // Clearing the field turns a second onDestroy call into a no-op.
        exoPlayer = null
    }

    private fun setupPlayer(holder: BaseViewHolder, item: WallPaperBean) {
        exoPlayer = ExoPlayer.Builder(context).build()
        // REPEAT_MODE_ONE loops the single media item without end.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.logWithTag(StringDecoder.decode("") + error.errorCodeName)
            }

            // playback state: idle, buffering, ready, ended
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_IDLE -> Tag.logWithTag(StringDecoder.decode(""))
                    Player.STATE_BUFFERING -> Tag.logWithTag(StringDecoder.decode(""))
                    // The player view is attached only here, so until the video is ready the user
                    // sees the still image instead of an empty surface.
                    Player.STATE_READY -> {
                        Tag.logWithTag(StringDecoder.decode(""))
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).apply {
                            this.useController = false
                            this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            this.visibility = View.VISIBLE
                            this.player = exoPlayer
                        }
                        exoPlayer?.play()
                        holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage).visibility =
                            View.GONE
                    }
                    Player.STATE_ENDED -> Tag.logWithTag(StringDecoder.decode(""))
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.logWithTag(StringDecoder.decode(""))
            }
        })

        // videoUrl must be non-null; a null value throws NullPointerException here, before the
        // media item is created.
        Tag.logWithTag(StringDecoder.decode("") + item.videoUrl!!)
        val mediaItem = MediaItem.fromUri(item.videoUrl!!)
        exoPlayer?.setMediaItem(mediaItem)
        //视频填充，可能会裁剪
        exoPlayer?.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        // When preview is true the volume is set to 0, otherwise to 1.0.
        val preview = WallpaperCacheManager.isPreviewEnabled()
        Log.d(logTag, StringDecoder.decode("") + preview)
        if (preview){
            exoPlayer?.setVolume(0f)
        } else {
            exoPlayer?.setVolume(1.0f)
        }
        // prepare starts loading; playback itself begins only when the listener sees STATE_READY
        // and calls play().
        exoPlayer?.prepare()
    }
}
