/*
 * Walks the user through three setup steps for the charging animation: the overlay permission
 * (step 0), lock-screen display (step 1) and pop-up display (step 2). Step 0 is checked against
 * the system. Steps 1 and 2 cannot be checked that way, so the activity opens the app's settings
 * page and records the pending step. When the user comes back, onStart asks them in a
 * CheckPermissionDialog whether they enabled it. updateStep marks a step done in the UI and saves
 * its flag through ChargeManager's config.
 */
package com.dalritro.pipi.wallpaper.charge

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.CheckPermissionDialog
import unnamed.AdLifecycleManager
import unnamed.AnalyticsTracker
import com.lxj.xpopup.XPopup as PopupBuilder
import unnamed.StringDecoder

class PermissionForChargeActivity : BaseActivity() {


    override fun initData() {
        super.initData()
        AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            action = StringDecoder.decode("")
        ))
    }


    override fun initView() {
        super.initView()
        val config = ChargeManager.getConfig()
        // Before API 23 the overlay permission is granted at install time, so step 0 is shown as
        // done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            updateStep(0)
        }
        if (config.isLockShowOpened()) {
            updateStep(1)
        }
        if (config.isPopOpened()) {
            updateStep(2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val config = ChargeManager.getConfig()
            // stop is called only when all three steps are complete, but the callback is cleared
            // below in every case.
            if (PermissionUtils.isGrantedDrawOverlays()&&config.isPopOpened()&&config.isLockShowOpened()){
                //权限全开的，配置完
                ChargeManager.animCallback?.stop()
            }
        }
        ChargeManager.animCallback = null
    }

    /**
     * -1 means nothing is pending; 1 is lock-screen display and 2 is pop-up display, matching the
     * step numbers used by updateStep.
     */
    var pendingPermissionType: Int = -1

    /**
     * onStart runs again when the user returns from the settings screen. The value is reset to -1
     * after the dialog is shown, so the dialog appears once per trip to settings.
     */
    override fun onStart() {
        super.onStart()
        if (pendingPermissionType==-1){
            return
        }
        PopupBuilder.Builder(this).asCustom(
            CheckPermissionDialog(this, pendingPermissionType)
                .withCallBack(object : CheckPermissionDialog.Callback2 {
                override fun onChoice(type: Int, choice: Int) {
                    // Only choice 1 counts as confirmation. For example, after onOpenLockClick
                    // sets type 1, answering with choice 1 calls updateStep(1), which saves
                    // lockShowOpened as true; any other choice leaves the step open.
                    if (choice==1){
                        when(type){
                            1->{
                                //锁屏显示
                                AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                ))
                            }
                            2->{
                                //弹窗
                                AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                ))
                            }
                        }
                        updateStep(type)
                    }
                }
            })

        ).show()
        pendingPermissionType = -1
    }


    override fun bindBackListener() {
        super.bindBackListener()
        val activity = this
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(View.OnClickListener {
            onBackClick(activity, it)
        })
        findViewById<TextView>(R.id.tvOpenFloatPermission).setOnClickListener(View.OnClickListener {
            onFloatPermissionClick(activity, it)
        })
        findViewById<TextView>(R.id.tvOpenLockShow).setOnClickListener(View.OnClickListener {
            onOpenLockClick(activity, it)
        })
        findViewById<TextView>(R.id.tvOpenPop).setOnClickListener(View.OnClickListener {
            onOpenPopClick(activity, it)
        })
    }

    /**
     * The click handlers receive the activity explicitly because a companion has no instance to
     * act on.
     */
    companion object {

        /**
         * Resets the pending step so returning from the overlay screen shows no confirmation
         * dialog; the result arrives through the callback instead. Below API 23 nothing else
         * happens.
         */
        private fun onFloatPermissionClick(activity: PermissionForChargeActivity, view: View) {
            activity.pendingPermissionType = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AdLifecycleManager.markAdSuppressed(true)
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        AnalyticsTracker.trackEvent(StringDecoder.decode(""), AnalyticsTracker.buildEventJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        ))
                        activity.updateStep(0)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }

        private fun onBackClick(activity: PermissionForChargeActivity, view: View) {
            activity.finish()
        }

        /**
         * Opens the app details settings; markAdSuppressed(true) is called before leaving the app.
         */
        private fun onOpenPopClick(activity: PermissionForChargeActivity, view: View) {
            activity.pendingPermissionType = 2
            AdLifecycleManager.markAdSuppressed(true)
            PermissionUtils.launchAppDetailsSettings()
        }

        private fun onOpenLockClick(activity: PermissionForChargeActivity, view: View) {
            activity.pendingPermissionType = 1
            AdLifecycleManager.markAdSuppressed(true)
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    /**
     * Step 0 is never stored, because it is re-read from the system on each initView. A value
     * outside 0 to 2 only re-saves the config unchanged.
     */
    fun updateStep(i: Int) {
        val config = ChargeManager.getConfig()
        when (i) {
            0 -> {
                findViewById<TextView>(R.id.tvOpenFloatPermission).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenFloatOk).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.tvOpenLockShow).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenLockOk).visibility = View.VISIBLE
                config.setLockShowOpened(true)
            }
            2 -> {
                findViewById<TextView>(R.id.tvOpenPop).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenPopOk).visibility = View.VISIBLE
                config.setPopOpened(true)
            }
        }
        ChargeManager.saveConfig(config)
    }

    override fun getLayoutId(): Int = R.layout.activity_permission_for_charge

}
