/*
 * Runs the settings screen: initData resolves the wallpaper cache directory, shows its size, and
 * shows the quit row only for a logged-in user. The click handlers open the about screen or
 * confirmation dialogs. These dialogs can wipe the cache directory and DownloadHelper, then
 * refresh the size; log out by posting LoginEvent(isLogin = false) on the default EventBus; or
 * guard unchecking the special checkbox. The policy row opens FunctionEntrance's setting screen
 * with eight display flags switched on. cachePath is state shared by the clean and size routines,
 * so initData must fill it before either runs.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telmeno.core.support.functions.FunctionEntrance
import com.telmeno.core.support.functions.setting.SettingBean
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.runOnCachedThread
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import kotlinx.android.synthetic.main.layout_settings_activity.*
import org.greenrobot.eventbus.EventBus
import unnamed.LoginEvent
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

class SettingsActivity : BaseActivity() {

    /**
     * Empty until initData assigns it; both the clean action and setCacheFileSize read it from a
     * background thread.
     */
    var cachePath = ""

    override fun getLayoutId(): Int = R.layout.layout_settings_activity

    override fun initData() {
        super.initData()
        // Assigned before setCacheFileSize is called, because the size lookup reads this path.
        cachePath = WallpaperCacheManager.externalCacheDirPath(this)
        setCacheFileSize()
        // Visibility is decided once here; afterwards only the logout confirmation changes it.
        if (UserManager.isLoggedIn()) {
            tvSettingQuit.visibility = View.VISIBLE
        } else {
            tvSettingQuit.visibility = View.GONE
        }

    }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun initEvent() {
        super.initEvent()
        rlSettingAbout.setOnClickListener {
            startActivity(Intent(this, AboutAct::class.java))
        }
        rlSettingClean.setOnClickListener {
            PopupBuilder.Builder(this@SettingsActivity)
                .setContent(
                    GeneralDialog(this@SettingsActivity)
                        .setTitle(StringDecoder.decode(""))
                        .setContent(StringDecoder.decode(""))
                        .setClickListener(object : GeneralDialog.ClickListener {
                            override fun onConfirm() {
                                // Deletion runs off the main thread; the result is passed back
                                // through runOnUiThread because the toast and the size text view
                                // are touched there.
                                runOnCachedThread {
                                    // result is the directory wipe's outcome only;
                                    // DownloadHelper.clearAll runs whether or not the wipe
                                    // succeeded.
                                    val result = FileUtils.deleteAllInDir(cachePath)
                                    DownloadHelper.clearAll()
                                    runOnUiThread {
                                        if (result) {
                                            ToastUtils.showShort(StringDecoder.decode(""))
                                            // The displayed size is recomputed only after a
                                            // successful wipe, so a failed wipe leaves the old
                                            // figure shown.
                                            setCacheFileSize()
                                        } else {
                                            ToastUtils.showShort(StringDecoder.decode(""))
                                        }
                                    }
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                ).show()
        }
        tvSettingQuit.setOnClickListener {
            PopupBuilder.Builder(this@SettingsActivity)
                .setContent(
                    GeneralDialog(this@SettingsActivity)
                        .setTitle(StringDecoder.decode(""))
                        .setContent(StringDecoder.decode(""))
                        .setClickListener(object : GeneralDialog.ClickListener {
                            override fun onConfirm() {
                                // Only the row is hidden here; what logging out does is left to
                                // whoever subscribes to LoginEvent.
                                tvSettingQuit.visibility = View.GONE
                                EventBus.getDefault().post(LoginEvent(isLogin = false))
                            }

                            override fun onCancel() {
                            }
                        })
                ).show()
        }
        rlSettingPolicy.setOnClickListener {
            policy()
        }
        cbSettingSpecial.setOnClickListener {
            // The checkbox has already toggled when this listener runs, so false means the user
            // just unchecked it. The box is forced back on while the dialog is shown: confirm
            // keeps it on, cancel turns it off. Checking it from off to on passes through with no
            // dialog.
            if (!cbSettingSpecial.isChecked) {
                cbSettingSpecial.isChecked = true
                PopupBuilder.Builder(this@SettingsActivity)
                    .setContent(
                        GeneralDialog(
                            this@SettingsActivity
                        )
                            .withMode(GeneralDialog.Mode.LEFT.name)
                            .setTitle(StringDecoder.decode(""))
                            .setContent(
                                StringDecoder.decode("")
                            )
                            .setClickListener(object : GeneralDialog.ClickListener {
                                override fun onConfirm() {
                                    cbSettingSpecial.isChecked = true
                                }

                                override fun onCancel() {
                                    cbSettingSpecial.isChecked = false
                                }
                            })
                    )
                    .show()
            }
        }
    }
    private fun policy(){
        // Eight show flags are set to true before the bean is handed to FunctionEntrance, which
        // opens its setting screen with those entries.
        val settingsBean = SettingBean()
        settingsBean.isShowFeedback = true
        settingsBean.isShowLogoutAccount = true
        settingsBean.isShowPermission = true
        settingsBean.isShowPrivacy = true
        settingsBean.isShowUserTerm = true
        settingsBean.isShowPushMessage = true
        settingsBean.isShowRollback = true
        settingsBean.isShowSDKList = true
        FunctionEntrance.launchSettingActivity(this@SettingsActivity, settingsBean)
    }

    private fun setCacheFileSize() {
        // Measuring the directory happens on a background thread; the formatted size string from
        // FileUtils is posted to the text view unchanged.
        runOnCachedThread {
            val size = FileUtils.getSize(cachePath)
            runOnUiThread {
                tvCleanAbleSize.text = size
            }
        }
    }

}
