/*
 * Splash screen that reads how it was launched, runs a chain of startup requests and then leaves
 * for the next screen. onLaunchSetup calls onAgreed, which initialises the app and requests the
 * main tabs. After the tab request it fetches the ad switch and then calls launchHelper.finish().
 * A state change or retry from LaunchCallback starts a second chain: launch state, then VIP state,
 * then decideNextScreen. That either navigates directly or shows a splash ad whose callbacks
 * navigate. openNextActivity is guarded by isNavigated so only the first caller starts an activity
 * and finishes this one.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.SceneAdSdk
import com.obraren.tool.launch.BaseLaunchActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ab.CommonABTestManager
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.widget.WidgetDetailActivity
import org.json.JSONObject
import unnamed.AccountUtils
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import unnamed.AdLoader2
import unnamed.AdManager
import unnamed.AnalyticsHelper
import unnamed.AnalyticsTracker
import unnamed.AppInitializer
import unnamed.EventSender
import unnamed.GenderDialogContract
import unnamed.LaunchCallback
import unnamed.LaunchHelper
import unnamed.SensorsTrackHelper
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * 启动页
 */
class LauncherActivity : BaseLaunchActivity(), LaunchCallback {

    /**
     * Created in onCreate after initData. Any callback reaching finishLaunchTimer before that
     * would throw, because lateinit is read uninitialised.
     */
    private lateinit var launchHelper: LaunchHelper

    /**
     * Read from the intent in initData, 0 if the extra is absent. 0 selects the ad-flag logic in
     * decideNextScreen and MainActivity; 1 selects WidgetDetailActivity.
     */
    var launchType = 0//启动类型
    /**
     * Forwarded to WidgetDetailActivity only when launchType is 1.
     */
    var widgetId = 0
    /**
     * Never null: a missing string extra becomes "" in initData.
     */
    var extraString = ""//其他业务信息

    companion object {
        @JvmField
        val EXTRA_LAUNCH_TYPE = StringDecoder.decode("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Extras must be read before anything can navigate, since openNextActivity chooses its
        // target from launchType.
        initData()
        launchHelper = LaunchHelper(this)
        initViews()
        (findViewById<LaunchProgressBar>(R.id.progressLaunch) as com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar).startProgressAnimation(object :
            LaunchProgressListener() {
            override fun onRepeat() {
            }
        })
    }

    fun getLayoutId(): Int {
        return R.layout.activity_launcher
    }

    /**
     * Reapplied on every start, giving a transparent status bar with dark (light-mode) icons over
     * the launcher layout.
     */
    override fun onStart() {
        super.onStart()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun applyStatusBar() {
    }

    private fun initData() {
        launchType = intent.getIntExtra(EXTRA_LAUNCH_TYPE, 0)
        widgetId = intent.getIntExtra(
            StringDecoder.decode(""),
            0
        )
        extraString = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        Tag.log(
            StringDecoder.decode("") + launchType + StringDecoder.decode(
                ""
            ) + widgetId + StringDecoder.decode("") + extraString + " "
        )
    }

    /**
     * 调获取主页Table列表
     */
    private fun requestMainTabs() {
        // Both outcomes continue to fetchAdConfig, so a failed tab request only skips saving tabs
        // and never stalls startup. On success with null data, null is saved as the tab list.
        EventSender().sendOpenEvent(object : GenderDialogContract.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                val mainTabBean: MainTabBean? = if (data != null) {
                    val jsonConfig = data.optString(StringDecoder.decode(""))
                    GsonUtils.fromJson(
                        jsonConfig,
                        MainTabBean::class.java
                    )
                } else null
                Tag.log(StringDecoder.decode(""))
                UserManager.saveMainTabs(mainTabBean)
                fetchAdConfig()
            }

            override fun onFailure(data: JSONObject?) {
                Tag.log(StringDecoder.decode(""))
                fetchAdConfig()
            }
        })
    }


    private var adEnabled = true
    /**
     * agreed becomes adEnabled, and the steps here run in order: app init, analytics event, user
     * refresh, A/B listener, then the tab request that starts the config chain.
     */
    override fun onAgreed(agreed: Boolean) {
        AppInitializer.init(applicationContext)
        AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            null,
            StringDecoder.decode("")
        ))
        UserManager.refreshUserState()
        Tag.log(StringDecoder.decode("") + System.currentTimeMillis())
        adEnabled = agreed
        initHooks()
        // The listener only logs the reported type and data and the current values for test keys
        // 212 and 213.
        CommonABTestManager.setAbTestListener { type, data ->
            Tag.log(StringDecoder.decode("") + type + StringDecoder.decode("") + data)
            Tag.log(StringDecoder.decode("") + CommonABTestManager.getAbTestValue(212))
            Tag.log(StringDecoder.decode("") + CommonABTestManager.getAbTestValue(213))
        }
        requestMainTabs()
    }


    private fun initHooks() {

    }


    private fun loadRemoteConfig() {
        UserManager.fetchVipState(object : UserManager.VipStateCallback {
            override fun call(state: Int) {
                Tag.log(StringDecoder.decode("") + state)
                decideNextScreen()
            }
        })
    }

    private fun decideNextScreen() {
        // Only launchType 0 touches the stored flag. It defaults to true, so the first such launch
        // writes false and skips AdManager.loadAd. Every later type-0 launch reads false and loads
        // the ad. Example: first cold start, no load; second cold start, load.
        if (launchType == 0) {
            // 首次启动只清除标记，之后的启动才加载广告
            val shouldDelay = SPUtils.getInstance().getBoolean(
                StringDecoder.decode(
                    ""
                ), true
            )
            if (shouldDelay) {
                SPUtils.getInstance().put(
                    StringDecoder.decode(""), false
                )
            } else {
                AdManager.loadAd(this)
            }
        }
        // This check runs for every launch type: a logged-in user skips the splash ad and
        // navigates at once.
        if (UserManager.isLoggedIn()) {
            openNextActivity()
        } else {
            showSplashAd()
        }
    }

    private fun showSplashAd() {
        Tag.log(StringDecoder.decode(""))
        // The worker is built with this loader's sceneId and attached before load(), so the load
        // uses this listener.
        val adLoader = AdLoader2(StringDecoder.decode(""))
        adLoader.name = StringDecoder.decode("")
        val worker = AdWorker(
            this,
            com.telmeno.core.base.common.ad.SceneAdRequest(adLoader.sceneId),
            null,
            object : SimpleAdListener() {
                // Every failure and end callback of the ad navigates. Several can fire for one ad,
                // such as onVideoFinish followed by onAdClosed; the isNavigated guard turns the
                // later calls into no-ops.
                override fun onAdFailed(reason: String?) {
                    Tag.log(
                        StringDecoder.decode("") + adLoader.name + StringDecoder.decode(
                            ""
                        ) + reason
                    )
                    openNextActivity()
                }

                override fun onAdShowed() {

                }

                override fun onAdShowFailed() {
                    Tag.log(StringDecoder.decode("") + adLoader.name + StringDecoder.decode(""))
                    openNextActivity()
                }

                override fun onAdClosed() {
                    Tag.log(StringDecoder.decode("") + adLoader.name + StringDecoder.decode(""))
                    openNextActivity()
                }

                override fun onVideoFinish() {
                    Tag.log(StringDecoder.decode("") + adLoader.name + StringDecoder.decode(""))
                    openNextActivity()
                }

                override fun onAdLoaded() {
                    Tag.log(StringDecoder.decode("") + adLoader.name + StringDecoder.decode(""))
                    val params = AdWorkerParams()
                    // The ad renders into flLaunch4Ad; its wrapper llLaunchAd is made visible
                    // before show so the ad appears on screen.
                    params.setBannerContainer(findViewById<FrameLayout>(R.id.flLaunch4Ad))

                    findViewById<LinearLayout>(R.id.llLaunchAd).visibility = View.VISIBLE
                    adLoader.show(this@LauncherActivity, params)
                }
            })
        adLoader.adWorker = worker
        adLoader.load()
    }

    /**
     * Set before startActivity so re-entrant or repeated calls from ad callbacks start at most one
     * activity.
     */
    var isNavigated = false

    private fun openNextActivity() {
        if (!isNavigated) {
            isNavigated = true
            // Any launchType other than 1, including unknown values, opens MainActivity.
            val intent = when (launchType) {
                0 -> Intent(this, MainActivity::class.java)
                1 -> {
                    Intent(this, WidgetDetailActivity::class.java).apply {
                        this.putExtra(StringDecoder.decode(""), widgetId)
                        this.putExtra(StringDecoder.decode(""), extraString)
                    }

                }
                else -> {
                    Intent(this, MainActivity::class.java)
                }
            }
            Tag.log(StringDecoder.decode(""))
            startActivity(intent)
            // Finishing removes the launcher from the back stack, so back from the next screen
            // does not return here.
            finish()
        }
    }

    private fun fetchAdConfig() {
        EventSender().sendHintEvent(object : GenderDialogContract.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                val adBean: AdBean? = if (data != null) {
                    val jsonConfig = data.optString(StringDecoder.decode(""))
                    GsonUtils.fromJson(
                        jsonConfig,
                        AdBean::class.java
                    )
                } else null
                Tag.logWithDefaultTag(StringDecoder.decode("") + adBean?.adOpenState)
                // A null bean or null adOpenState counts as 1 and enables ads. Example: a bean
                // with state 0 disables ads, and no data at all enables them. Any value other than
                // 0 or 1 leaves the ad setting unchanged.
                when (adBean?.adOpenState ?: 1) {
                    0 -> {
                        AdConfigManager.disableAds()
                    }
                    1 -> {
                        AdConfigManager.enableAds()
                    }
                }
                // Both the success and failure paths end the launch helper, so the chain always
                // completes.
                finishLaunchTimer()
            }

            override fun onFailure(data: JSONObject?) {
                Tag.logWithDefaultTag(StringDecoder.decode(""))
                finishLaunchTimer()
            }
        })
        // Runs right after sendHintEvent returns, without depending on the callback's result.
        AdConfigManager.preloadOpenAd()
    }

    private fun finishLaunchTimer() {
        launchHelper.finish()
    }

    private fun requestLaunchState() {
        // The returned state is only logged; the VIP-state request always follows.
        UserManager.requestLaunchState(object : UserManager.VipStateCallback {
            override fun call(state: Int) {
                Tag.log(StringDecoder.decode("") + state)
                loadRemoteConfig()
            }
        })
    }


    override fun onLaunchTimeout() {
        // Timeout hands off to finishLaunch directly instead of waiting for the request chains.
        finishLaunch()
    }

    /**
     * State changes and retries both restart the same chain: launch state, then VIP state, then
     * decideNextScreen.
     */
    override fun onLaunchStateChanged(state: Int) {
        Tag.log(StringDecoder.decode(""))
        requestLaunchState()
    }

    override fun onLaunchRetry() {
        Tag.log(StringDecoder.decode(""))
        requestLaunchState()
    }

    override fun onLaunchSetup() {
        // In audit mode the ad SDK is switched to audit mode and tracking events are sent, with an
        // extra event for test accounts. Both branches then pass the audit-mode flag to onAgreed,
        // so adEnabled follows audit mode.
        if (AccountUtils.isAuditMode()) {
            SceneAdSdk.setAuditMode(true)
            AnalyticsHelper.trackDuration(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            SensorsTrackHelper.trackException(StringDecoder.decode(""), StringDecoder.decode(""))
            if (AccountUtils.isTestAccount()){
                SensorsTrackHelper.trackException(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            onAgreed(AccountUtils.isAuditMode())
        } else {
            onAgreed(AccountUtils.isAuditMode())
        }
    }

}
