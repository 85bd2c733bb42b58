/*
 * Plays a cached video as an Android live wallpaper using ExoPlayer. The companion helpers either
 * start the service with a command extra or open the system live-wallpaper preview for it. The
 * service keeps the most recently created engine, and `onStartCommand` forwards play or mute
 * commands to it. Each engine builds its player in `onCreate`, attaches the surface and media in
 * `onSurfaceCreated`, and plays or pauses as visibility changes. Every player call is posted to
 * the player's application looper. The volume follows `WallpaperCacheManager.isPreviewEnabled()`:
 * 0 while it returns true, otherwise 1.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DetailPresenter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import unnamed.PageRefreshEvent
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

/**
 * 动态视频壁纸服务
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        private val TAG = StringDecoder.decode("")

        /**
         * Extra key and command values are matched in `onStartCommand` with string equality, so
         * the sender must use these exact decoded strings.
         */
        @JvmField
        val EXTRA_COMMAND = StringDecoder.decode("")
        @JvmField
        val ACTION_PLAY = StringDecoder.decode("")
        @JvmField
        val ACTION_MUTE = StringDecoder.decode("")

        /**
         * 启动服务的便捷方法
         */
        fun start(context: Context) {
            // An explicit intent to this service, so `startService` delivers the extra to
            // `onStartCommand` of the running instance.
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            context.startService(intent)
        }

        /** This service is already the wallpaper: it loads the wallpaper saved since (and the screen is told it is set). */
        fun openSettings(activity: Activity) = start(activity)

        /** Opens the system's live-wallpaper preview of this service, where the user applies it. */
        fun setWallpaper(context: Context) {
            // Names this service's component so the system preview opens on it directly.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, VideoWallpaperService::class.java))
            // Starting an activity from a non-Activity context without `FLAG_ACTIVITY_NEW_TASK`
            // makes `startActivity` throw, so the flag is added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    /**
     * Null until the system asks for an engine, so commands arriving before that are dropped; each
     * later `onCreateEngine` call replaces it.
     */
    private var engine: VideoEngine? = null
    /**
     * Set whenever a saved wallpaper is loaded, and read by the player's error listener to tag the
     * analytics event with its id.
     */
    private var wallPaperBean: WallPaperBean? = null

    override fun onCreateEngine(): Engine {
        Log.e(TAG, StringDecoder.decode(""))
        // Only the newest engine is kept, so service commands reach that engine alone.
        val videoEngine = VideoEngine()
        engine = videoEngine
        return videoEngine
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or no engine skips the command, and an unrecognised command value matches
        // neither branch and is ignored.
        if (intent != null && engine != null) {
            when (intent.getStringExtra(EXTRA_COMMAND)) {
                ACTION_PLAY -> engine!!.loadWallpaper()
                ACTION_MUTE -> engine!!.mute()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Release is posted to the player's looper, so it completes after this method returns.
        engine?.releasePlayer()
        super.onDestroy()
    }

    /**
     * 视频壁纸引擎
     * 处理视频的创建、设置、生命周期管理
     */
    inner class VideoEngine : Engine() {
        /**
         * Created in `onCreate` and set to null on release; every access uses `?.`, so calls after
         * release do nothing.
         */
        private var player: ExoPlayer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)
            initializePlayer()
        }

        /**
         * 初始化播放器
         */
        private fun initializePlayer() {

            if (Looper.myLooper() == null) {
                Looper.prepare()
                Looper.loop()
            }
            // The player is bound to the current thread's looper, or the main looper if there is
            // none. That looper becomes `applicationLooper`, the thread every later
            // `Handler(it).post` targets.
            player = ExoPlayer.Builder(this@VideoWallpaperService)
                .setLooper(Looper.myLooper() ?: Looper.getMainLooper()).build()
            player?.applicationLooper?.let {
                Handler(it).post {
                    // Repeats the single media item indefinitely, so the wallpaper loops.
                    player?.repeatMode = Player.REPEAT_MODE_ONE; // 循环播放
                    // 添加播放状态监听
                    player?.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_BUFFERING -> Log.d(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )

                                // Playback starts here only while visible; a hidden engine is
                                // started later by `onVisibilityChanged(true)`.
                                Player.STATE_READY -> {
                                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                                    // 只有在surface可见时才开始播放
                                    if (isVisible) {
                                        player?.play()
                                    }
                                }

                                Player.STATE_ENDED -> Log.d(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )

                                Player.STATE_IDLE -> Log.d(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            Log.d(
                                StringDecoder.decode(""),
                                StringDecoder.decode("") + error.errorCodeName
                            )

                            // The event is sent only after a wallpaper has been recorded, and the
                            // category falls back to an empty string when
                            // `DetailPresenter.latestCategory` is null.
                            wallPaperBean?.run {
                                AnalyticsTracker.trackEvent(
                                    StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                                        page_number = StringDecoder.decode(""),
                                        page_element = StringDecoder.decode(""),
                                        page_element_id = StringDecoder.decode(""),
                                        category = DetailPresenter.latestCategory?.name ?: "",
                                        wallpaper_id = id.toString(),
                                        error_message = error.errorCodeName,
                                    )
                                )
                            }
                        }

                        override fun onMediaItemTransition(
                            mediaItem: MediaItem?,
                            reason: Int
                        ) {
                            Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        }
                    })

                    Tag.logWithTag(StringDecoder.decode(""))
                    player?.prepare()
                }
            }

        }

        override fun onDestroy() {
            super.onDestroy()
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)

            player?.applicationLooper?.let {
                Handler(it).post {
                    player?.release()
                    player = null
                }
            }
        }

        /**
         * Only delegates to the base class, so home-screen scrolling does not move the video.
         */
        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int,

            ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )

        }

        /**
         * 当Surface大小改变时调用
         */
        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)
        }

        /**
         * Surface创建完成
         */
        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)
            // Returns without touching the player when no wallpaper has been saved.
            val wallPaperBean = WallpaperCacheManager.getSavedWallPaper() ?: return
            val videoPath = WallpaperCacheManager.wallpaperCachePath(
                this@VideoWallpaperService,
                wallPaperBean
            )
            // The preview flag is read on the calling thread before posting, so the volume uses
            // its value at surface creation.
            val showPreview = WallpaperCacheManager.isPreviewEnabled()
            // Both a live player and a non-empty path are required; `TextUtils.isEmpty` is true
            // for null, so a null path is skipped too.
            if (player != null && !TextUtils.isEmpty(videoPath)) {
                this@VideoWallpaperService.wallPaperBean = wallPaperBean
                player?.applicationLooper?.let {
                    Handler(it).post {
                        // The surface is attached before the media item is set, so the first
                        // decoded frames render to the wallpaper. Playback itself starts from the
                        // `STATE_READY` listener.
                        player?.setVideoSurfaceHolder(holder)
                        val mediaItem = MediaItem.fromUri(videoPath)
                        player?.run {
                            setMediaItem(mediaItem)
                            prepare()
                            // 2: 缩放填充并裁剪
                            videoScalingMode = 2
                        }
                        // 根据预览状态设置初始音量
                        if (showPreview) {
                            player?.setVolume(0f)
                        } else {
                            player?.setVolume(1f)
                        }
                    }
                }

            }
        }


        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)
            // `stop` moves the player to idle; the next `onSurfaceCreated` sets the media and
            // prepares it again.
            player?.applicationLooper?.let {
                Handler(it).post {
                    // 停止播放器
                    player?.stop()

                }
            }

        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Tag.logWithTag(StringDecoder.decode("") + Thread.currentThread().name)
            Tag.logWithTag(StringDecoder.decode("") + isVisible)

            // The `visible` parameter is captured, so the posted block acts on this call's value
            // even if visibility flips before it runs.
            player?.applicationLooper?.let {
                Handler(it).post {
                    if (visible) {
                        if (player != null) {

                            // 确保音量状态正确
                            val newShowPreview = WallpaperCacheManager.isPreviewEnabled()
                            Tag.logWithTag(StringDecoder.decode("") + newShowPreview)
                            if (newShowPreview) {
                                player?.volume = 0f
                            } else {
                                player?.volume = 1f
                            }

                            // Calling `play()` on an unprepared player only sets play-when-ready,
                            // so playback then begins once it reaches `STATE_READY`.
                            if (player?.isPlaying != true) {
                                Tag.logWithTag(StringDecoder.decode(""))
                                player?.play()
                            }
                        }
                    } else {
                        if (player?.isPlaying == true) {
                            Tag.logWithTag(StringDecoder.decode(""))
                            player?.pause()
                        }
                    }
                }
            }

        }


        /**
         * The mute holds only until the next show or `loadWallpaper` call, which both reset the
         * volume from the preview flag.
         */
        fun mute() {
            player?.applicationLooper?.let {
                Handler(it).post {
                    player?.volume = 0f
                }
            }

        }

        /**
         * Does the same work as the engine's `onDestroy`; after the posted block runs, every
         * player call becomes a no-op.
         */
        fun releasePlayer() {
            player?.applicationLooper?.let {
                Handler(it).post {
                    player?.release()
                    player = null
                }
            }


        }

        /**
         * Reloads the saved wallpaper into the existing player without reattaching the surface, so
         * it relies on the holder set in `onSurfaceCreated`.
         */
        fun loadWallpaper() {

            val wallPaperBean = WallpaperCacheManager.getSavedWallPaper() ?: return
            val videoPath = WallpaperCacheManager.wallpaperCachePath(
                this@VideoWallpaperService,
                wallPaperBean
            )
            val showPreview = WallpaperCacheManager.isPreviewEnabled()


            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + showPreview)
            if (player != null && !TextUtils.isEmpty(videoPath)) {
                player?.applicationLooper?.let {
                    Handler(it).post {
                        this@VideoWallpaperService.wallPaperBean = wallPaperBean

                        // The `isEmpty` check above already excludes a null path, because it
                        // returns true for null.
                        val mediaItem = MediaItem.fromUri(videoPath!!)
                        player?.setMediaItem(mediaItem)
                        player?.prepare()
                        // 根据预览状态设置音量
                        if (showPreview) {
                            player?.volume = 0f
                        } else {
                            player?.volume = 1f
                        }

                        // Posted from the player thread after every successful reload, so
                        // subscribers get one refresh event per load.
                        EventBus.getDefault().post(PageRefreshEvent())

                        // Here `this` is the engine, so playback begins immediately only if the
                        // wallpaper is on screen. Otherwise `onVisibilityChanged` starts it later.
                        if (this.isVisible) {
                            player?.play()
                        }
                    }
                }


            }
        }


    }
}
