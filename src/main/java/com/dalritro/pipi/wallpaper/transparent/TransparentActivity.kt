/*
 * Plays a muted, looping preview video and walks the user through setting the transparent live
 * wallpaper. initData builds the ExoPlayer and registers for TransparencyEvent, while initView
 * configures the player view, attaches the player in a posted callback and wires the setup button.
 * A setup click stores a preference, then sends users who are not VIP, not logged in and not on a
 * trial to GrantVipAct. Everyone else, and any TransparencyEvent, reaches the permission request,
 * whose grant either starts the service at once or opens the system live-wallpaper chooser.
 */
package com.dalritro.pipi.wallpaper.transparent

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TransparencyEvent
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

/**
 * 透明壁纸设置页面.
 * <p>
 * 页面流程：
 *
 *
 * 1. 初始化视频播放器并开始播放
 *
 *
 * 2. 用户点击"Screen Setup"按钮：
 * - 向SPUtils写入一项配置
 * - 检查VIP状态，未开通则打开VIP页面
 * - VIP验证通过后申请权限
 * - 权限授权后启动透明壁纸服务或打开动态壁纸设置界面
 *
 *
 * 3. 打开VIP页面时通过Intent传递当前页面标识（PageTag.SET_TRANSPARENCY_WALLPAPER）
 *
 *
 * @see GrantVipAct 跳转的VIP页面，传入当前页面标识
 */
class TransparentActivity : BaseActivity() {

    /**
     * Single player used by initPlayer, bindPlayerView and the lifecycle callbacks; it is assigned
     * only in initPlayer, so every use goes through ?. .
     */
    private var exoPlayer: ExoPlayer? = null
    override fun getLayoutId(): Int = R.layout.activity_transparent

    /**
     * 初始化数据方法，进行数据初始化操作
     */
    override fun initData() {
        super.initData()

        // 初始化播放器
        initPlayer()

        EventBus.getDefault().register(this)

        // 统计上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                visitFunc2 = StringDecoder.decode("")
            )
        )
    }

    /**
     * Delivered on the main thread; a TransparencyEvent bypasses the VIP check in
     * checkVipAndRequestPermission and asks for the permission directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TransparencyEvent) {
        // 请求权限
        requestPermission()
    }

    /**
     * 初始化 ExoPlayer
     */
    private fun initPlayer() {
        // Returns early so a repeated call keeps the existing player instead of building a second
        // one.
        if (exoPlayer != null) {
            return
        }

        exoPlayer = ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
        }
        
        // When playback first reaches STATE_READY the placeholder image transparentVideoImg is
        // hidden, so it covers the view only while the video loads.
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    findViewById<android.widget.ImageView>(R.id.transparentVideoImg).visibility = View.GONE
                }
            }
        })

        exoPlayer?.playWhenReady = true

        val codeContent = StringDecoder.decode("")
        val videoUri = "${codeContent}${packageName}${StringDecoder.decode("")}"
        val mediaItem = MediaItem.fromUri(videoUri)
        exoPlayer?.setMediaItem(mediaItem)
        // Volume 0 keeps the preview silent; with playWhenReady set above, it plays as soon as
        // prepare has loaded it.
        exoPlayer?.volume = 0f

        // prepare
        exoPlayer?.prepare()
    }

    /**
     * 初始化View控件
     */
    override fun initView() {
        super.initView()
        findViewById<StyledPlayerView>(R.id.transparentVideo).apply {
            useController = false
            // RESIZE_MODE_FILL stretches the video to the view's bounds regardless of its aspect
            // ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

        // 通过 post 延后绑定播放器
        findViewById<StyledPlayerView>(R.id.transparentVideo).post {
            // Inside the posted lambda this is the activity, not the view; if exoPlayer were still
            // null here, onResume would skip play.
            bindPlayerView(this)
        }

        findViewById<RelativeLayout>(R.id.transparent_screen_setup).setOnClickListener {
            onScreenSetupClick(this)
        }
    }

    /**
     * 将播放器与 PlayerView 绑定
     */
    private fun bindPlayerView(activity: TransparentActivity) {
        val playerView = activity.findViewById<StyledPlayerView>(R.id.transparentVideo)
        playerView.player = activity.exoPlayer
    }

    /**
     * 请求权限
     */
    private fun requestPermission() {
        val request = PermissionUtils.permission(StringDecoder.decode(""))
        // Granting leads to launchWallpaperService; denial only shows a toast and leaves the
        // wallpaper unchanged.
        request.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // 权限已授予,启动透明壁纸服务
                launchWallpaperService()
            }

            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
        // 请求权限
        request.request()
    }

    /**
     * 壁纸设置按钮点击
     */
    private fun onScreenSetupClick(activity: TransparentActivity) {
        // The preference is written before the VIP check, so it is stored even when the user is
        // sent to the VIP page instead.
        SPUtils.getInstance(TransparentWallpaperService.PREFS).put(StringDecoder.decode(""), StringDecoder.decode(""))
        activity.checkVipAndRequestPermission()
    }

    /**
     * 检查VIP状态并请求权限
     */
    private fun checkVipAndRequestPermission() {
        // 统计上报
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        val userManager = UserManager
        // The VIP page opens only when all three checks are false; being VIP, logged in or on an
        // active trial is each enough to reach the permission request.
        if (!userManager.isVip() && !userManager.isLoggedIn() && !userManager.isTrialActive()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            // 没有开通VIP,跳转到VIP界面
            val intent = Intent(this, GrantVipAct::class.java)

            // 传入当前页面标识
            intent.putExtra(StringDecoder.decode(""), PageTag.SET_TRANSPARENCY_WALLPAPER.name)
            startActivity(intent)
            return
        }

        // 已开通VIP,请求权限
        requestPermission()
    }

    /**
     * 启动透明壁纸动态壁纸界面
     */
    private fun launchWallpaperService() {
        // If this service is already the live wallpaper, it is started directly and recorded with
        // WallpaperCacheManager, skipping the chooser.
        if (isWallpaperActive()) {
            TransparentWallpaperService.startService(applicationContext)
            WallpaperCacheManager.onWallpaperSet(this, 3)
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        val component = ComponentName(applicationContext, TransparentWallpaperService::class.java)
        intent.putExtra(StringDecoder.decode(""), component)
        startActivityForResult(intent, 100)
    }

    /**
     * 检查透明壁纸是否处于激活状态
     */
    private fun isWallpaperActive(): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        if (wallpaperManager != null) {
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            if (wallpaperInfo != null && applicationContext != null) {
                // Both the service class name and the package must match, ignoring case; a static
                // wallpaper, which has null wallpaperInfo, or another app's live wallpaper yields
                // false.
                return TransparentWallpaperService::class.java.name.equals(
                    wallpaperInfo.serviceName,
                    ignoreCase = true
                ) && applicationContext.packageName.equals(
                    wallpaperInfo.packageName,
                    ignoreCase = true
                )
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // 恢复播放
        if (exoPlayer != null && findViewById<StyledPlayerView>(R.id.transparentVideo).player != null) {
            // Only plays once bindPlayerView has attached the player, so nothing starts before the
            // posted bind runs.
            exoPlayer?.play()
        }
    }

    override fun onStop() {
        // Pausing in onStop rather than onPause keeps the preview running while the activity is
        // only partly covered.
        super.onStop()
        // 暂停播放
        exoPlayer?.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; success is decided by re-reading the active wallpaper, with
        // the request code 100 set in launchWallpaperService.
        if (requestCode == 100 && isWallpaperActive()) {
            WallpaperCacheManager.onWallpaperSet(this, 3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止并释放播放器
        exoPlayer?.pause()
        exoPlayer?.release()
        findViewById<StyledPlayerView>(R.id.transparentVideo)?.player = null

        EventBus.getDefault().unregister(this)
    }
}
