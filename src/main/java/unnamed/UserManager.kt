package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.ab.CommonABTestManager
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.telmeno.core.base.beans.wx.WxLoginResult

/**
 * The user of the app: the user info the server sends (VIP state, new user), the main tabs, the feature switches
 * (the A/B values of [CommonABTestManager]) and the WeChat login. The user info and the login are kept in
 * SharedPreferences, so they survive a restart.
 */
object UserManager {

    private const val KEY_USER_INFO = "user_manager_user_info"
    private const val KEY_LOGIN_INFO = "user_manager_login_info"
    private const val KEY_USAGE = "user_manager_usage_"

    /** The A/B value that decides the guide of the main screen (2: show the hot-subject guide). */
    private const val AB_GUIDE_MODE = 212

    private var userInfo: DevicesUserInfo? = null

    var mainTabBean: MainTabBean? = null
        private set

    private val vipStateCallbacks = ArrayList<VipStateCallback>()

    /** The VIP gate asks for no more ads in this run (a rewarded video was shown or could not be had). */
    private var adFlowDisabled = false

    interface VipStateCallback {
        fun call(state: Int)
    }

    /** The user info the requests are made for. */
    fun getUser(): DevicesUserInfo? = getUserInfo()

    fun getUserInfo(): DevicesUserInfo? {
        if (userInfo == null) {
            val json = SPUtils.getInstance().getString(KEY_USER_INFO)
            if (json.isNotEmpty()) {
                userInfo = try {
                    GsonUtils.fromJson(json, DevicesUserInfo::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
        return userInfo
    }

    /** Keeps the user info and hands the VIP state to the callbacks that wait for it. */
    fun saveUserInfo(info: DevicesUserInfo) {
        userInfo = info
        SPUtils.getInstance().put(KEY_USER_INFO, GsonUtils.toJson(info))
        NetworkParams.setUser(info)
        val waiting = ArrayList(vipStateCallbacks)
        vipStateCallbacks.clear()
        waiting.forEach { it.call(info.vip) }
    }

    fun saveMainTabs(bean: MainTabBean?) {
        mainTabBean = bean
    }

    fun isVip(): Boolean = getUserInfo()?.vip == 1

    /** The free VIP of a new user, once the server granted it. */
    fun isTrialActive(): Boolean = NewPeopleVipManager.currentBean()?.freeVipStatus == 2

    /** The ad flow of the VIP gate has ended for this run. */
    fun isExpired(): Boolean = adFlowDisabled

    fun disableAdFlow() {
        adFlowDisabled = true
    }

    /** Counts [count] more uses of [feature]. */
    fun recordUsage(feature: String, count: Int) {
        SPUtils.getInstance().put(KEY_USAGE + feature, SPUtils.getInstance().getInt(KEY_USAGE + feature, 0) + count)
    }

    /** The user's level, as the analytics events name it. */
    val userType: String
        get() = (getUserInfo()?.userLevel ?: 0).toString()

    /** The name of the user's VIP, blank without one. */
    fun getVipLevel(): String = getUserInfo()?.curVipName ?: ""

    /** A user on the first day of use. */
    val isNewBoy: Boolean
        get() = getUserInfo()?.firstDay == true

    val guideMode: Int
        get() = (CommonABTestManager.getAbTestValue(AB_GUIDE_MODE) as? Number)?.toInt() ?: 0

    /** A feature switch of the server: on when its A/B value is 1 (or true). */
    fun isFeatureEnabled(code: Int): Boolean {
        val value = CommonABTestManager.getAbTestValue(code)
        return value == true || (value as? Number)?.toInt() == 1
    }

    fun isLoggedIn(): Boolean = SPUtils.getInstance().getString(KEY_LOGIN_INFO).isNotEmpty()

    /** Keeps the result of a WeChat login: the user is logged in from then on. */
    fun saveLoginInfo(result: WxLoginResult) {
        SPUtils.getInstance().put(KEY_LOGIN_INFO, GsonUtils.toJson(result))
    }

    /** Ends the login: the user is logged out from then on. */
    fun logout() {
        SPUtils.getInstance().remove(KEY_LOGIN_INFO)
    }

    fun getWxLoginResult(): WxLoginResult? {
        val json = SPUtils.getInstance().getString(KEY_LOGIN_INFO)
        return if (json.isEmpty()) null else try {
            GsonUtils.fromJson(json, WxLoginResult::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Whether a popup of the app is on screen. */
    fun isPopupShown(): Boolean = PopupManager.hasShown()

    /** Asks the server for the user info again; the VIP state callbacks get its answer. */
    fun refreshUserState() {
        WallPaperPresenter.fetchDeviceInfo()
        CommonABTestManager.fetch()
    }

    /** The state of the launch: 1 once the server's user info is in, 0 when it could not be had. */
    fun requestLaunchState(callback: VipStateCallback) {
        WallPaperPresenter.fetchDeviceInfo { ok -> callback.call(if (ok) 1 else 0) }
    }

    /** The VIP state of the user info at hand (1 VIP, 0 not). */
    fun fetchVipState(callback: VipStateCallback) = callback.call(if (isVip()) 1 else 0)

    /** Calls back once with the VIP state when the user info is next saved. */
    fun addVipStateCallback(callback: VipStateCallback) {
        vipStateCallbacks.add(callback)
    }
}
