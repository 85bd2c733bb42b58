/*
 * Sets up the app process in two phases. attachBaseContext hands notification parameters to
 * AppInitializer and switches debug flags off. onCreate then logs a start time, stores the
 * application and runs initModules in every process, after which initOnMainProcess finishes setup
 * only in the main process. The companion holds two references: application is set in every
 * process, while instance is set only in the main one.
 */
package com.dalritro.pipi.wallpaper

import android.app.Application
import android.content.Context
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.base.utils.device.AppUtils
import com.telmeno.core.base.utils.log.LogUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import unnamed.AdConfig
import unnamed.AdLifecycleManager
import unnamed.AdSdkManager
import unnamed.AppInitializer
import unnamed.DebugFlags
import unnamed.Logger as DebugLog
import unnamed.DefaultSdkConfig
import unnamed.DensityUtils
import unnamed.NetworkParams
import unnamed.NotificationParams
import unnamed.SdkInitializer2
import unnamed.StringDecoder
import unnamed.UserManager

class MainApplication : Application() {
    
    companion object {
        
        private var instance: MainApplication? = null
        
        private lateinit var application: MainApplication
        
        /**
         * Returns null until initOnMainProcess has run, and stays null in any process other than
         * the main one.
         */
        fun getInstance(): MainApplication? = instance
        
        fun setInstance(app: MainApplication?) {
            instance = app
        }
        
        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has reached
         * setApplication.
         */
        fun getApplication(): MainApplication = application
        
        fun setApplication(app: MainApplication) {
            application = app
        }
    }
    
    /**
     * Runs before onCreate, so AppInitializer gets its notification parameters before any module
     * below starts.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        
        
        AppInitializer.init(this, createAdConfig())
        
        DebugFlags.setDebugEnabled(false)
    }
    
    override fun onCreate() {
        super.onCreate()
        
        
        // Appends the current time in milliseconds to a decoded prefix to mark the start of
        // onCreate.
        Tag.logWithTag(StringDecoder.decode("") + System.currentTimeMillis())
        
        if (Tag.isLoggable()) {
            DebugLog.setEnabled(true)
            LogUtils.setDebug(true)
        }
        
        // Must come before initModules, because setupAdSdk reads the lateinit application field
        // and would throw if it were still unset.
        setApplication(this)
        
        initModules()
        
        initOnMainProcess()
    }
    
    
    /**
     * Builds the parameters passed to AppInitializer from decoded strings, the app icon resource,
     * LauncherActivity as the receiver class, importance 1 and priority 49.
     */
    private fun createAdConfig(): NotificationParams {
        return NotificationParams.Builder()
                .setImportance(1)
                .setHeading(StringDecoder.decode(""))
                .setFooter(StringDecoder.decode(""))
                .setPersistent(false)
                .setSubText(StringDecoder.decode(""))
                .setActionUrl(SceneAdSdk.getDistinctIdPrefix(StringDecoder.decode("")))
                .setTarget(StringDecoder.decode(""))
                .setCount(R.mipmap.icon)
                .setShowWhen(true)
                .setDismissible(true)
                .setSound(StringDecoder.decode(""))
                .setTitle(StringDecoder.decode(""))
                .setContentText(StringDecoder.decode(""))
                .setChannelName(StringDecoder.decode(""))
                .setTag(StringDecoder.decode(""))
                .setReceiverClass(LauncherActivity::class.java)
                .setPriority(49)
                .setContent(StringDecoder.decode(""))
                .setBodyText(StringDecoder.decode(""))
                .setHint(StringDecoder.decode(""))
                .setVibrate(true)
                .setSilent(true)
                .build()
    }
    
    
    private fun initModules() {
        DensityUtils.init(this)
        
        // Hands the current user to NetworkParams before the ad SDK and SdkInitializer2 start.
        NetworkParams.setUser(UserManager.getUser())
        
        setupAdSdk()
        
        SdkInitializer2.init(this, DefaultSdkConfig())
    }

    private fun initOnMainProcess() {

        //仅在主进程中初始化
        val curProcessName = AppUtils.getCurProcessName(this)
        // Other processes stop here, so the lifecycle callbacks and the download, charge and
        // widget helpers are set up only in the process named after the package.
        if (curProcessName != packageName) {
            return
        }
        instance = this
        //生命周期管理
        registerActivityLifecycleCallbacks(AdLifecycleManager)

        //下载助手
        DownloadHelper.init(this)

        //充电
        ChargeManager.init(this)

        //桌面小组件
        MyAppWidgetHelper.init(this)
    }

    /**
     * 配置广告SDK
     */
    private fun setupAdSdk() {
        // Ad type 1 with enabled set to false, passed to AdSdkManager together with the stored
        // application.
        val config = AdConfig.Builder()
            .setAdType(1)
            .setEnabled(false)
            .build()
        AdSdkManager.init(application, config)
    }
}
