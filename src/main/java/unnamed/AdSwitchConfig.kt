package unnamed

import com.blankj.utilcode.util.SPUtils

/** The switch of the outer ads (ads shown outside the app), kept in SharedPreferences. */
object AdSwitchConfig {

    private const val KEY = "ad_switch_outer_ad"

    fun enableOuterAd() = setOuterAdEnabled(true)

    fun setOuterAdEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(KEY, enabled)
    }

    fun isOuterAdEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY, true)
}
