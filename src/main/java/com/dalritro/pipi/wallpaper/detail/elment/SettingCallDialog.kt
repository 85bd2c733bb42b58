/*
 * Shows a centered popup after a setting succeeds, and belongType decides its layout and behavior.
 * onCreate configures the hint and the sound switch row for the type. It then wires the confirm
 * button, the switch and the close button, and last requests a banner ad into the flAd container.
 * Confirm and close each record a tracking event and call dismiss, which leads to doAfterDismiss
 * and the callback's close. The switch writes to WallpaperCacheManager for type 0 or ChargeManager
 * for type 2, then posts a matching EventBus event.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.CenterPopupView
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoader2
import unnamed.ChargeStateEvent
import unnamed.SettingChangeEvent
import unnamed.WallpaperCacheManager
import unnamed.AnalyticsTracker as StatTracker

// belongType: 0 = call ringtone, 1 = wallpaper, 2 = charging animation
class SettingCallDialog(
    var activity: Activity,
    var belongType: Int = 0,
    var callback: Callback2? = null
) : CenterPopupView(activity) {

    /**
     * The caller is told only after the popup's own dismissal handling in super has run; with a
     * null callback nothing more happens.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        callback?.close()
    }

    override fun onCreate() {
        super.onCreate()
        // Type 2 leaves the saved setting alone; only the ringtone and wallpaper flows reset it to
        // 0, each time the dialog is created.
        if(belongType == 0|| belongType == 1){
            WallpaperCacheManager.setSavedSetting(0)
        }
        try {
            when (belongType) {
                0 -> {
                    // The hint shows while the stored count is 3 or less: a count of 3 shows it, 4
                    // hides it.
                    if (SPUtils.getInstance().getInt("SET_WALLPAPER_COUNT") <= 3) {
                        findViewById<TextView>(R.id.tvHintWarning).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tvHintWarning).visibility = View.GONE
                    }
                    findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                    val enabled = WallpaperCacheManager.isPreviewEnabled()
                    // For type 0 the box shows the inverse of WallpaperCacheManager.isPreviewEnabled, and the
                    // listener keeps that pairing: checked calls setPreviewEnabled(false), unchecked
                    // calls setPreviewEnabled(true).
                    contentView.findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).isChecked = !enabled
                }
                1 -> {
                    // With the row hidden, type 1 never toggles the switch, and the checkbox
                    // listener below has no branch for it.
                    findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
                }
                2 -> {
                    // Type 2 keeps the switch row and maps the box directly to
                    // ChargeManager.isVoiceOn.
                    contentView.findViewById<TextView>(R.id.tvVoiceHint).text = "充电动画声音"
                    contentView.findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).isChecked = ChargeManager.isVoiceOn()
                }
            }

            // Types 0 and 1 send identical tracking parameters, and only type 2 uses the
            // charging-animation label; any other belongType records nothing but still dismisses.
            contentView.findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener {
                when (belongType) {
                    0 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "设置成功弹窗","确定","点击"))
                    }
                    1 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "设置成功弹窗","确定","点击"))
                    }
                    2 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "充电动画成功弹窗","确定","点击"))
                    }
                }
                dismiss()
            }

            // Attached after the initial isChecked assignments above, so setting the starting
            // state writes nothing, posts no event and records no tracking; only later toggles
            // reach this listener.
            contentView.findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    when (belongType) {
                        0 -> {
                            StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                                "设置成功弹窗","开启声音","点击"))
                            WallpaperCacheManager.setPreviewEnabled(false)
                            EventBus.getDefault().post(SettingChangeEvent())
                        }
                        2 -> {
                            StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                                "充电动画成功弹窗","开启声音","点击"))
                            ChargeManager.turnVoiceOn()
                            EventBus.getDefault().post(ChargeStateEvent(true))
                        }
                    }
                }else{
                    // Switching off mirrors the on branch with opposite values, but records no
                    // tracking event.
                    when (belongType) {
                        0 -> {
                            WallpaperCacheManager.setPreviewEnabled(true)
                            EventBus.getDefault().post(SettingChangeEvent())
                        }
                        2 -> {
                            ChargeManager.muteVoice()
                            EventBus.getDefault().post(ChargeStateEvent(false))
                        }
                    }
                }
            }

            // Same per-type tracking as the confirm button, with the close action, then dismiss.
            contentView.findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
                when (belongType) {
                    0 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "设置成功弹窗","关闭","点击"))
                    }
                    1 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "设置成功弹窗","关闭","点击"))
                    }
                    2 -> {
                        StatTracker.track("wallpaper", StatTracker.buildParams("壁纸1.0",
                            "充电动画成功弹窗","关闭","点击"))
                    }
                }
                dismiss()
            }
            // ad position id of the banner shown in the dialog
            var location = if(belongType == 0||belongType == 2){
                "33005"
            }else{
                "33011"
            }
            // Example: belongType 1 selects "33011", while 0 or 2 select "33005"; the
            // SceneAdRequest below is built from the slot's sceneId rather than from that string.
            var adSlot = AdLoader2(location)
            var adWorkerParams = AdWorkerParams()
            var findViewById = contentView.findViewById<FrameLayout>(R.id.flAd)
            // The banner renders into flAd, the same container whose visibility the listener sets
            // to VISIBLE on load and GONE on close.
            adWorkerParams.bannerContainer = findViewById
            adSlot.adWorker = (AdWorker(activity, SceneAdRequest(adSlot.sceneId), adWorkerParams, object : SimpleAdListener() {
                override fun onAdLoaded() {
                    try {
                        contentView.findViewById<FrameLayout>(R.id.flAd).visibility = View.VISIBLE
                        adSlot.show(activity)
                    } catch (e: Exception) { }
                }
                override fun onAdClosed() {
                    super.onAdClosed()
                    contentView.findViewById<FrameLayout>(R.id.flAd).visibility = View.GONE
                }
            }))
            // load() is called only after the worker and its listener are attached.
            adSlot.load()

        } catch (e: Exception) {
        }
    }

    /**
     * Every findViewById in onCreate expects its id (tvHintWarning, cbSetCallVoiceSwitch, flAd and
     * the rest) to exist in this layout.
     */
    override fun getImplLayoutId(): Int = R.layout.layout_dialog_setting_callback

    interface Callback2 {
        fun close()
    }

}
