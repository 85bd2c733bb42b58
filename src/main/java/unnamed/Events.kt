package unnamed

import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

// The EventBus events of the app.

/** An ad of the given type has loaded (code 0) or failed; posted sticky. */
class AdLoadedEvent(val adType: String, val code: Int)

/** The home interstitial of the given type is ready (code 0); posted sticky. */
class HomeAdEvent(val adType: String, val code: Int)

/** The full-screen ad of a hot start has ended. */
class AdFinishedEvent

/** The outer ads were switched on or off. */
class AdSwitchEvent(val enabled: Boolean)

/** An ad position asks its screen to show an ad now. */
class AdTriggerEvent

/** The app came back to the main screen after a hot start. */
class MainActivityEvent

/** The app came back to the foreground on the main screen. */
class MainScreenEvent

/** The mine tab was shown: refresh it. */
class MineRefreshEvent

/** A general refresh of the home lists. */
class MessageEvent

/** The VIP state changed: refresh what depends on it. */
class VipRefreshEvent

/** The new-user free VIP state was loaded. */
class VipStatusEvent(val bean: NewPeopleVipBean)

/** The user info was refreshed from the server. */
class UserInfoEvent {
    var userInfo: DevicesUserInfo? = null
    var vipDoc: String = ""
}

/** Back from the detail screen: which ad type (and index) is pending on the main screen. */
class PendingEvent(val adType: String, val code: Int)

/** A wallpaper was set: the popular recommendation stops, lists of the category reload. */
class PopularDisabledEvent(val bean: WallPaperBean? = null, val categoryId: Int? = null, val flag: Int = 0)

/** The user acted on a wallpaper: collect, like, their cancels, download or apply. */
class WallPaperActionEvent(
    val wallpaperId: Int,
    val isCollect: Boolean = false,
    val isLike: Boolean = false,
    val isCancelCollect: Boolean = false,
    val isCancelLike: Boolean = false,
    val downloaded: Boolean = false,
    val applied: Boolean = false
)

/** A gravity wallpaper was set. */
class GravityEvent(val bean: GravityBean?)

/** The transparent wallpaper was set. */
class TransparencyEvent

/** The detail pages should refresh. */
class PageRefreshEvent {
    var isNeedRefresh = true
}

/** The charge animation changed. */
class ChargeEvent

/** The charge animation was switched on or off (call setting). */
class ChargeStateEvent(val enabled: Boolean)

/** The charge animation was switched on or off. */
class ChargeStatusEvent(val enabled: Boolean)

/** A setting changed. */
class SettingChangeEvent

/** A setting was changed by the user. */
class SettingChangedEvent

/** A wallpaper preview was asked for. */
class PreviewWallpaperEvent

/** An action on the transparent wallpaper screen. */
class ActionEvent

/** The detail pager moved: the pending position to return to. */
class UpdatePendingEvent(val position: Int)
