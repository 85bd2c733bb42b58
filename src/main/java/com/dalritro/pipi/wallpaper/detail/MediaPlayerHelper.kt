/*
 * Drives one shared ExoPlayer for the wallpaper detail pager. playAtPosition, or the retry
 * handler, calls playWallPaper once the requested page's holder is in holderMap. playWallPaper
 * resets the neighbouring pages and picks a cached file or the remote URL, and attachVideo then
 * moves the player onto that page's StyledPlayerView. The adapter and views are held only through
 * weak references, the player is built lazily by initPlayer, and playback starts from the listener
 * when the player reaches READY. release ends a session by dropping pending retries, the shared
 * holderMap, the adapter reference and the player.
 */
package com.dalritro.pipi.wallpaper.detail

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.DetailAdapter
import com.dalritro.pipi.wallpaper.detail.view.DetailViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference
import unnamed.AdLoader2
import unnamed.DetailAdController
import unnamed.UserManager
import unnamed.WallpaperCacheManager
import unnamed.AnalyticsTracker as StatTracker

object MediaPlayerHelper {
    /**
     * Built on the first attachVideo by initPlayer and set back to null by release, so the next
     * attach builds a fresh player.
     */
    var player: ExoPlayer ?= null
    /**
     * Replaced by playAtPosition on every call, but set by playWallPaper only while null.
     * initPlayer, the handler and the download path dereference it with !!, so it must hold a live
     * context before playback starts.
     */
    var contextRef: WeakReference<Context>?=null
    private var adapterRef: WeakReference<DetailAdapter>?=null
    /**
     * Null after release or once the adapter is collected; playWallPaper then returns early and
     * the READY listener skips its page handling.
     */
    private val adapter: DetailAdapter?
        get() = adapterRef?.get()
    /**
     * The view that currently renders the player, kept so attachVideo can detach the player from
     * it before moving to another page.
     */
    private var playerView: WeakReference<StyledPlayerView>?=null
    var autoPlay: Boolean = false

    // The pages the detail adapter has bound, by position.
    val holderMap: HashMap<Int, DetailAdController.DetailItem> get() = WallpaperCacheManager.itemMap

    // 该位置的条目尚未绑定时，每10ms重试一次
    private val handler = object : Handler(Looper.myLooper()!!) {
        // Message 65537 carries the adapter position in arg1 and re-posts itself every 10ms, with
        // no retry limit, until that position is bound in holderMap. release removes any pending
        // retry.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                65537 -> {
                    val position = msg.arg1
                    if (!holderMap.containsKey(position)) {
                        val message = obtainMessage(65537, position, 0)
                        sendMessageDelayed(message, 10L)
                    } else if (contextRef != null) {
                        playWallPaper(contextRef!!.get()!!)
                    }
                }
            }
        }
    }
    /**
     * Must be called before playback, since playWallPaper and the READY listener reach the
     * recycler view and activity only through this weak reference.
     */
    fun setAdapter(adapter: DetailAdapter) {
        adapterRef = WeakReference(adapter)
    }
    fun play() {
        player?.play()
    }
    fun pause() {
        player?.pause()
    }
    /**
     * A volume of 0 keeps the video running silently; unmute restores the full volume of 1.
     */
    fun mute(){
        player?.volume = 0f
    }
    fun unmute(){
        player?.volume = 1f
    }

    /**
     * Only an adapter of type 0, or no adapter at all, lets playback proceed. The position only
     * decides when to start, because playWallPaper plays the first completely visible page.
     * Example: playAtPosition(ctx, 3) before page 3 is bound posts message 65537 with arg1 3, and
     * the handler retries until page 3 appears.
     */
    fun playAtPosition(context: Context, position: Int=0){
        if ((adapter?.type ?: 0) != 0){
            return
        }
        contextRef = WeakReference(context)
        if (!holderMap.containsKey(position)){// 重新启动
            val message = handler.obtainMessage(65537, position, 0)
            handler.sendMessageDelayed(message, 10L)
        }else{
            playWallPaper(context)//启动动态壁纸
        }
    }

    /**
     * initPlayer builds the player at most once, and the old view loses its player so only the new
     * page renders it. The new item replaces the previous media, and prepare starts loading, while
     * playback itself begins in the READY listener.
     */
    private fun attachVideo(uri: Uri,holder:DetailViewHolder){
        try {
            initPlayer()
            val playView: StyledPlayerView = holder.itemView.findViewById(R.id.surfaceView)
            playerView?.get()?.player = null
            playerView = WeakReference(playView)
            playView.player = player
            val playerMediaItem: MediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(playerMediaItem)
            player?.prepare()
        }catch (e:Exception){

        }
    }

    /**
     * Returns at once if a player already exists. REPEAT_MODE_ONE loops the current wallpaper
     * video.
     */
    private fun initPlayer() {
        if (player!=null){
            return
        }
        player = ExoPlayer.Builder(contextRef?.get()!!).build()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                Tag.log("尺寸发生变化 height: ${videoSize.height}  width: ${videoSize.width}")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when(playbackState) {
                    Player.STATE_IDLE -> {
                        Tag.log("play初始状态")
                    }//初始状态
                    Player.STATE_BUFFERING ->{
                        Tag.log("play需要加载更多数据")
                    }//需要加载更多数据
                    Player.STATE_READY -> {
                        Tag.log("play准备完毕 可立即开始播放")
                        try {
                            // 埋点 开始播放
                            adapter?.let {
                                val layoutManager = it.recyclerView.layoutManager as LinearLayoutManager
                                val time = layoutManager.findFirstCompletelyVisibleItemPosition()
                                // If no page is completely visible (position -1) or that page is
                                // not bound, this return leaves onPlaybackStateChanged entirely,
                                // so the play call below is skipped too.
                                if (!holderMap.containsKey(time))return
                                val item = holderMap[time]
                                // Hides the progress overlay and the static preview image so the
                                // video surface underneath becomes visible.
                                item?.holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE
                                item?.holder?.detailImage?.visibility = View.GONE
                                item?.let {
                                    StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0", "详情页", action = "开始播放", contentId = it.item.id.toString(),
                                        videoSize = it.item.videoSize))
                                }
                            }
                            // 埋点结束
                            if (player?.isPlaying != true){
                                // Checked because READY is reported again after each rebuffer
                                // while the video may already be playing.
                                player?.play()//开始播放
                            }
                        }catch (e:Exception){}
                    }//可立即开始播放
                    Player.STATE_ENDED ->{
                        Tag.log("play已经播放完毕")
                    }
                }
            }
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.log("播放异常  ${error.errorCodeName}")
            }
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.log("播放资源发生转变")
            }
        })
        player?.prepare()
    }
    /**
     * Pending retries are removed first, so the handler cannot call playWallPaper once the map is
     * cleared. contextRef is left as it is.
     */
    fun release(){
        try {
            Tag.log("MediaPlayer -> release()")
            handler.removeCallbacksAndMessages(null)
            holderMap.clear()
            adapterRef = null
            player?.release()
            player = null
            playerView = null
        }catch (e:Exception){

        }
    }
    /**
     * Pauses first so the previous page's video stops even if a later check returns early.
     */
    fun playWallPaper(context: Context){
        if (contextRef==null){
            contextRef = WeakReference(context)
        }
        player?.pause()
        val adapter = this.adapter ?: return
        val layoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager
        // Example: if page 4 is fully visible, pages 3 and 5 get their preview image back and
        // their ad container hidden and emptied, so a page scrolled back to starts from its cover.
        val time = layoutManager.findFirstCompletelyVisibleItemPosition()
        //上一条
        if (holderMap.containsKey(time-1)){
            holderMap[time-1]?.holder?.detailImage?.visibility = View.VISIBLE
            holderMap[time-1]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility = View.GONE
            holderMap[time-1]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }
        //下一条
        if (holderMap.containsKey(time+1)){
            holderMap[time+1]?.holder?.detailImage?.visibility = View.VISIBLE
            holderMap[time+1]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility = View.GONE
            holderMap[time+1]?.holder?.itemView?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }
        Tag.log("调用了播放逻辑 playWallPaper")
        // An unbound visible page returns here with the player left paused.
        if (!holderMap.containsKey(time))return
        val item = holderMap[time]
        val holder = item?.holder ?: return
        item.let {
            StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0", "详情页", "动态壁纸", "曝光", it.item.id.toString()))
        }
        // The pulse animation on the set-wallpaper button runs only when UserManager reports this
        // feature enabled.
        if (UserManager.isFeatureEnabled(281)) {
            holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).startPulseAnimation()
        }
        val downloadUrl = item.item
        // Clears any ad left on this page from an earlier visit before a new one may be loaded
        // below.
        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).removeAllViews()
        val filePath = WallpaperCacheManager.wallpaperCachePath(context, downloadUrl)
        // A cached file is played from local storage. Otherwise the page shows its cover and
        // progress, a download into the external cache directory is started, and the remote URL is
        // streamed meanwhile.
        val uri = if (File(filePath).exists()) {
            Tag.log("播放本地文件 ： ${downloadUrl.designer}")
            Uri.fromFile(File(filePath))
        } else {
            if (holderMap.containsKey(time)){
                holderMap[time]?.holder?.detailImage?.visibility = View.VISIBLE
                holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.VISIBLE

                //加载壁纸期间展示的广告
                if (UserManager.isFeatureEnabled(278)) {
                    val myAdWorker = AdLoader2("33004")
                    myAdWorker.adWorker = (
                        AdWorker(
                            context,
                            SceneAdRequest(myAdWorker.sceneId),
                            null,
                            object : SimpleAdListener() {
                                override fun onAdLoaded() {
                                    Tag.log("提前加载详情页加载壁纸时的广告 完成")
                                    try {
                                        val rlTip = holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd)
                                        rlTip.visibility = View.VISIBLE
                                        // The ad sits in a 296x286 dp white card with 16 dp
                                        // padding on the left, top and right, and none at the
                                        // bottom.
                                        val frameLayout = FrameLayout(context)
                                        frameLayout.background = contextRef?.get()?.resources?.getDrawable(R.drawable.bg_white_c16)
                                        frameLayout.setPadding(ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f), 0)
                                        val params = FrameLayout.LayoutParams(ConvertUtils.dp2px(296f), ConvertUtils.dp2px(286f))
                                        rlTip.addView(frameLayout, params)
                                        val adWorkerParams = AdWorkerParams()
                                        adWorkerParams.bannerContainer = frameLayout
                                        // Uses the non-null adapter captured above to reach its
                                        // activity, even though the callback runs later.
                                        myAdWorker.show(adapter.activity, adWorkerParams)
                                    }catch (e:Exception){}
                                }

                                override fun onAdShowFailed() {
                                }

                                override fun onAdClosed() {
                                }

                                override fun onAdShowed() {

                                }

                                override fun onVideoFinish() {
                                }

                                override fun onAdFailed(msg: String) {
                                }
                            })
                    )
                    myAdWorker.load()
                }

            }
            Tag.log("查验本地文件不存在 ： ${downloadUrl.designer}")
            // The page position is passed along with the item so the download can be tied to this
            // page.
            DownloadHelper.download(downloadUrl, time, WallpaperCacheManager.externalCacheDirPath(contextRef!!.get()!!))
            // The remote URL is streamed while the download is still running.
            Uri.parse(downloadUrl.downloadUrl)
        }
        // Both branches end here with the same holder, so the player always moves to the visible
        // page.
        attachVideo(uri,holder)
    }
}
