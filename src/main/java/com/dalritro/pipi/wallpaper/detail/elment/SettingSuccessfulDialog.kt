/*
 * Shows a centred popup confirming that a setting was applied, with belongType choosing the
 * variant. Type 0 adds a switch for the preview setting, type 2 adds a switch for the charge
 * voice, and types 1 and 3 hide the switch. onCreate logs an analytics event, connects the confirm
 * and close controls, which log and then dismiss, and connects the switch, which saves the setting
 * and posts an EventBus event. It then loads a banner ad into the flAd container. Every handler
 * reads belongType, and every dismissal ends in onDismiss, which notifies the CloseListener.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.charge.ChargeManager

import org.greenrobot.eventbus.EventBus

import unnamed.AdLoader2
import unnamed.AnalyticsTracker
import unnamed.ChargeStatusEvent
import unnamed.ExecInfoBean
import unnamed.SettingChangedEvent
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.WallpaperCacheManager

/**
 * 设置成功弹窗
 */
class SettingSuccessfulDialog(var activity: Activity, var belongType: Int = 0, var callback: CloseListener? = null, var bean: ExecInfoBean? = null) : BaseCenterPopupView(activity) {

    /**
     * Called from onDismiss, so the caller learns of every close, whether from the confirm button,
     * the close icon or the base popup's own dismissal.
     */
    interface CloseListener {
        fun close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_setting_callback
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal; with a null callback nothing is notified.
        callback?.close()
    }

    override fun onCreate() {
        super.onCreate()
        // Type 2 logs without a user type, while the other types also send UserManager.userType
        // and a back-from value picked per type.
        if (belongType == 2) {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                    actionType = StringDecoder.decode(""), execId = bean?.execId ?: "",
                    backFrom = StringDecoder.decode(""))
            )
        } else {
            AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                    actionType = StringDecoder.decode(""), execId = bean?.execId ?: "",
                    userType = UserManager.userType,
                    backFrom = when(belongType) {
                        // Any belongType other than 0, 1 or 3 reaches the else branch and sends an
                        // empty back-from value.
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        3 -> StringDecoder.decode("")
                        else -> ""
                    })
            )
        }
        // For types 0 and 1, opening the popup resets the saved-setting marker to 0.
        if (belongType==0 || belongType==1) WallpaperCacheManager.setSavedSetting(0)
        // All view wiring and the ad setup sit in one try, so an exception from any lookup skips
        // every step after it.
        try {
            if (belongType==0) {
                findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).setText(StringDecoder.decode(""))
                val isPreviewOn = WallpaperCacheManager.isPreviewEnabled()
                // The box shows the inverse of the preview flag. For example, when
                // isPreviewEnabled() returns true the box starts unchecked, and ticking it later
                // calls setPreviewEnabled(false).
                findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).isChecked = !isPreviewOn
            } else if (belongType==3) {
                findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
            } else if (belongType==2) {
                findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).setText(StringDecoder.decode(""))
                // For type 2 the box mirrors the voice state directly, so checked means the voice
                // is on.
                findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).isChecked = ChargeManager.isVoiceOn()
            } else if (belongType==1){
                findViewById<LinearLayout>(R.id.llSetCallVoiceSwitch).visibility = View.GONE
            }
            // The confirm button logs for types 0, 1 and 2 but not for type 3, then dismisses,
            // which runs onDismiss and the callback.
            findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener {
                if (belongType==0||belongType==1) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")))
                } else if (belongType==2) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")))
                }
                dismiss()
            }
            // The listener is attached after the initial isChecked assignments above, so those
            // assignments neither save settings nor post events; only user toggles do. Types 1 and
            // 3 hide the row and have no branch here.
            findViewById<CheckBox>(R.id.cbSetCallVoiceSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    if (belongType==0) {
                        AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode("")))
                        // Checked turns preview off, the inverse of the flag, and the posted event
                        // tells subscribers that the setting changed.
                        WallpaperCacheManager.setPreviewEnabled(false)
                        EventBus.getDefault().post(SettingChangedEvent())
                    } else if (belongType==2) {
                        AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                            AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode("")))
                        // ChargeStatusEvent carries the new voice state, true here and false in
                        // the unchecked branch.
                        ChargeManager.turnVoiceOn()
                        EventBus.getDefault().post(ChargeStatusEvent(true))
                    }
                } else {
                    // Unchecking restores the previous state and sends no analytics event, unlike
                    // checking.
                    if (belongType==0) {
                        WallpaperCacheManager.setPreviewEnabled(true)
                        EventBus.getDefault().post(SettingChangedEvent())
                    } else if (belongType==2) {
                        ChargeManager.muteVoice()
                        EventBus.getDefault().post(ChargeStatusEvent(false))
                    }
                }
            }
            // The close icon logs the same way as the confirm button for types 0, 1 and 2, then
            // dismisses.
            findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
                if (belongType==0||belongType==1) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")))
                } else if (belongType==2) {
                    AnalyticsTracker.trackEvent(StringDecoder.decode(""),
                        AnalyticsTracker.buildEventJson(StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")))
                }
                dismiss()
            }
            val helper =
                AdLoader2(StringDecoder.decode(if (belongType != 0 && belongType != 2 && belongType != 3) "" else ""))
            val adParams = AdWorkerParams().apply {
                bannerContainer = findViewById<FrameLayout>(R.id.flAd)
            }
            // The worker is stored on the helper before load() runs, and its request is built from
            // helper.sceneId, so load and show both use this worker.
            helper.adWorker = (AdWorker(activity, SceneAdRequest(helper.sceneId), adParams, object : SimpleAdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // Hides the banner area once the ad closes, so no empty slot stays in the
                    // popup.
                    findViewById<FrameLayout>(R.id.flAd).visibility = View.GONE
                }

                override fun onAdLoaded() {
                    try {
                        // The container becomes visible only after a successful load, and then the
                        // ad is shown on this popup's activity.
                        findViewById<FrameLayout>(R.id.flAd).visibility = View.VISIBLE
                        helper.show(activity)
                    } catch (e1: Exception) {
                    }
                }

            }))
            // Loading starts last, only after the worker and its listener are assigned.
            helper.load()
        } catch (e: Exception) {
        }
    }

}
