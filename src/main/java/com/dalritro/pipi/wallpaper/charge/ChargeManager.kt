/*
 * A process-wide singleton that ties together a bound animation service, a broadcast receiver, one
 * looping ExoPlayer and a floating view inflated on demand. init must run first: it binds the
 * service, registers the receiver, builds the player and starts a ten-second clock timer.
 * Broadcasts are ignored unless the switch flag is on; the rest flip the charging and visible
 * flags and show or hide the service view and pause the player. Settings, the voice flag, the
 * switch flag and the chosen wallpaper persist through SPUtils, and the float view's controls
 * write those flags and post EventBus events.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.BatteryManager
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMainThread
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

import unnamed.AnalyticsTracker
import unnamed.ChargeConfig
import unnamed.ChargeEvent
import unnamed.ChargeStatusEvent
import unnamed.StringDecoder
import unnamed.WallpaperCacheManager

/**
 * 充电动画核心管理器
 */
object ChargeManager {

    // ---- 上下文 ----
    var context: WeakReference<Context>? = null
    /**
     * Only the most recently created float view is tracked; once it is collected, refreshClock
     * silently does nothing.
     */
    private var floatViewRef: WeakReference<ViewGroup>? = null
    /**
     * Stays null until onServiceConnected runs, which happens asynchronously after bindService, so
     * resumeAnimation and stopAnimation are no-ops before then.
     */
    var animServiceRef: WeakReference<ChargeAnimServices.LocalBinder>? = null

    // ---- 播放器 ----
    private var player: ExoPlayer? = null
    /**
     * The view currently rendering the shared player; createFloatView detaches it before swapping
     * in a new one.
     */
    private var playerView: StyledPlayerView? = null

    // ---- SP 键名 ----
    // The keys are hidden strings, one for all four: each type of value has its own file, so none reads another's.
    private const val PREFS = "charge"
    private const val FLAG_PREFS = "charge_flags"
    private val configKey = StringDecoder.decode("")
    private val beanKey = StringDecoder.decode("")
    private val voiceKey = StringDecoder.decode("")
    private val switchKey = StringDecoder.decode("")

    // ---- 公开状态 ----
    var charging: Boolean = false
    /**
     * Set true by one broadcast branch and false by hideFloatWindow; another branch acts only
     * while it is true.
     */
    var visible: Boolean = false

    // ---- 广播 & 定时 ----
    var batteryReceiver: BroadcastReceiver? = null
    var timer: Timer? = null

    // ---- 动画回调 ----
    var animCallback: AnimCallback? = null

    // ---- 缓存 ----
    private var cachedBean: WallPaperBean? = null

    // ======== 初始化 ========

    /** 绑定服务、注册广播、初始化播放器 */
    fun init(app: Application) {
        // The Application lives as long as the process, so this weak reference stays resolvable
        // for refreshClock.
        context = WeakReference(app)
        bindAnimService(app)
        registerBatteryListener(app)
        initPlayer(app)
        // Calling init again reuses the existing player and replaces the timer, while the bind and
        // register steps run again each time.
        restartTimer()
    }

    // ======== 服务绑定 ========

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            Tag.logWithDefaultTag(StringDecoder.decode(""))
            // as? yields null for any binder that is not a LocalBinder, and the stored reference
            // is then left as it was.
            val binder = service as? ChargeAnimServices.LocalBinder ?: return
            animServiceRef = WeakReference(binder)
        }

        // Only logs; animServiceRef keeps the old binder until a reconnect replaces it or the weak
        // reference is cleared.
        override fun onServiceDisconnected(arg0: ComponentName) {
            Tag.logWithDefaultTag(StringDecoder.decode(""))
        }
    }

    private fun bindAnimService(app: Application) {
        val intent = Intent(app, ChargeAnimServices::class.java)
        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback
        // arrives later on the main thread.
        app.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun getAnimService(): ChargeAnimServices.LocalBinder? = animServiceRef?.get()

    // ======== 广播监听 ========

    private fun registerBatteryListener(app: Application) {
        val filter = IntentFilter().apply {
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
            addAction(StringDecoder.decode(""))
        }
        // Of the eight actions added to the filter, five have branches below; the rest match
        // nothing and do nothing.
        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Checked before any branch, so while the switch is off even the charging flag
                // stops updating and may be stale when the switch is turned back on.
                if (!isSwitchOn()) return
                when (intent?.action) {
                    StringDecoder.decode("") -> {
                        charging = true
                        Tag.logWithDefaultTag(StringDecoder.decode(""))
                        // In the branch that marks charging, the service view is hidden and
                        // playback paused.
                        stopAnimation()
                        pausePlayer()
                    }
                    StringDecoder.decode("") -> {
                        charging = false
                        Tag.logWithDefaultTag(StringDecoder.decode(""))
                    }
                    StringDecoder.decode("") -> hideFloatWindow()
                    StringDecoder.decode("") -> {
                        visible = true
                        // Example: visible becomes true with charging false, so resumeAnimation
                        // shows the service view if a wallpaper bean is saved; with charging true
                        // the fragment check runs instead.
                        if (!charging) resumeAnimation() else checkFragmentState()
                    }
                    StringDecoder.decode("") -> {
                        Tag.logWithDefaultTag(StringDecoder.decode(""))
                        // Same choice as the branch above, but only taken when an earlier
                        // broadcast already set visible.
                        if (visible) {
                            if (!charging) resumeAnimation() else checkFragmentState()
                        }
                    }
                }
            }
        }
        app.registerReceiver(batteryReceiver, filter)
    }

    // ======== 播放器控制 ========

    private fun initPlayer(context: Context) {
        // Guard keeps a single player per process even if init runs more than once.
        if (player != null) return
        player = ExoPlayer.Builder(context).build()
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_IDLE -> Tag.logWithDefaultTag(StringDecoder.decode(""))
                    Player.STATE_BUFFERING -> Tag.logWithDefaultTag(StringDecoder.decode(""))
                    Player.STATE_READY -> Tag.logWithDefaultTag(StringDecoder.decode(""))
                    Player.STATE_ENDED -> Tag.logWithDefaultTag(StringDecoder.decode(""))
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                Tag.logWithDefaultTag(StringDecoder.decode(""))
            }

            override fun onPlayerError(error: PlaybackException) {
                Tag.logWithDefaultTag(StringDecoder.decode("") + error.errorCodeName)
            }

            override fun onVideoSizeChanged(size: VideoSize) {
                Tag.logWithDefaultTag(
                    StringDecoder.decode("") + size.width + StringDecoder.decode("") + size.height
                )
            }
        })
        // Prepared with no media; because playWhenReady is set, playback begins once
        // playLocalWallPaper supplies an item.
        player?.playWhenReady = true
        player?.prepare()
    }

    /**
     * Plays only an already cached file: with no saved bean or no file at the cache path, the call
     * does nothing.
     */
    fun playLocalWallPaper(context: Context) {
        val bean = loadCachedBean() ?: return
        val localPath = WallpaperCacheManager.wallpaperCachePath(context, bean)
        val videoFile = File(localPath)
        if (videoFile.exists()) {
            val uri = Uri.fromFile(videoFile)
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(mediaItem)
            player?.play()
        }
    }

    fun resumePlayer() {
        player?.play()
    }

    fun pausePlayer() {
        player?.pause()
    }

    /**
     * Volume and flag change together; createFloatView reads the flag to restore the volume on
     * each new view.
     */
    fun turnVoiceOn() {
        player?.volume = 1f
        SPUtils.getInstance(FLAG_PREFS).put(voiceKey, true)
    }

    fun muteVoice() {
        player?.volume = 0f
        SPUtils.getInstance(FLAG_PREFS).put(voiceKey, false)
    }

    /**
     * Defaults to false, so sound stays muted until the user enables it.
     */
    fun isVoiceOn(): Boolean = SPUtils.getInstance(FLAG_PREFS).getBoolean(voiceKey, false)

    // ======== 配置持久化 ========

    fun getConfig(): ChargeConfig {
        val raw = SPUtils.getInstance(PREFS).getString(configKey)
        // A missing or empty entry yields a default ChargeConfig; unlike loadCachedBean, a parse
        // error here is not caught and reaches the caller.
        if (TextUtils.isEmpty(raw)) return ChargeConfig()
        return GsonUtils.fromJson(raw, ChargeConfig::class.java)
    }

    fun saveConfig(cfg: ChargeConfig) {
        val json = GsonUtils.toJson(cfg)
        SPUtils.getInstance(PREFS).put(configKey, json)
    }

    private fun saveSwitchOn() {
        SPUtils.getInstance(FLAG_PREFS).put(switchKey, true)
    }

    private fun saveSwitchOff() {
        SPUtils.getInstance(FLAG_PREFS).put(switchKey, false)
    }

    /**
     * Defaults to false, so the receiver ignores every broadcast until saveWallPaper or the switch
     * checkbox sets it.
     */
    fun isSwitchOn(): Boolean = SPUtils.getInstance(FLAG_PREFS).getBoolean(switchKey, false)

    /**
     * Choosing a wallpaper also turns the switch on, and the memory cache is updated before the
     * JSON is written.
     */
    fun saveWallPaper(bean: WallPaperBean) {
        saveSwitchOn()
        cachedBean = bean
        val json = GsonUtils.toJson(bean)
        SPUtils.getInstance(PREFS).put(beanKey, json)
    }

    private fun loadCachedBean(): WallPaperBean? {
        if (cachedBean != null) return cachedBean
        val raw = SPUtils.getInstance(PREFS).getString(beanKey)
        if (!TextUtils.isEmpty(raw)) {
            // A parse failure is swallowed and returns null with cachedBean still null, so the
            // next call tries the stored JSON again.
            try {
                cachedBean = GsonUtils.fromJson(raw, WallPaperBean::class.java)
                return cachedBean
            } catch (_: Exception) {
            }
        }
        return null
    }

    // ======== 定时器 ========

    private class TickTimerTask : TimerTask() {
        /**
         * TimerTask runs on the Timer's own thread, so the view update is posted to the main
         * thread.
         */
        override fun run() {
            runOnMainThread { refreshClock() }
        }
    }

    private fun restartTimer() {
        timer?.cancel()
        timer = Timer()
        // First tick after 10 s, then every 10 s; createFloatView calls refreshClock directly so
        // values appear at once.
        timer?.schedule(TickTimerTask(), 10000, 10000)
    }

    private fun refreshClock() {
        val fw = getFloatView() ?: return
        val now = Date()
        val timeStr = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
        val dateStr = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA).format(now)
        // The nullable cast lets a missing system service fall through to the fallback level
        // below.
        val mgr = context?.get()?.getSystemService(StringDecoder.decode("")) as BatteryManager?
        var level = mgr?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: StringDecoder.decode("")
        fw.findViewById<TextView>(R.id.tvTime).text = timeStr
        fw.findViewById<TextView>(R.id.tvDate).text = dateStr
        fw.findViewById<TextView>(R.id.tvChargeNum).text = StringDecoder.decode("") + level + "%"
    }

    // ======== 浮窗 ========

    fun createFloatView(context: Context): ViewGroup {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so whoever attaches the view supplies its layout params.
        val view = inflater.inflate(R.layout.layout_float_window, null) as ViewGroup

        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(it) }
        view.findViewById<ImageView>(R.id.imgSet).setOnClickListener { onSettingsClick(view, it) }

        // The saved flag is applied before the listener is attached, so restoring the state
        // neither fires onVoiceToggled nor posts an event.
        if (isVoiceOn()) {
            view.findViewById<CheckBox>(R.id.cbVoice).isChecked = true
            player?.volume = 1f
        } else {
            view.findViewById<CheckBox>(R.id.cbVoice).isChecked = false
            player?.volume = 0f
        }
        view.findViewById<CheckBox>(R.id.cbVoice)
            .setOnCheckedChangeListener { btn, checked -> onVoiceToggled(btn, checked) }
        // cbSwitch keeps the layout's own checked state here; only toggling it writes the switch
        // flag.
        view.findViewById<CheckBox>(R.id.cbSwitch)
            .setOnCheckedChangeListener { btn, checked -> onSwitchToggled(btn, checked) }
        view.findViewById<TextView>(R.id.tvChange)
            .setOnClickListener { onChangeClick(context, it) }

        // Detaching the previous view first keeps the single player rendering to one surface.
        playerView?.player = null
        playerView = view.findViewById(R.id.player)
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView?.useController = false
        playerView?.player = player

        // Replaces any earlier reference, so older float views stop receiving clock updates.
        floatViewRef = WeakReference(view)
        refreshClock()
        return view
    }

    private fun getFloatView(): ViewGroup? = floatViewRef?.get()

    // ======== 点击回调 ========

    private fun onCloseClick(v: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        hideFloatWindow()
    }

    private fun onChangeClick(context: Context, v: View) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        // In the foreground the window just hides; otherwise every activity is finished and
        // LauncherActivity starts fresh before hiding.
        if (AppUtils.isAppForeground()) {
            hideFloatWindow()
        } else {
            ActivityUtils.finishAllActivities()
            val intent = Intent(context, LauncherActivity::class.java)
            // Required because the context passed in need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            hideFloatWindow()
        }
    }

    private fun onVoiceToggled(btn: CompoundButton?, checked: Boolean) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        // Each toggle persists the flag, sets the volume and posts ChargeStatusEvent carrying the
        // new state.
        if (checked) {
            turnVoiceOn()
            EventBus.getDefault().post(ChargeStatusEvent(true))
        } else {
            muteVoice()
            EventBus.getDefault().post(ChargeStatusEvent(false))
        }
    }

    private fun onSwitchToggled(btn: CompoundButton?, checked: Boolean) {
        AnalyticsTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsTracker.buildEventJson(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        )
        // Turning on only saves the flag; turning off also hides the window, since the receiver
        // would ignore later broadcasts anyway.
        if (checked) saveSwitchOn() else {
            saveSwitchOff()
            hideFloatWindow()
        }
    }

    /**
     * The float view is not removed here; ChargeEvent is posted for its subscribers after playback
     * and the service view stop.
     */
    private fun hideFloatWindow() {
        visible = false
        pausePlayer()
        stopAnimation()
        EventBus.getDefault().post(ChargeEvent())
    }

    // ======== 设置面板 ========

    private fun onSettingsClick(root: ViewGroup, v: View) {
        // Any state other than VISIBLE, including INVISIBLE, switches the panel to VISIBLE;
        // VISIBLE switches it to GONE.
        val settingsPanel = root.findViewById<LinearLayout>(R.id.llSwitchRoot)
        if (settingsPanel.visibility == View.VISIBLE) {
            settingsPanel.visibility = View.GONE
        } else {
            settingsPanel.visibility = View.VISIBLE
        }
    }

    // ======== 动画控制 ========

    fun resumeAnimation() {
        // Without a saved wallpaper bean the service view is not shown.
        if (loadCachedBean() == null) return
        getAnimService()?.showView()
    }

    fun stopAnimation() {
        getAnimService()?.hideView()
    }

    fun checkFragmentState() {
        if (!ChargeFragment.isShowing()) return
    }

    abstract class AnimCallback {
        abstract fun stop()
    }
}
