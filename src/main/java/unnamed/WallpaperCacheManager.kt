/*
 * Coordinates what happens around setting, downloading and reacting to wallpapers on a detail
 * screen. It reports actions to a server through EventSender, posts EventBus events on the
 * results, and chains XPopup dialogs: setting success, new-user VIP offer, charge-animation guide,
 * VIP gate and support author. Persistent state is kept in three SPUtils stores, one per value
 * type: integer counters and settings, the Gson JSON of the last wallpaper given to the
 * live-wallpaper flow, and boolean flags. In memory it holds a weak reference to the current
 * DetailAdapter and a position-to-item map, which the charge guide uses to find the visible item.
 * A typical chain is onWallpaperSet, then showNewPeopleOffer, then showSettingSuccess, whose close
 * handler chooses between the charge guide and an AdTriggerEvent.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.act.dialog.GainNewBoyVipDialog
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnimDialog
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.elment.DownloadSuccessHintDialog
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.detail.view.DetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.lxj.xpopup.DialogConfig
import com.lxj.xpopup.XPopup as PopupBuilder
import org.greenrobot.eventbus.EventBus
import unnamed.DetailAdController.DetailItem
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

object WallpaperCacheManager {
    // The keys are hidden strings, one for all: each type of value has its own file, so none reads another's.
    private const val INT_PREFS = "wallpaper_cache_counts"
    /**
     * Holds the JSON written by saveBean from setAsLiveWallpaper and read back by
     * getSavedWallPaper.
     */
    private const val BEAN_PREFS = "wallpaper_cache_bean"
    /**
     * Boolean store used only by the preview toggle pair below.
     */
    private const val FLAG_PREFS = "wallpaper_cache_flags"

    /**
     * Weak, so this singleton does not keep a finished screen's adapter alive; detailAdapter
     * yields null once it is collected or after clearCaches.
     */
    private var detailAdapterRef: WeakReference<DetailAdapter>? = null
    /**
     * Nothing in this object reads or writes this reference; clearCaches leaves it untouched.
     */
    var popupRef: WeakReference<BaseBottomPopupView>? = null
    val detailAdapter: DetailAdapter?
        get() = detailAdapterRef?.get()

    /**
     * Must be called before the charge guide can reach an adapter; until then onChargeClick does
     * nothing.
     */
    fun setDetailAdapter(adapter: DetailAdapter) {
        detailAdapterRef = WeakReference(adapter)
    }

    /**
     * Adapter positions mapped to their holder and bean. onChargeClick looks up the first
     * completely visible position here, so if that position has no entry, the apply is skipped.
     */
    var itemMap = HashMap<Int, DetailItem>()

    /**
     * Read, increment, log and write back; an unset counter reads as 0, so the first call stores
     * 1.
     */
    private fun countLaunch() {
        val t = SPUtils.getInstance(INT_PREFS).getInt(StringDecoder.decode(""), 0) + 1
        Tag.logWithTag("${StringDecoder.decode("")}$t")
        SPUtils.getInstance(INT_PREFS).put(StringDecoder.decode(""), t)
    }

    /**
     * The nullable cache dir is interpolated directly, so a null externalCacheDir turns into the
     * text null at the start of the path instead of an error.
     */
    private fun cacheDirPath(context: Context): String {
        return "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}"
    }

    /**
     * Closing the guide posts AdTriggerEvent; the charge button applies the charge wallpaper to
     * the item that is currently fully visible.
     */
    private fun showChargeGuideDialog(activity: Activity) {
        PopupBuilder.Builder(activity)
            .setDialogConfig(DialogConfig()).setPopupColor(activity.getColor(R.color.popup_shade))
            .asCustom(GuideSetChargeAnimDialog(activity, object : GuideSetChargeAnimDialog.ChargeAnimCallback {
                override fun close() {
                    EventBus.getDefault().post(AdTriggerEvent())
                }

                override fun onChargeClick() {
                    // The cast assumes the RecyclerView uses a LinearLayoutManager and throws if
                    // it does not.
                    detailAdapter?.let { adapter ->
                        val firstVisible = (adapter.recyclerView.layoutManager as LinearLayoutManager)
                            .findFirstCompletelyVisibleItemPosition()
                        // 取当前完全可见的条目
                        val item = itemMap[firstVisible]
                        val holder = item?.holder
                        val bean = item?.item
                        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                        // visible; that key has no map entry, so nothing is applied.
                        if (holder != null && bean != null) {
                            adapter.applyChargeWallpaper(holder, bean)
                        }
                    }
                }
            })).show()
    }

    /**
     * Built the same way as cacheDirPath but public; wallpaperCachePath builds on it.
     */
    fun externalCacheDirPath(context: Context): String {
        return "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}"
    }

    /**
     * Overwrites the single saved entry, so only the most recent bean can be read back.
     */
    private fun saveBean(bean: WallPaperBean?) {
        val json = GsonUtils.toJson(bean)
        SPUtils.getInstance(BEAN_PREFS).put(StringDecoder.decode(""), json)
    }

    /**
     * Touching outside does not dismiss this dialog, so the close handler is the only way the
     * chain continues.
     */
    fun showSettingSuccess(activity: Activity, flag: Int, bean: WallPaperBean?) {
        PopupBuilder.Builder(activity)
            .dismissOnTouchOutside(false).asCustom(
                SettingSuccessfulDialog(activity, flag, object : SettingSuccessfulDialog.CloseListener {
                    override fun close() {
                        // Only flag 0 can lead to the charge guide, and only when the saved
                        // setting is exactly 1 and feature 317 is on. Flags 1 to 3 always post
                        // AdTriggerEvent, and any other flag posts nothing on close.
                        when (flag) {
                            0 -> {
                                if (getSavedSetting() == 1 && UserManager.isFeatureEnabled(317)) {
                                    showChargeGuideDialog(activity)
                                } else {
                                    EventBus.getDefault().post(AdTriggerEvent())
                                }
                            }
                            1, 2, 3 -> EventBus.getDefault().post(AdTriggerEvent())
                        }
                    }
                }, bean)).show()
    }

    /**
     * Same dialog as showSettingSuccess but built with a gravity bean; flag 0 and any flag outside
     * 1 to 3 post nothing when it closes.
     */
    private fun showGravitySuccessDialog(activity: Activity, flag: Int, gravityBean: GravityBean?) {
        PopupBuilder.Builder(activity)
            .dismissOnTouchOutside(false).asCustom(
                SettingSuccessfulDialog(activity, flag, object : SettingSuccessfulDialog.CloseListener {
                    override fun close() {
                        when (flag) {
                            1, 2, 3 -> EventBus.getDefault().post(AdTriggerEvent())
                        }
                    }
                }, gravityBean)).show()
    }

    /**
     * Gates a VIP-only action. With feature 333 off, the callback gets 0 at once. Otherwise the
     * VIP dialog takes over the callback when it is shown, and when it is not shown the callback
     * gets 0.
     */
    fun checkVipAccess(
        activity: Activity,
        bean: ExecInfoBean?,
        flag: Int,
        callback: PayCallback<Int, Int>
    ) {
        if (!UserManager.isFeatureEnabled(333)) {
            callback.onSuccess(0)
        } else if (bean != null && bean.execVipFeatures == 1 || OpenVipDialog.shouldShowVipPop()) {
            PopupBuilder.Builder(activity)
                .dismissOnTouchOutside(false).asCustom(OpenVipDialog(activity, callback)).show()
        } else {
            callback.onSuccess(0)
        }
    }

    /**
     * Sends one integer field through sendRewardData and forwards only the outcome to the optional
     * callback; the response body is dropped, so onSuccess always receives null.
     */
    private fun reportAction(i: Int, callback: ActionCallback? = null) {
        EventSender().sendRewardData(JSONObject().apply {
            put(StringDecoder.decode(""), i)
        }, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                callback?.onSuccess(null)
            }

            override fun onFailure(response: JSONObject?) {
                callback?.onFailure()
            }
        })

    }

    /**
     * Takes its context from the application instance instead of a parameter and, unlike the other
     * path builders, ends with a separator; a null anywhere in the chain becomes the text null.
     */
    fun getAppCachePath(): String {
        return "${
            MainApplication.getInstance()?.getApplicationContext()?.externalCacheDir?.absolutePath
        }${File.separator}${StringDecoder.decode("")}${File.separator}"
    }

    fun setSavedSetting(flag: Int) {
        SPUtils.getInstance(INT_PREFS).put(StringDecoder.decode(""), flag)
    }

    /**
     * An unset value reads as 0, so by default showSettingSuccess skips the charge guide for flag
     * 0.
     */
    fun getSavedSetting(): Int {
        return SPUtils.getInstance(INT_PREFS).getInt(StringDecoder.decode(""), 0)
    }

    /**
     * Defaults to 1, so an unset value counts as enabled and only a stored 0 disables it.
     */
    fun isSettingEnabled(): Boolean {
        return SPUtils.getInstance(INT_PREFS).getInt(StringDecoder.decode(""), 1) != 0
    }

    fun showShareDialog(
        activity: Activity, bean: WallPaperBean?, sharePlatform: Int
    ) {
        PopupBuilder.Builder(activity).asCustom(ShareDialog(activity, sharePlatform, bean))
            .show()
    }

    fun startVideoService(context: Context) {
        val intent = Intent(context, VideoWallpaperService::class.java)
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        context.startService(intent)
    }

    /**
     * Runs after a wallpaper is applied; flag selects both the counting and the dialog chain.
     */
    fun onWallpaperSet(
        activity: Activity,
        flag: Int,
        bean: WallPaperBean? = null
    ) {
        // Flags 0, 1 and 2 increment the launch counter; other flags do not.
        if (flag == 0 || flag == 1 || flag == 2) {
            countLaunch()
        }
        // For flags 0 and 1 with a bean, a type-3 reaction is reported first. Success also posts
        // PopularDisabledEvent, and showNewPeopleOffer follows on both success and failure, so the
        // dialogs do not depend on the network result. Every other flag goes straight to the
        // success dialog.
        when (flag) {
            0, 1 -> {
                bean?.let { actionBean ->
                    submitReaction(3, actionBean.id, 0, object : ActionCallback {
                        override fun onSuccess(bizValue: Any?) {
                            EventBus.getDefault()
                                .post(PopularDisabledEvent(actionBean, null, flag))
                            showNewPeopleOffer(activity, flag, bean)
                        }

                        override fun onFailure() {
                            showNewPeopleOffer(activity, flag, bean)
                        }
                    })
                } ?: run {
                    showNewPeopleOffer(activity, flag, bean)
                }
            }
            else -> {
                showSettingSuccess(activity, flag, bean)
            }
        }
    }

    /**
     * Falls back to showSettingSuccess when the user is VIP, when flag is not 0 or 1, when the
     * claim checks do not match, when the fetch fails, or when freeVipStatus is not 2.
     */
    fun showNewPeopleOffer(
        activity: Activity,
        flag: Int,
        bean: WallPaperBean?
    ) {
        // 如果不是 VIP 用户且新用户折扣已启用且尚未展示过，则显示新用户折扣对话框
        if (!UserManager.isVip() && (flag == 0 || flag == 1) && !NewPeopleVipManager.isNewBoyVipClaimed() && NewPeopleVipManager.isNewPeopleVipClaimed()) {
            
            NewPeopleVipManager.fetch(object : NewPeopleVipManager.NewPeopleVipCallback {

                override fun onSuccess(value: Any) {
                    // Unchecked cast; fetch delivering any other type throws ClassCastException
                    // here.
                    val result = value as NewPeopleVipBean
                    EventBus.getDefault().post(VipStatusEvent(result))

                    if (result.freeVipStatus == 2) {

                        // With freeVipStatus 2, the success dialog waits for the VIP state
                        // callback and is built without a bean. Its close handler posts no
                        // AdTriggerEvent and shows GainNewBoyVipDialog only when isVip is 1.
                        UserManager.addVipStateCallback(object : UserManager.VipStateCallback {
                            override fun call(isVip: Int) {

                                PopupBuilder.Builder(activity)
                                    .dismissOnTouchOutside(false).asCustom(
                                        SettingSuccessfulDialog(activity, flag, object :SettingSuccessfulDialog.CloseListener{
                                            override fun close() {
                                                if (isVip == 1) {
                                                    PopupBuilder.Builder(activity).asCustom(GainNewBoyVipDialog(activity)).show()
                                                }
                                            }
                                        })).show()
                            }
                        })

                    }else {
                        // 显示设置成功对话框
                        showSettingSuccess(activity, flag, bean)
                    }
                }

                override fun onFailure() {
                    // 显示设置成功对话框
                    showSettingSuccess(activity, flag, bean)
                }
            })
        } else {
            // 显示设置成功对话框
            showSettingSuccess(activity, flag, bean)
        }
    }

    /**
     * Reports the gravity id through reportAction; success also posts GravityEvent. The success
     * dialog appears on success, on failure and for a null bean.
     */
    fun applyGravity(activity: Activity, i: Int, gravityBean: GravityBean?) {
        gravityBean?.let {
            reportAction(it.id, object : ActionCallback {
                override fun onSuccess(bizValue: Any?) {
                    EventBus.getDefault().post(GravityEvent(gravityBean))
                    showGravitySuccessDialog(activity, i, it)
                }

                override fun onFailure() {
                    showGravitySuccessDialog(activity, i, it)
                }
            })
        } ?: run {
            showGravitySuccessDialog(activity, i, gravityBean)
        }
    }

    /**
     * After this call the charge guide finds no adapter and no items until setDetailAdapter and
     * the map are filled again; any exception is swallowed.
     */
    fun clearCaches() {
        try {
            itemMap.clear()
            detailAdapterRef = null
        } catch (e: Exception) {
        }
    }

    /**
     * Nests two decoded segments under the external cache dir, with the same null-to-text
     * behaviour as the other builders.
     */
    fun getCacheRootPath(context: Context): String {
        return "${context.externalCacheDir?.absolutePath}${File.separator}${StringDecoder.decode("")}${File.separator}${StringDecoder.decode("")}"
    }

    /**
     * True only when the active live wallpaper's service class name and package both match this
     * app's VideoWallpaperService, compared case-insensitively; a null context, a static wallpaper
     * with no wallpaperInfo, or another app's service gives false.
     */
    fun isVideoWallpaperActive(context: Context?): Boolean {
        WallpaperManager.getInstance(context)?.wallpaperInfo?.let {
            if (context!= null && VideoWallpaperService::class.java.name.equals(
                    it.serviceName,
                    true
                ) && context.packageName.equals(
                    it.packageName,
                    true
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * One file per wallpaper id: the id plus a decoded suffix under externalCacheDirPath.
     */
    fun wallpaperCachePath(context: Context, bean: WallPaperBean): String {
        return "${externalCacheDirPath(context)}${File.separator}${bean.id}${StringDecoder.decode("")}"
    }

    /**
     * The bean is saved before any branch, so getSavedWallPaper returns it even when the service
     * is already active and only its settings screen is opened.
     */
    fun setAsLiveWallpaper(bean: WallPaperBean, activity: Activity, flag: Int) {
        saveBean(bean)
        if (isVideoWallpaperActive(activity)) {
            VideoWallpaperService.openSettings(activity)
            return
        }
        // Asks the system live-wallpaper picker to preview this app's service; flag is used as the
        // request code, so the caller's onActivityResult can tell which flow finished.
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, VideoWallpaperService::class.java)
        )
        try {
            // Marked before launch; if startActivityForResult throws, the trace is printed and
            // RESULT_OK is set on the activity in place of a picker result.
            AdLifecycleManager.markAdSuppressed(true)
            activity.startActivityForResult(intent, flag)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Any exception from reading or parsing the stored JSON yields null.
     */
    fun getSavedWallPaper(): WallPaperBean? {
        return try {
            GsonUtils.fromJson(
                SPUtils.getInstance(BEAN_PREFS).getString(StringDecoder.decode("")), WallPaperBean::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same id-plus-suffix pattern as wallpaperCachePath, but built on cacheDirPath.
     */
    fun wallpaperFilePath(context: Context, bean: WallPaperBean): String {
        return "${cacheDirPath(context)}${File.separator}${bean.id}${StringDecoder.decode("")}"
    }

    /**
     * Sends type, value and way through sendAlertData. On success the callback runs before the
     * event: type 0 posts a collect event, type 1 a like event, and other types, such as 2 from
     * downloads or 3 from onWallpaperSet, only notify the callback. Failure posts nothing.
     */
    fun submitReaction(
        type: Int, bizValue: Int, bizValueWay: Int = 0, callback: ActionCallback? = null
    ) {
        EventSender().sendAlertData(JSONObject().apply {
            put(StringDecoder.decode(""), type)
            put(StringDecoder.decode(""), bizValue)
            put(StringDecoder.decode(""), bizValueWay)
        }, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                callback?.onSuccess(null)
                when (type) {
                    0 -> EventBus.getDefault().post(WallPaperActionEvent(bizValue, isCollect = true))
                    1 -> EventBus.getDefault().post(WallPaperActionEvent(bizValue, isLike = true))
                }
            }

            override fun onFailure(response: JSONObject?) {
                callback?.onFailure()
            }

        })
    }

    /**
     * The download hint dialog appears only after the type-2 report succeeds; on failure nothing
     * is shown.
     */
    fun showDownloadSuccess(activity: Activity, flag: Int, bean: WallPaperBean) {
        submitReaction(2, bean.id, callback = object : ActionCallback {
            override fun onSuccess(bizValue: Any?) {
                PopupBuilder.Builder(activity)
                    .dismissOnTouchOutside(false).asCustom(DownloadSuccessHintDialog(activity, flag, bean)).show()
            }

            override fun onFailure() {
            }
        })
    }

    /**
     * Counterpart of submitReaction through sendLoginData, with no callback: success posts a
     * cancel-collect event for type 0 or a cancel-like event for type 1, and other types and
     * failures post nothing.
     */
    fun reportUsage(bizType: Int, bizValue: Int, bizValueWay: Int = 0) {
        EventSender().sendLoginData(JSONObject().apply {
            put(StringDecoder.decode(""), bizType)
            put(StringDecoder.decode(""), bizValue)
            put(StringDecoder.decode(""), bizValueWay)
        }, object : GenderDialogContract.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                when (bizType) {
                    0 -> WallPaperActionEvent(
                        bizValue, isCancelCollect = true
                    )

                    1 -> WallPaperActionEvent(
                        bizValue, isCancelLike = true
                    )

                    else -> null
                }?.let { wallPaperActionEvent ->
                    EventBus.getDefault().post(wallPaperActionEvent)
                }

            }

            override fun onFailure(response: JSONObject?) {
            }

        })
    }

    fun setPreviewEnabled(toggled: Boolean) {
        SPUtils.getInstance(FLAG_PREFS).put(StringDecoder.decode(""), toggled)
    }

    /**
     * Defaults to true, so preview stays on until a false is stored.
     */
    fun isPreviewEnabled(): Boolean {
        return SPUtils.getInstance(FLAG_PREFS).getBoolean(StringDecoder.decode(""), true)
    }

    /**
     * With feature 325 on and an item whose execVipFeatures is 1, the VIP support dialog appears
     * only while feature 333 is off; with 333 on, nothing is shown. Every other case shows the
     * regular dialog, the only one that receives actionListener.
     */
    fun showSupportAuthor(
        activity: Activity, execInfo: ExecInfoBean?, flag: Int, position: Int,
        actionListener: SupportAuthorDialog.AuthorActionListener
    ) {
        if (UserManager.isFeatureEnabled(325) && execInfo != null && execInfo.execVipFeatures == 1) {
            if (!UserManager.isFeatureEnabled(333)) {
                PopupBuilder.Builder(
                    activity
                ).asCustom(SupportAuthor4VipDialog(
                    activity, flag, position, execInfo
                )).show()
            }
        } else {
            PopupBuilder.Builder(activity).asCustom(SupportAuthorDialog(
                activity, actionListener, flag, position, execInfo
            )).show()
        }
    }

}
